/*
 * Shows a list of category titles from a SORTLISTBean list and highlights the one at mSelect with
 * white text on the checked background, drawing all others in black on the unchecked one.
 * changeSelected moves the highlight and redraws only when the position actually changes.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class EndClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<ListCookbooksBean.DATABean.SORTLISTBean> readString;
    /**
     * Starts at 0, so the first row is highlighted before any changeSelected call.
     */
    int mSelect = 0;   //选中项

    public EndClassifyAdapter(Context context,List<ListCookbooksBean.DATABean.SORTLISTBean> readString){

        this.context = context;
        this.readString = readString;
    }
    /**
     * Calling with the current selection does nothing, which avoids a full redraw; any other
     * value, even one past the list end, is stored and leaves no row highlighted.
     */
    public void changeSelected(int positon){ //刷新方法
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // readString must not be null, since its size is read directly.
        return readString.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not the category entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows store their TextView in the tag; recycled rows read it back.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_readclassify_title);
            holder = new ViewHolder();
            holder.tv_small_classify_item = convertView.findViewById(R.id.tv_small_classify_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_small_classify_item.setText(readString.get(position).getBTNAME());
        // Both branches set color and background, because a recycled row still carries the styling
        // of the row it showed before.
        if (mSelect == position){
            holder.tv_small_classify_item.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_small_classify_item.setBackgroundResource(R.drawable.item_readclassify_check);
        }else {
            // 默认选项，黑色字体
            holder.tv_small_classify_item.setTextColor(context.getResources().getColor(R.color.black2A));
            holder.tv_small_classify_item.setBackgroundResource(R.drawable.item_readclassify_uncheck);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_small_classify_item;
    }
}
