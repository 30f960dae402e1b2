/*
 * Lists the books of one rank list in a RecyclerView. setData replaces the whole book list and
 * redraws. Each bound row loads the cover with Glide, fills in the name, type, author and rank,
 * colors the rank, and turns WORDNUM into a short word count. Taps are passed to the OnItemClick
 * listener by position.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.RankCommbooksBean;

import java.util.ArrayList;

public class RankListRightAdapter extends RecyclerView.Adapter<RankListRightAdapter.MyViewHolder> {

    private Context context;
    private RankListRightAdapter.OnItemClick onItemClick;
    /**
     * word and words are scratch values rewritten by every onBindViewHolder call; they carry
     * nothing from one row to the next.
     */
    private String word;
    private int words;
    private int icon;
    /**
     * Starts empty, so nothing is shown before setData; setData keeps the reference it is given.
     */
    private ArrayList<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> homeInfos = new ArrayList<>();

    public RankListRightAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> homeInfos) {
        this.homeInfos = homeInfos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rank_right_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(homeInfos.get(position).getCOVERURL()).into(holder.rank_book_icon);
        holder.rank_book_name.setText(homeInfos.get(position).getKEYNAME());
        holder.rank_book_tag.setText(homeInfos.get(position).getKEYTYPE());
        // Ranks "1", "2" and "3" are shown in pink5; every other KEYNO, such as "4", is shown in
        // black2A.
        if (homeInfos.get(position).getKEYNO().equals("1") || homeInfos.get(position).getKEYNO().equals("2") || homeInfos.get(position).getKEYNO().equals("3")) {
            holder.rank_ranking.setTextColor(context.getResources().getColor(R.color.pink5));
        } else {
            holder.rank_ranking.setTextColor(context.getResources().getColor(R.color.black2A));
        }
        holder.rank_ranking.setText(homeInfos.get(position).getKEYNO());
        holder.rank_book_author.setText(homeInfos.get(position).getAUTHORNAME());
        // WORDNUM must be a decimal integer string, or parseInt throws NumberFormatException.
        words = Integer.parseInt(homeInfos.get(position).getWORDNUM());
        // Below 10000 the count is shown as is, with negatives clamped to 0, so -5 gives "0字".
        // From 10000 up it is divided by 10000 and truncated, so 25999 gives "2万字".
        if (words < 10000) {
            if (words < 0) {
                words = 0;
            }
            word = words + "字";
        }else{
            words = words / 10000;
            word = words + "万字";
        }
        holder.tv_rank_author.setText(word);

        // The listener is optional here; with none set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // homeInfos is null only if setData was given null, and in that case the list shows no
        // rows.
        if (homeInfos != null) {
            return homeInfos.size();
        } else {
            return 0;
        }
    }

    public void setOnitemClickLintener(RankListRightAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_book_icon)
        ImageView rank_book_icon;
        @BindView(R.id.rank_book_name)
        TextView rank_book_name;
        @BindView(R.id.rank_book_tag)
        TextView rank_book_tag;
        @BindView(R.id.rank_ranking)
        TextView rank_ranking;
        @BindView(R.id.rank_book_author)
        TextView rank_book_author;
        @BindView(R.id.tv_rank_author)
        TextView tv_rank_author;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
