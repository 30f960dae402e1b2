/*
 * Shows a full-width dialog at the bottom of the screen with three clickable views, each routed to
 * one callback of the listener. fillet_gtoup calls Send, fillet_integral calls Integral, and
 * fillet_cancel calls Back. onCreate sets the content and binds the views, sizes the window to the
 * display width, makes the status bar transparent, then writes the group label from MEMBERNUM and
 * wires the clicks. Nothing here dismisses the dialog.
 */
package com.obvelix.FuzhuReader.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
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

public class DialogGroup extends Dialog implements View.OnClickListener {
    @BindView(R.id.fillet_gtoup)
    TextView filletGtoup;
    @BindView(R.id.fillet_cancel)
    TextView filletCancel;
    @BindView(R.id.fillet_integral)
    TextView filletIntegral;
    private View customView;
    private Context context;
    private SendListener mSendListener;
    private String mcancel;
    /**
     * Only used to build the group label, where one is subtracted from it.
     */
    private int MEMBERNUM;

    public DialogGroup(Context context, int MEMBERNUM, String mcancel) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_fillet_group, null);
        this.context = context;
        this.MEMBERNUM = MEMBERNUM;
        this.mcancel = mcancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // Must follow setContentView, because the binding searches the window's decor view for the
        // three ids.
        ButterKnife.bind(this);

        Window view = getWindow();
        // Throws ClassCastException unless the context given to the constructor is an Activity.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = view.getAttributes();
        view.setGravity(Gravity.BOTTOM);
        Display d = m.getDefaultDisplay();
        // Full display width, so together with BOTTOM gravity the dialog spans the screen's lower
        // edge.
        p.width = d.getWidth();
        view.setAttributes(p);

        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Reflective write to a hidden decor-view field on API 24 and later; if the
                    // field is missing, the exception is swallowed and the color set above stays.
                    @SuppressLint("PrivateApi") Field field1 = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                    field1.setAccessible(true);
                    field1.setInt(getWindow().getDecorView(), Color.TRANSPARENT);//改为透明
                } catch (Exception e) {
                }
            }
        }


        // The count shown is MEMBERNUM minus one: for example, MEMBERNUM 3 puts 2 into the label.
        filletGtoup.setText("拼团阅读（还差" + (MEMBERNUM - 1) + "人）");
        filletGtoup.setOnClickListener(this);
        filletIntegral.setOnClickListener(this);
        filletCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fillet_integral:
                setIntegral();
                break;
            case R.id.fillet_gtoup:
                setSend();
                break;
            case R.id.fillet_cancel:
                setBack();
                break;
        }
    }

    /**
     * Replaces any earlier listener; if none is set, all three clicks do nothing.
     */
    public void setSendListener(SendListener m) {
        mSendListener = m;
    }

    /**
     * 确定
     */
    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

    /**
     * 积分兑换
     */
    private void setIntegral() {
        if (mSendListener != null) {
            mSendListener.Integral();
        }
    }

    /**
     * 取消
     */
    private void setBack() {
        if (mSendListener != null) {
            mSendListener.Back();
        }
    }

    /**
     * Each method matches one view: Send for fillet_gtoup, Integral for fillet_integral, and Back
     * for fillet_cancel.
     */
    public interface SendListener {
        void Send();

        void Integral();

        void Back();
    }

    public View getCustomView() {
        return customView;
    }
}
