/*
 * Lists bookmarks with the last stored entry shown first, by mapping each row position to the
 * reversed list index. Rows reuse recycled views, and a ViewHolder kept in each view's tag holds
 * its three text fields. The adapter keeps the caller's list rather than a copy.
 */
package com.obvelix.FuzhuReader.ReadList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookMarks;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class MyListViewAdapter extends BaseAdapter {
	private List<BookMarks> list;
	private Context mContext;
	public MyListViewAdapter(Context mContext,List<BookMarks> list) {
		super();
		this.mContext = mContext;
		this.list =list;
	}

	@Override
	public int getCount() {
	return list.size();
	}

	@Override
	public Object getItem(int i) {

		// Returns the row position boxed, not the BookMarks entry.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A view is inflated only when none is recycled; its TextViews are looked up once and
		// cached in the tag so reused rows skip findViewById.
		if (view == null) {
			view = UIUtils.inflate(R.layout.book_marker_item);
			holder = new ViewHolder();
			holder.tvChapter =view.findViewById(R.id.tv_chapter);
			holder.tvTime =view.findViewById(R.id.tv_time);
			holder.tvContext =view.findViewById(R.id.tv_context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Reversed index: with 3 bookmarks, position 0 shows list[2] and position 2 shows list[0].
		holder.tvChapter.setText(list.get(list.size()-1-i).getName());
		holder.tvTime.setText(list.get(list.size()-1-i).getTime());
		holder.tvContext.setText(list.get(list.size()-1-i).getText());
		return view;
	}
	private class ViewHolder {
		private TextView tvChapter;
		private TextView tvTime;
		private TextView tvContext;
	}

}
