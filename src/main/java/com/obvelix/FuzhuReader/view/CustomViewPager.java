/*
 * Wraps ViewPager so swiping can be switched off and programmatic page changes jump without
 * animation.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 切换界面控制
 */

public class CustomViewPager extends ViewPager {
    private boolean isScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods lets touches reach child pages while the pager
        // never swipes.
        if (!isScroll){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScroll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument call jumps without smooth scrolling; setCurrentItem(item, true)
        // still animates.
        setCurrentItem(item,false);
    }
}
