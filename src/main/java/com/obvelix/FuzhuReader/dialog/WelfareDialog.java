/*
 * Welfare prompt: the caller picks the text and button label through the protected constructor,
 * and the public constructor supplies the login wording. onCreate lays both into the
 * dialog_welfare layout. The button and the close mark both route through one onClick, which
 * dismisses before anything else.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;

/**
 * 新人福利 弹框（未登录：登录领取）
 * The button closes the dialog and reports to SendListener; the close mark only closes it.
 */
public class WelfareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String content;
    private String button;
    private SendListener mSendListener;

    public WelfareDialog(Context context, Activity activity) {
        this(context, activity, "登录即可领取新人专享会员福利", "立即登录");
    }

    /**
     * Protected so a subclass can pass its own text and label; the activity is kept so the window
     * can be sized from its display.
     */
    protected WelfareDialog(Context context, Activity activity, String content, String button) {
        super(context);
        this.activity = activity;
        this.content = content;
        this.button = button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_welfare);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度为屏幕的0.75
        p.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        window.setAttributes(p);
        ((TextView) findViewById(R.id.tv_welfare_content)).setText(content);
        TextView tv_welfare_send = (TextView) findViewById(R.id.tv_welfare_send);
        tv_welfare_send.setText(button);
        tv_welfare_send.setOnClickListener(this);
        findViewById(R.id.tv_welfare_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the listener always runs with the dialog already
        // closed.
        dismiss();
        if (v.getId() == R.id.tv_welfare_send && mSendListener != null) {
            mSendListener.Send();
        }
    }

    public void setSendListener(SendListener m) {
        mSendListener = m;
    }

    public interface SendListener {
        void Send();
    }
}
