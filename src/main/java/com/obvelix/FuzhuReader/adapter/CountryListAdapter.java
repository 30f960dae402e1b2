/*
 * Supplies a fixed 26-row alphabet index to a list view, one centred grey TextView per row,
 * reusing recycled views so that only the letter text changes between rows.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 切换国家，右侧字母索引列表适配器
 * Row p shows the letter 'A' + p, the same order as ChangeCountryActivity.mStrings, which reads
 * the tapped row by position.
 */
public class CountryListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // Fixed at 26 rows, so valid positions run from 0 to 25.
        return 26;
    }

    @Override
    public Object getItem(int position) {
        // The position is added to the char code of 'A': position 0 gives "A" and position 25
        // gives "Z".
        return String.valueOf((char) ('A' + position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that any recycled view was built by this method, so it is always a
        // TextView.
        TextView textView = (TextView) convertView;
        // Styling is applied only when a new view is created; reused views keep that styling, and
        // only their text is reset below.
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#75757d"));
            textView.setPadding(0, 2, 0, 2);
        }
        textView.setText((String) getItem(position));
        return textView;
    }
}
