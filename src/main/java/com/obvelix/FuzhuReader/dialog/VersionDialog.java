/*
 * Shows an update prompt at 80% of the screen width and reports which of three views was tapped
 * through VersionListener. onCreate sets the layout, sizes and centres the window, then finds the
 * views and points their clicks at onClick. onClick maps each id to one listener method. The
 * dialog never dismisses itself, so the listener decides what happens next.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;

/**
 * 版本更新 弹框
 */
public class VersionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout llVersion;
    private TextView tvSprayer;
    private TextView tvCancel;

    public VersionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected VersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        this.getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_version);
        // The context must be an Activity, or this cast throws ClassCastException, even though
        // every constructor accepts any Context.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        // getWidth on the default display is in pixels, so a width of 1080 gives 864.
        lp.width = (int) (0.8 * d.getWidth()); // 宽度为屏幕的0.8
        dialogWindow.setAttributes(lp);
        assignViews();
        initEvent();
    }

    /**
     * Must run after setContentView, or findViewById returns null and initEvent throws when it
     * sets a listener.
     */
    private void assignViews() {
        llVersion = (LinearLayout) findViewById(R.id.ll_version);
        tvSprayer = (TextView) findViewById(R.id.tv_sprayer);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    private void initEvent() {
        llVersion.setOnClickListener(this);
        tvSprayer.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private VersionListener mVersionListener;

    public interface VersionListener {
        void appClass();

        void sprayer();

        void back();
    }

    private void setAPPClass() {
        if (mVersionListener != null) {
            mVersionListener.appClass();
        }
    }

    private void setSprayer() {
        if (mVersionListener != null) {
            mVersionListener.sprayer();
        }
    }

    private void setBack() {
        if (mVersionListener != null) {
            mVersionListener.back();
        }
    }

    /**
     * Passing null turns all three callbacks into no-ops.
     */
    public void setVersionListener(VersionListener VersionListener) {
        this.mVersionListener = VersionListener;
    }

    @Override
    public void onClick(View v) {
        // ll_version maps to appClass, tv_sprayer to sprayer and tv_cancel to back. Any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.ll_version:
                setAPPClass();
                break;
            case R.id.tv_sprayer:
                setSprayer();
                break;
            case R.id.tv_cancel:
                setBack();
                break;
        }
    }
}
