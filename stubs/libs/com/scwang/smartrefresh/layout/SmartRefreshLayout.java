// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): wraps one content view; pulling down
// at its top starts a refresh and pulling up at its end starts a load-more, each shown by its
// header / footer line until finishRefresh / finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Extends LinearLayout and simply stacks header, content and footer in a column, unlike the
 * library's layout, which extends ViewGroup and scrolls the header and footer into view.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int mTouchSlop;
    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // The content takes the height that the header and footer leave.
        mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        mHeader = header;
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(header, 0);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        removeView(mFooter);
        mFooter = footer;
        footer.setVisibility(mLoading ? VISIBLE : GONE);
        addView(footer);
        return this;
    }

    /** Whether pulling up may load more when the content is too short to scroll. */
    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Ends the refresh after delayed milliseconds. */
    public void finishRefresh(int delayed, boolean success) {
        // The success flag is ignored in this stub, unlike the library, which hands it to the
        // header so it can show a finished or failed state before it hides.
        Runnable end = () -> {
            mRefreshing = false;
            showState(mHeader, false);
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    /** Ends the load-more after delayed milliseconds. */
    public void finishLoadmore(int delayed, boolean success) {
        Runnable end = () -> {
            mLoading = false;
            showState(mFooter, false);
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return startOnDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        startOnDrag(event);
        return true;
    }

    /** Starts a refresh or a load-more once the finger has moved past the content's edge. */
    private boolean startOnDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || mListener == null || mRefreshing || mLoading) {
            return false;
        }
        float dy = event.getY() - mDownY;
        // A refresh starts as soon as a move passes the touch slop, while the finger is still
        // down, unlike the library, which waits for the release after a pull past the header's
        // height.
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mRefreshing = true;
            showState(mHeader, true);
            mListener.onRefresh(this);
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !mContent.canScrollVertically(1)
                && (mEnableLoadmoreWhenContentNotFull || mContent.canScrollVertically(-1))) {
            mLoading = true;
            showState(mFooter, true);
            mListener.onLoadmore(this);
            return true;
        }
        return false;
    }

    private static void showState(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
