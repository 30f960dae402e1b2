/*
 * Keeps the handle in step with a RecyclerView and lets a drag in the handle's strip scroll the
 * list. setViewsToUse must supply the bubble and handle, and setRecyclerView must attach a list;
 * until both are done, touches go to LinearLayout. While the handle is selected, the scroll
 * listener leaves it alone, so during a drag only the finger places it.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表快速滑动条
 * The handle follows the list's scroll position; dragging it scrolls the list to the row at the
 * same proportion of its length, while the bubble shows beside the finger with that row's number.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    private View bubble;
    private View handle;
    private RecyclerView recyclerView;

    public RecyclerViewFastScroller(Context context) {
        super(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the scroller's layout into this view and takes its bubble and handle.
     */
    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        handle = findViewById(handleResId);
        // The bubble is shown only while the handle is held.
        bubble.setVisibility(INVISIBLE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // During a drag the list's own scroll callbacks are ignored, so the handle does
                // not jump between the finger and the computed position.
                if (handle == null || handle.isSelected()) {
                    return;
                }
                int offset = view.computeVerticalScrollOffset();
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                // Maps scroll progress onto this view's height: offset 500 of a range 1000 in a
                // 400px scroller gives 200, and a list that cannot scroll puts the handle at 0.
                setPosition(range > 0 ? getHeight() * offset / (float) range : 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses left of the handle, padding included, are refused, so only the handle's
                // strip starts a drag.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // fall through: the press itself moves the list
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getY());
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float y) {
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (count == 0 || getHeight() == 0) {
            return;
        }
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        // The row is proportional to y: y 150 of 300 with 40 rows gives row 20; the bottom edge
        // would give 40, so it is capped at 39.
        int target = Math.min(count - 1, (int) (proportion * count));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
        if (bubble instanceof TextView) {
            ((TextView) bubble).setText(String.valueOf(target + 1));
        }
    }

    private void setPosition(float y) {
        // The handle is centred on y and the bubble's bottom sits at y, each kept within the
        // scroller's height.
        handle.setY(clamp(y - handle.getHeight() / 2f, getHeight() - handle.getHeight()));
        bubble.setY(clamp(y - bubble.getHeight(), getHeight() - bubble.getHeight()));
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }
}
