/*
 * Feeds a ListView with city names from a CityBean, reusing the item_area row layout. setData
 * replaces the bean and redraws; before that, or after setting null, the list is empty. Each row
 * shows only CITYNAME, and the arrow view keeps its layout state.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.CityBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

/**
 * 可选城市列表适配器
 */

public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private CityBean mCityBean;

    public void setData(CityBean cityBean) {
        this.mCityBean = cityBean;
        notifyDataSetChanged();
    }

    public CityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mCityBean != null) {
            return mCityBean.getDATA().getCITYLIST().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the city, so callers read the city from the bean by position.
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
        // Reads the same DATA and CITYLIST path as getCount, so both need a bean with those parts
        // filled in.
        viewHolder.publish_chapter_Title
                .setText(mCityBean.getDATA().getCITYLIST().get(position).getCITYNAME());
        return convertView;
    }

    private class ViewHolder {
        private TextView publish_chapter_Title;// 城市名称
        private ImageView create_result_more;
    }
}
