/*
 * Adapter for a single-choice list of Fruit names shown in a RecyclerView. mSelect holds the
 * chosen position. onBindViewHolder gives that row the highlight colour and shows its tv_colors
 * marker, and gives every other row black text with the marker hidden. Tapping a row, or calling
 * setCheckedPosition, moves mSelect and redraws the whole list. A tap also passes the position to
 * any listener set through setOnitemClickLintener.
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
import com.obvelix.FuzhuReader.bean.Fruit;

import java.util.List;

//左侧的适配器
public class ClassifyLeftAdapter extends RecyclerView.Adapter<ClassifyLeftAdapter.MyViewHolder>{
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int mSelect = 0;   //选中项

    private List<Fruit> mList;
    private Context context;

    public ClassifyLeftAdapter(Context context, List<Fruit> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root gets no layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.item_classify_left, null);
        return new MyViewHolder(view);
    }
    public void setCheckedPosition(int position){
        mSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Fruit bean = mList.get(position);
        holder.tvText.setText(bean.getName());
        if (mSelect==position){
            holder.tvText.setTextColor(0xFFFF507E);
            holder.tvColors.setVisibility(View.VISIBLE);
        }else{
            holder.tvText.setTextColor(0xFF000000);
            holder.tvColors.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The full refresh that
                // follows rebinds every row, so only the newly tapped row stays highlighted.
                mSelect = position;
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_colors)
        TextView tvColors;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClick onItemClick;

    public void setOnitemClickLintener(OnItemClick itemClickLintener) {
        this.onItemClick = itemClickLintener;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

}
