/*
 * Lists province names from a ProvinceBean in a BaseAdapter. setData stores the bean and redraws
 * the list, and each row shows the name of one PROVINCELIST entry. Row views are reused through a
 * holder kept in the view tag.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ProvinceBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class ProvinceAdapter extends BaseAdapter {


    private Context mContext;
    private ProvinceBean mProvinceBean;


    public void setData(ProvinceBean provinceBean) {
        this.mProvinceBean = provinceBean;
        notifyDataSetChanged();
    }

    public ProvinceAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // Before setData the bean is null and the list reports no rows, so getView is not asked
        // for any position.
        if (mProvinceBean != null) {
            return mProvinceBean.getDATA().getPROVINCELIST().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the province entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_area);
            holder = new ViewHolder();
            holder.publish_chapter_Title = convertView.findViewById(R.id.publish_chapter_Title);
            holder.create_result_more = convertView.findViewById(R.id.create_result_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is read through the current bean on every bind, so a later setData takes effect
        // for rows bound after it.
        holder.publish_chapter_Title.setText(mProvinceBean.getDATA().getPROVINCELIST().get(position).getPROVINCENAME());
        return convertView;
    }


    private class ViewHolder {
        private TextView publish_chapter_Title;
        private ImageView create_result_more;
    }

}
