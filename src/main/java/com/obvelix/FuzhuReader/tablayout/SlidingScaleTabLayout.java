/*
 * Tab strip bound to a ViewPager: setViewPager builds one TextView per page inside a LinearLayout
 * and registers a page listener. While pages scroll, the listener stores the page and offset and
 * redraws, so onDraw can slide the bar between two tabs. When a page settles, setCurrentTab
 * restyles every tab and scrolls the strip to centre the chosen one.
 */
package com.obvelix.FuzhuReader.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 与ViewPager联动的标签栏
 * One tab per page, titled by the adapter's page titles. The selected tab is larger and pink,
 * with a bar under it that slides along while the pages scroll; a tap on a tab opens its page.
 * Tabs share the width equally while they fit and scroll sideways when they do not.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#FF507E");
    private static final int NORMAL_COLOR = Color.parseColor("#75757d");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    /**
     * Page the bar starts from; currentOffset is the fraction, 0 to 1, of the way to the next
     * page, and onDraw reads both.
     */
    private int currentPosition;
    private float currentOffset;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Stretches the container to the view's width when the tabs are narrower, which lets the
        // weight-1 tabs share that width equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the view skips onDraw and the bar is never drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        // A pager without an adapter gets no tabs. The page count is read only here, so later
        // adapter changes need another setViewPager call.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingScaleTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the spare width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        // Styles the starting tab, since onPageSelected is not called for the page already
        // showing.
        setCurrentTab(viewPager.getCurrentItem());
    }

    private void setCurrentTab(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? 18 : 15);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the view's centre, e.g. tab left 400, tab width
            // 100, view width 600 gives 400 - 250 = 150; HorizontalScrollView clamps targets past
            // either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // Example: tab spans 0 to 100 and the next spans 100 to 220, offset 0.5; the centre
            // moves from 50 toward 160 by half, giving 105.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * currentOffset;
        }
        float halfWidth = 10 * density;
        canvas.drawRect(center - halfWidth, getHeight() - 3 * density, center + halfWidth, getHeight(), indicatorPaint);
    }
}
