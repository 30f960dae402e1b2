/*
 * Shows search suggestions in a RecyclerView list. Each row displays one suggestion name with the
 * current keyword highlighted by KeywordUtil in the pink5 color. Tapping a row reports its
 * position to a registered callback. Callers replace the list and the keyword together through
 * addData, which redraws every row.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BoxbooksBean;
import com.obvelix.FuzhuReader.utils.KeywordUtil;

import java.util.ArrayList;
import java.util.List;

public class HintAdapter extends RecyclerView.Adapter<HintAdapter.MyViewHolder> {

    private List<BoxbooksBean.DATABean.BOXLISTBean> mList=new ArrayList<>();
    private Context context;
    private String kw="";

    public HintAdapter(Context mKeybooksBean,List<BoxbooksBean.DATABean.BOXLISTBean> mList) {
        this.context = mKeybooksBean;
        this.mList = mList;
    }

    /**
     * Swaps in the given list by reference and stores the keyword, so rows bound after the refresh
     * highlight the new keyword.
     */
    public void addData(List<BoxbooksBean.DATABean.BOXLISTBean> mList,String kw) {
        this.kw=kw;
        this.mList = mList;
        notifyDataSetChanged();
    }

    private OnItemClick onItemClick;
    public interface OnItemClick{
        void onItemClick(int position);
    }
    public void setOnitemClickLintener(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_search_hint,null);
        MyViewHolder viewHolder =new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  final int position) {
        holder.tvSearchHint.setText( KeywordUtil.matcherSearchTitle(context,R.color.pink5, mList.get(position).getKEYNAME(), kw));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, so the listener must be
                // registered before any row can be tapped.
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_hint)
        TextView tvSearchHint;

        public MyViewHolder(View inflate) {
            super(inflate);
            // ButterKnife fills tvSearchHint through the generated binding, so the field is set
            // once the constructor returns.
            ButterKnife.bind(this,inflate);
        }
    }
}
