/*
 * A plain SwipeRefreshLayout under its own name for list pages to use in layouts; it adds no
 * behaviour.
 */
package com.obvelix.FuzhuReader.view.ViewPagerList;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局（列表页使用）
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
