/*
 * Shows keyword search results in a RecyclerView. addData swaps in a new result list together with
 * the keyword kw. Each bound row passes its name and content through
 * KeywordUtil.matcherSearchTitle with kw and pink5, builds a status and word-count line, and
 * chooses between a rating bar and a score text based on POINTS. It also loads the cover with
 * Glide, and taps report the position through onAllItemClick.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.KeybooksBean;
import com.obvelix.FuzhuReader.utils.KeywordUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MyViewHolder> {
    private List<KeybooksBean.DATABean.KEYLISTBean> mList = new ArrayList<>();
    private Context context;
    private SearchResultAdapter.OnItemClick onItemClick;
    /**
     * Keyword last given to addData, reused for every row of that list.
     */
    private String kw = "";
    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setOnitemClickLintener(SearchResultAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void addData(List<KeybooksBean.DATABean.KEYLISTBean> mList,String kw) {
        // A null list is ignored: the previous results and keyword stay, and nothing is redrawn.
        if (mList != null) {
            this.mList = mList;
            this.kw = kw;
            notifyDataSetChanged();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_result, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.book_name.setText(KeywordUtil.matcherSearchTitle(context, R.color.pink5, mList.get(position).getKEYNAME(),kw));
        holder.book_tag.setText(mList.get(position).getKEYTYPE());
        holder.book_author.setText(mList.get(position).getAUTHORNAME());
        holder.book_detail.setText(KeywordUtil.matcherSearchTitle(context, R.color.pink5, mList.get(position).getCONTENT(),kw));
        // STATE "0" gives 连载中; any other value, "1" included, gives 已完结.
        String state = mList.get(position).getSTATE().equals("0") ? "连载中" : "已完结";
        int wordnum = mList.get(position).getWORDNUM();
        String word;
        // Counts of 10000 and up are truncated to units of 10000, so 35000 gives "3万字". Negative
        // counts show "0字", and the rest show as is, so 9999 gives "9999字".
        if (wordnum >= 10000) {
            word = wordnum / 10000 + "万字";
        } else if (wordnum < 0) {
            word = 0 + "字";
        }else{
            word = wordnum + "字";
        }
        holder.tv_author.setText(state + " | " + word);
        // A POINTS of 0 hides the rating bar and shows the score text instead. Otherwise half of
        // POINTS becomes the rating, so 8 gives 4 stars.
        if (mList.get(position).getPOINTS() == 0) {
            holder.rb_search_score.setVisibility(View.GONE);
            holder.tv_search_score.setVisibility(View.VISIBLE);
        } else {
            holder.rb_search_score.setVisibility(View.VISIBLE);
            holder.tv_search_score.setVisibility(View.GONE);
            holder.rb_search_score.setRating(mList.get(position).getPOINTS() / 2);
        }

        Glide.with(context).load(mList.get(position).getCOVERURL()).into(holder.book_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnitemClickLintener must be
                // set before rows can be tapped.
                onItemClick.onAllItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public interface OnItemClick {
        void onAllItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_icon)
        ImageView book_icon;
        @BindView(R.id.book_name)
        TextView book_name;
        @BindView(R.id.book_tag)
        TextView book_tag;
        @BindView(R.id.book_author)
        TextView book_author;
        @BindView(R.id.book_detail)
        TextView book_detail;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.tv_search_score)
        TextView tv_search_score;
        @BindView(R.id.rb_search_score)
        RatingBar rb_search_score;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
