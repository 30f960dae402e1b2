/*
 * Shows a list of tag choices from bookTypeBean, styling each row from the CHECK flag of its
 * entry. The list passed to the constructor is held by reference, so a CHECK change made on its
 * entries shows up once changeSelected redraws. Taps only report their position through
 * OnItemClick.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.bookTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ReadPrefeAdapter extends RecyclerView.Adapter<ReadPrefeAdapter.MyViewHolder> {

    private Context context;
    private List<bookTypeBean.DATABean.TAGLISTBean> mList = new ArrayList<>();
    private OnItemClick onItemClick;

    public ReadPrefeAdapter(Context context, List<bookTypeBean.DATABean.TAGLISTBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * The position argument is not read; every row is rebound from the current CHECK values.
     */
    public void changeSelected(int positon) { //刷新方法
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }

    public void setOnitemClickLintener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_readprefe, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_item_readprefe.setText(mList.get(position).getTAGNAME());
        // CHECK == 1 marks a chosen tag, with pink5 text and the checked background; any other
        // value, such as 0, draws it unchosen.
        if (mList.get(position).getCHECK() == 1) {
            holder.tv_item_readprefe.setTextColor(context.getResources().getColor(R.color.pink5));
            holder.tv_item_readprefe.setBackgroundResource(R.drawable.item_readprefe_check);
        } else {
            holder.tv_item_readprefe.setTextColor(context.getResources().getColor(R.color.black2A));
            holder.tv_item_readprefe.setBackgroundResource(R.drawable.item_readprefe_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked without a null check, so setOnitemClickLintener must be
                // called before any row can be tapped.
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public interface OnItemClick {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_readprefe)
        TextView tv_item_readprefe;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
