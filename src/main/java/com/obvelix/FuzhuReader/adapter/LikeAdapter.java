/*
 * Lists book search results in a ListView-style BaseAdapter. Each row shows one entry's cover,
 * name, type tag, author and description. Row views are reused through a holder kept in the view
 * tag, so findViewById runs only when a row is first inflated. setData replaces the whole list and
 * redraws it.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.KeybooksBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

//搜素界面
public class LikeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns zero until setData is first called.
     */
    private List<KeybooksBean.DATABean.LIKELISTBean> mList=new ArrayList<>();

    public LikeAdapter(Context mKeybooksBean) {
        this.mContext = mKeybooksBean;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry, so callers that need the entry must
        // read it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<KeybooksBean.DATABean.LIKELISTBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a holder stored as the tag.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_search_result);
            holder = new ResultHolder();
            holder.book_icon = convertView.findViewById(R.id.book_icon);
            holder.book_name = convertView.findViewById(R.id.book_name);
            holder.book_tag = convertView.findViewById(R.id.book_tag);
            holder.book_author = convertView.findViewById(R.id.book_author);
            holder.book_detail = convertView.findViewById(R.id.book_detail);
            holder.tv_author = convertView.findViewById(R.id.tv_author);
            convertView.setTag(holder);
        } else {
            holder = (ResultHolder) convertView.getTag();
        }
        // The cover image is loaded only when the inflated layout provides an icon view.
        if (holder.book_icon != null) {
            Glide.with(mContext).load(mList.get(position).getCOVERURL()).into(holder.book_icon);
        }
        holder.book_name.setText(mList.get(position).getKEYNAME());
        holder.book_tag.setText(mList.get(position).getKEYTYPE());
        //作者
        holder.book_author.setText(mList.get(position).getAUTHORNAME());

        //详情
        holder.book_detail.setText(mList.get(position).getCONTENT());
        // The extra author label is cleared on every bind, so a recycled row never keeps text from
        // an earlier entry.
        holder.tv_author.setText("");
        return convertView;
    }

    private class ResultHolder {
        public ImageView book_icon;
        public TextView book_name;
        public TextView book_tag;
        public TextView book_author;
        public TextView tv_author;
        public TextView book_detail;
    }
}
