/*
 * Lists the districts of a DistrictBean, one row per entry of its district list, each with the
 * borough name and a choice icon driven by that entry's getIstrue(). setData swaps the bean and
 * redraws; until it is called the list is empty.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.DistrictBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class DistrictAdapter extends BaseAdapter {

    private Context mContext;
    private DistrictBean mDistrictBean;

    public DistrictAdapter(Context context) {
        mContext = context;
    }

    public void setData(DistrictBean districtBean) {
        this.mDistrictBean = districtBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count comes from the bean's district list; with no bean the list shows no rows,
        // which keeps getView from reading a null bean.
        if (mDistrictBean != null) {
            return mDistrictBean.getDATA().getDISTRICTLIST().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the district entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row: its views are looked up once and kept in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_district);
            holder = new ViewHolder();
            holder.district_name = convertView.findViewById(R.id.district_name);
            holder.iv_choose = convertView.findViewById(R.id.iv_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.district_name.setText(mDistrictBean.getDATA().getDISTRICTLIST().get(position).getBOROUGHNAME());
       // getIstrue() true shows log_icon_unselected and false shows log_icon_selected; each branch
       // sets the image so a recycled row never keeps the previous icon.
       if (mDistrictBean.getDATA().getDISTRICTLIST().get(position).getIstrue()){
           holder.iv_choose.setImageResource(R.mipmap.log_icon_unselected);
       } else {
           holder.iv_choose.setImageResource(R.mipmap.log_icon_selected);
       }
        return convertView;
    }

    private class ViewHolder {
        private TextView district_name;
        private ImageView iv_choose;
    }
}
