package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 拼团倒计时
 * Shows the time left as "HH:mm:ss"; after start() it counts down once a second and stops at
 * 00:00:00. Calling setTime and start again, as a recycled list row does, restarts it.
 */
public class SnapCountDownTimerView extends TextView {

    private int seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            showTime();
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public SnapCountDownTimerView(Context context) {
        super(context);
    }

    public SnapCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hour, int minute, int second) {
        seconds = hour * 3600 + minute * 60 + second;
        showTime();
    }

    public void start() {
        removeCallbacks(tick);
        running = seconds > 0;
        if (running) {
            postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending tick would keep a detached view, and its screen, alive until the end.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
