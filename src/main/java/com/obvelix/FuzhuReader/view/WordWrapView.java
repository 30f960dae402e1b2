/*
 * Flows children into rows like words, with spacing between items and between rows. onMeasure and
 * onLayout run the same wrapping walk, so the laid-out rows fit the measured height, and both skip
 * GONE children. Styling is applied in addView, so every child, whether added in code or inflated,
 * gets it, and it replaces any background and padding the child had.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签布局
 * Lays its children out left to right and starts a new row when the next one does not fit. Each
 * added child gets tag padding and a light rounded background.
 */
public class WordWrapView extends ViewGroup {

    private final int spacing;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, and adding 0.5 before
        // truncating gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F4F4F4"));
        background.setCornerRadius(dp(14));
        child.setBackground(background);
        child.setPadding(dp(12), dp(5), dp(12), dp(5));
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row always takes its first child even if it is too wide, so a long tag gets a row
            // to itself rather than an empty row before it.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Spacing follows every child, including the last in a row; the wrap test looks only
            // at the child's own right edge, so trailing spacing never forces a wrap.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest child and the bottom padding, which is
        // just the vertical padding when nothing is visible; the width is always the spec size.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width rather than the spec, so rows break where onMeasure broke them
        // when the final width equals the measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
