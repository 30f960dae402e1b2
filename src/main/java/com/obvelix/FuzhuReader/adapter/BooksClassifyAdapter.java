/*
 * Renders a list of books from KEYLISTBean entries using the search-result row layout. setData
 * swaps in the list and redraws. Each row shows the name, type, author, blurb and cover image. It
 * also shows a line combining serial state with a word count, and either a rating bar or a plain
 * score label depending on whether the book has points.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.ArrayList;

/**
 * 书籍分类列表适配器
 */

public class BooksClassifyAdapter extends BaseAdapter {

    private ArrayList<ListCookbooksBean.DATABean.KEYLISTBean> mBOOKSBeen;
    private Context mContext;

    /**
     * Keeps the given list by reference; a null list makes the adapter empty.
     */
    public void setData(ArrayList<ListCookbooksBean.DATABean.KEYLISTBean> BOOKSBeen) {
        this.mBOOKSBeen = BOOKSBeen;
        notifyDataSetChanged();
    }


    public BooksClassifyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mBOOKSBeen != null) {
            return mBOOKSBeen.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_search_result);
            viewHolder = new ViewHolder();
            viewHolder.book_icon = (ImageView) convertView.findViewById(R.id.book_icon);
            viewHolder.book_name = (TextView) convertView.findViewById(R.id.book_name);
            viewHolder.book_tag = (TextView) convertView.findViewById(R.id.book_tag);
            viewHolder.book_author = (TextView) convertView.findViewById(R.id.book_author);
            viewHolder.book_detail = (TextView) convertView.findViewById(R.id.book_detail);
            viewHolder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            viewHolder.tv_search_score = (TextView) convertView.findViewById(R.id.tv_search_score);
            viewHolder.rb_search_score = (RatingBar) convertView.findViewById(R.id.rb_search_score);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.book_name.setText(mBOOKSBeen.get(position).getKEYNAME());
        viewHolder.book_tag.setText(mBOOKSBeen.get(position).getKEYTYPE());
        viewHolder.book_author.setText(mBOOKSBeen.get(position).getAUTHORNAME());
        viewHolder.book_detail.setText(mBOOKSBeen.get(position).getCONTENT());

        // STATE "0" is shown as still serialising, and any other value is shown as completed.
        String BOOKSState = ""; // 书籍更新状态
        if (mBOOKSBeen.get(position).getSTATE().equals("0"))
            BOOKSState = "连载中";
        else
            BOOKSState = "已完结";

        String bookSize = ""; // 书籍字数显示
        int bookWordNum = mBOOKSBeen.get(position).getWORDNUM();
        // Counts of ten thousand or more are shown in 万 units, truncated by integer division, so
        // 125000 becomes 12万字 while 9999 stays 9999字. Negative counts show as 0字.
        if (bookWordNum >= 10000) {
            bookSize = bookWordNum / 10000 + "万字";
        } else if (bookWordNum < 0) {
            bookSize = 0 + "字";
        } else {
            bookSize = bookWordNum + "字";
        }
        viewHolder.tv_author.setText(BOOKSState + " | " + bookSize);

        // 书籍评分显示
        if (mBOOKSBeen.get(position).getPOINTS() == 0) {
            viewHolder.rb_search_score.setVisibility(View.GONE);
            viewHolder.tv_search_score.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rb_search_score.setVisibility(View.VISIBLE);
            viewHolder.tv_search_score.setVisibility(View.GONE);
            int bookScore = mBOOKSBeen.get(position).getPOINTS();
            // POINTS is halved with integer division before becoming a rating, so 7 points shows 3
            // stars and 9 shows 4.
            viewHolder.rb_search_score.setRating(bookScore / 2);
        }
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(mContext).load(mBOOKSBeen.get(position).getCOVERURL()).into(viewHolder.book_icon);
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        private TextView book_name;
        private TextView book_tag;//书本标签
        private TextView book_author;//书本作者
        private TextView book_detail;//书本介绍
        private ImageView book_icon;//图标
        private TextView tv_author;// 连载状态及字数
        private TextView tv_search_score;// 书籍评分
        private RatingBar rb_search_score;// RatingBar评价分数
    }
}
