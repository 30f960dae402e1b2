/*
 * Shows the titles of the rank lists in a RankCommbooksBean as a single-choice RecyclerView list.
 * setData stores the bean and redraws. Each bound row reads its title from DATA.TOPLIST and styles
 * itself by comparing its position with mSelect. A tap on an unselected row moves mSelect, tells
 * the OnItemClick listener and redraws all rows, so only one stays highlighted.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.RankCommbooksBean;

public class RankListLeftAdapter extends RecyclerView.Adapter<RankListLeftAdapter.MyViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first list is marked before any tap.
     */
    int mSelect = 0;   //选中项
    private RankCommbooksBean mRankHomeInfo;
    private RankListLeftAdapter.OnItemClick onItemClick;

    public RankListLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws only when the position actually changes; selecting the current row again does
     * nothing.
     */
    private void changeSelected(int positon) { //刷新方法
            if (positon != mSelect) {
                mSelect = positon;
                notifyDataSetChanged();
            }
    }

    public void setData(RankCommbooksBean rankHomeInfo) {
            this.mRankHomeInfo = rankHomeInfo;
            notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rank_left_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // mRankHomeInfo is set here because getItemCount returns 0 until setData is called, so no
        // row is bound before that.
        String title = mRankHomeInfo.getDATA().getTOPLIST().get(position).getTITLE();
        holder.tv_rank_title.setText(title);
        // The selected row gets a pink5 title and a visible underline view. Every other row gets a
        // black2 title with the underline GONE, which also resets recycled holders.
        if (mSelect == position) {
            holder.tv_rank_title.setTextColor(context.getResources().getColor(R.color.pink5));
            holder.rank_line_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_rank_title.setTextColor(context.getResources().getColor(R.color.black2));
            holder.rank_line_title.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener runs before notifyDataSetChanged, with mSelect already updated; a tap
            // on the selected row fires nothing.
            if (mSelect != position ) {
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
        if (mRankHomeInfo != null) {
            return mRankHomeInfo.getDATA().getTOPLIST().size();
        } else {
            return 0;
        }
    }

    public void setOnitemClickLintener(RankListLeftAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_line_title)
        TextView rank_line_title;
        @BindView(R.id.tv_rank_title)
        TextView tv_rank_title;
        @BindView(R.id.ll_rank_item)
        LinearLayout ll_rank_item;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
