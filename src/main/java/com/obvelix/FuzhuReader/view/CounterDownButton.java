/*
 * Counts down on a TextView: startCountDown disables it and shows the remaining seconds in grey,
 * and a Handler ticks once per second until zero, when the view is re-enabled and shows a dark
 * resend label.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码倒计时按钮
 */

public class CounterDownButton extends TextView {

    private static final int MSG_COUNT_DOWN = 1;

    private boolean mIsCountingDown;

    private int mSecond = 0;
    private String mText = null;

    /**
     * Created without a Looper argument, so it is bound to the thread constructing the view and
     * ticks run there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNT_DOWN) {
                mSecond--;
                displayText();
                // With startCountDown(3) the text goes "3s", "2s", "1s", then "0s" is replaced at
                // once by the resend text.
                if (mSecond == 0) {
                    stopCountDown();
                    setTextColor(Color.parseColor("#232526"));
                    setText("重新发送");
                }

                // Each tick schedules the next only while still counting and above zero, so the
                // chain ends by itself at zero.
                if ((mIsCountingDown) && (mSecond > 0)) {
                    sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                }
            }
        }
    };

    public CounterDownButton(Context context) {
        super(context);

        init();
    }

    public CounterDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CounterDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes pending ticks so the Handler does not update a view that has left the window.
        stopCountDown();
    }

    public void startCountDown(int second) {
        setEnabled(false);

        mSecond = second;

        displayText();

        mIsCountingDown = true;
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
    }

    public void stopCountDown() {
        setEnabled(true);

        mIsCountingDown = false;
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    private void init() {
    }

    private void displayText() {
        setTextColor(Color.parseColor("#A9A9A9"));
        setText(mSecond + "s");
    }
}
