/*
 * Feeds a ListView with the country names from an AreaHomeBean. The caller builds the adapter with
 * a context, then passes the response to setData, which replaces the whole bean and asks the list
 * to redraw; until then the list is empty. Each row reuses the item_area layout, and only its
 * title text is filled in.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.AreaHomeBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

/**
 * 可选区域（国家）列表的适配器
 */

public class AreaAdapter extends BaseAdapter {

    private Context mContext;
    private AreaHomeBean mAreaHomeInfo;

    /**
     * Replaces the bean rather than merging into it; passing null empties the list, because
     * getCount then returns 0.
     */
    public void setData(AreaHomeBean mAreaHomeInfo) {
        this.mAreaHomeInfo = mAreaHomeInfo;
        notifyDataSetChanged();
    }

    public AreaAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mAreaHomeInfo != null) {
            return mAreaHomeInfo.getDATA().getCOUNTRYLIST().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not the country object, so callers must look the entry up
        // in the bean by this index.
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
            convertView = UIUtils.inflate(R.layout.item_area);
            viewHolder = new ViewHolder();
            viewHolder.publish_chapter_Title = (TextView) convertView
                    .findViewById(R.id.publish_chapter_Title);
            viewHolder.create_result_more = (ImageView) convertView
                    .findViewById(R.id.create_result_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.publish_chapter_Title
                .setText(mAreaHomeInfo.getDATA().getCOUNTRYLIST().get(position).getCOUNTRYNAME());
        return convertView;
    }

    private class ViewHolder {
        private TextView publish_chapter_Title;// 国家名称
        private ImageView create_result_more;
    }
}
