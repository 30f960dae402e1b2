/*
 * Sets up a horizontally scrolling list of Node items on the given RecyclerView, with a
 * HorizontalProgressListAdapter over those nodes and a click handler on it.
 */
package com.obvelix.FuzhuReader.view.timeAxis;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

/**
 * 自定义时间轴
 */
public class HorizontalProgressViewModel {
    /**
     * context is final because the anonymous click listener below captures it for the toast.
     */
    public void setViewUp(final Context context, RecyclerView recyclerView, List<Node> nodes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalProgressListAdapter adapter = new HorizontalProgressListAdapter(nodes);
        recyclerView.setAdapter(adapter);
        adapter.setOnitemClickLintener(new HorizontalProgressListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // A click only shows the clicked position as text; nothing is navigated or
                // changed.
                UIUtils.showToast(context,position+"");
            }
        });

    }

}
