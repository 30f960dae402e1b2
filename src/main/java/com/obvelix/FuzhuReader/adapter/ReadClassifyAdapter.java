/*
 * Feeds a ListView-style widget from a fixed array of labels. The row at mSelect is drawn with
 * white text and the checked background, and all others are drawn unchecked. Rows are recycled
 * through convertView, with the TextView cached in a ViewHolder tag so findViewById runs only when
 * a new row is inflated.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class ReadClassifyAdapter extends BaseAdapter {

    private Context context;
    private String[] readString;
    int mSelect = 0;   //选中项
    public ReadClassifyAdapter(Context context, String[] readString) {
        this.context = context;
        this.readString = readString;
    }
    /**
     * Moves the highlight; a call with the current index skips the redraw.
     */
    public void changeSelected(int positon)
    {
        if (positon != mSelect){
            mSelect=positon;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return readString.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the label string.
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
            convertView = UIUtils.inflate(R.layout.item_readclassify_title);
            holder = new ViewHolder();
            holder.tv_small_classify_item = convertView.findViewById(R.id.tv_small_classify_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_small_classify_item.setText(readString[position]);

        // Both branches set the color and the background, because a recycled row may still carry
        // the other style.
        if (mSelect == position) {
            holder.tv_small_classify_item.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_small_classify_item.setBackgroundResource(R.drawable.item_readclassify_check);
        } else  {
            holder.tv_small_classify_item.setTextColor(context.getResources().getColor(R.color.black2A));
            holder.tv_small_classify_item.setBackgroundResource(R.drawable.item_readclassify_uncheck);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_small_classify_item;
    }
}
