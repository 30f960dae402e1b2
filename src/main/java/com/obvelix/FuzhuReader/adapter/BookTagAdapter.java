/*
 * Supplies a ListView with book tag names from a list of BTAGBean. The list given to the
 * constructor or to add is held by reference and drawn as one item_book_tag row per entry, showing
 * only TAGNAME.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

/**
 * 书籍标签列表适配器
 */

public class BookTagAdapter extends BaseAdapter {

    private Context context;
    private List<BookIndexBean.DATABean.BTAGBean> btagBean;
    int mSelect = 0; //选中项

    public BookTagAdapter(Context context, List<BookIndexBean.DATABean.BTAGBean> btagBean) {
        this.context = context;
        this.btagBean = btagBean;
    }

    /**
     * Replaces the current list instead of appending to it; a null list leaves the adapter empty.
     */
    public void add(List<BookIndexBean.DATABean.BTAGBean> btagBean) {
        this.btagBean = btagBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (btagBean != null) {
            return btagBean.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Yields the index, not the tag bean, so callers look the tag up in the list by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; otherwise its ViewHolder is
        // read back from the view's tag.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_book_tag);
            viewHolder = new ViewHolder();
            viewHolder.tv_book_tag_item = (TextView) convertView
                    .findViewById(R.id.tv_book_tag_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 显示标签名
        viewHolder.tv_book_tag_item.setText(btagBean.get(position).getTAGNAME());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_book_tag_item;// 标签
    }
}
