/*
 * Shows a centred confirmation dialog three quarters of the display width, with a confirm and a
 * cancel text. The constructor inflates the layout, and onCreate sets it as content, sizes the
 * window, binds the two fields and makes the status bar transparent. Both views get this dialog as
 * their click listener. Confirm calls SendListener.Send() and cancel calls Back(). Neither path
 * dismisses the dialog, so the listener has to.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelix.FuzhuReader.R;

import java.lang.reflect.Field;

public class CancelDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_cancellation_queen)
    TextView tv_cancellation_queen;
    @BindView(R.id.tv_cancellation_cancel)
    TextView tv_cancellation_cancel;

    private SendListener mSendListener;
    private View customView;
    private Context context;


    /**
     * context must be an Activity, because onCreate casts it.
     */
    public CancelDialog(Context context) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel, null);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // 获得当前窗体
        Window window = this.getWindow();

        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();

        // 居中显示，宽度为屏幕的四分之三
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Worked example: on a 1080-pixel-wide display, 0.75 × 1080 = 810. On a 1081-pixel
        // display, 810.75 is truncated to 810 by the cast.
        layoutParams.width = (int) (0.75 * windowManager.getDefaultDisplay().getWidth());
        window.setAttributes(layoutParams);

        // Must come after setContentView, because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        Window window1 = this.getWindow();
        if (window1 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window1.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window1.setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Same API 24+ reflective scrim reset as in AlyyuyinDialog. Failures are
                        // ignored.
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(this.getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {
                    }
                }
            }
        }

        // The binding class sets no click listeners for this dialog. Without these two lines, both
        // texts stay inert.
        tv_cancellation_queen.setOnClickListener(this);
        tv_cancellation_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancellation_queen:
                setSend();
                break;
            case R.id.tv_cancellation_cancel:
                setBack();
                break;
        }
    }

    /**
     * Send is called for tv_cancellation_queen and Back for tv_cancellation_cancel. With no
     * listener set, both clicks do nothing.
     */
    public interface SendListener {
        public void Send();

        public void Back();
    }

    public void setSendListener(SendListener sendListener) {
        mSendListener = sendListener;
    }

    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

    private void setBack() {
        if (mSendListener != null) {
            mSendListener.Back();
        }
    }

    /**
     * Returns the same view that was set as content, so callers can look up further views in it.
     */
    public View getCustomView() {
        return customView;
    }
}
