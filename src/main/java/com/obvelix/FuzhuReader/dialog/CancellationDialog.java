/*
 * Shows a centered two-button confirmation dialog with a title chosen by the caller. The
 * constructor inflates the layout and keeps the context and title. onCreate then sets that view as
 * content, sizes the window to three quarters of the display width, binds the views, makes the
 * status bar transparent, and finally fills in the title and wires the clicks. Each click is
 * forwarded to the listener given to setSendListener: tv_cancellation_queen calls Send and
 * tv_cancellation_cancel calls Back. Nothing here dismisses the dialog, so the listener must do
 * that.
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

public class CancellationDialog extends Dialog implements View.OnClickListener{

    /**
     * Package-private so the binding class can assign it; null until ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.tv_cancellation_queen)
    TextView tv_cancellation_queen;
    @BindView(R.id.tv_cancellation_cancel)
    TextView tv_cancellation_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Inflated in the constructor, so getCustomView returns a view even before the dialog is
     * shown.
     */
    private View customView;
    /**
     * Must be an Activity, because onCreate casts it to get the WindowManager.
     */
    private Context context;
    private SendListener mSendListener;
    private String title;

    public CancellationDialog(Context context, String title) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_cancellation,null);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, since binding looks the views up under this window's
        // decor view.
        setContentView(customView);

        Window view = getWindow();
        // Throws ClassCastException if the dialog was built with a non-Activity context.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = view.getAttributes();
        view.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay();
        // Three quarters of the display width, truncated: a 1080-pixel-wide display gives 810.
        p.width = (int) (d.getWidth() * 0.75);
        view.setAttributes(p);

        // Binding throws if any of the three ids is missing from the inflated layout, so the
        // layout and the fields must stay in step.
        ButterKnife.bind(this);
        Window window = getWindow();
        // setStatusBarColor only exists from API 21, so older systems skip the whole block.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                try {
                    // Writes a hidden field of the decor view by reflection on API 24 and later;
                    // if it is absent, the empty catch leaves the status bar as set just above.
                    @SuppressLint("PrivateApi") Field field1 = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                    field1.setAccessible(true);
                    field1.setInt(getWindow().getDecorView(), Color.TRANSPARENT);//改为透明
                } catch (Exception e) {
                }
            }
        }
        // The title is applied here rather than in the constructor because tv_title is only bound
        // after setContentView.
        tv_title.setText(title);
        tv_cancellation_queen.setOnClickListener(this);
        tv_cancellation_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancellation_cancel:
                setBack();
                break;
            case R.id.tv_cancellation_queen:
                setSend();
                break;
        }
    }

    /**
     * Replaces any earlier listener; if none is set, both buttons do nothing.
     */
    public void setSendListener(SendListener m){
        mSendListener = m;
    }
    /**
     * 账号注销申请
     */
    private void setSend() {
        if(mSendListener!=null)
        {
            mSendListener.Send();
        }
    }

    /**
     * 保留账号
     */
    private void setBack() {
        if(mSendListener!=null)
        {
            mSendListener.Back();
        }
    }

    /**
     * Send is called for the confirm view and Back for the cancel view, each once per click.
     */
    public interface SendListener {
        void Send();
        void Back();
    }

    public View getCustomView() {
        return customView;
    }
}
