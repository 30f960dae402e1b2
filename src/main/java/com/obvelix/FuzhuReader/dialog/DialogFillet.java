/*
 * Shows a full-width dialog anchored to the bottom of the screen with two buttons whose labels and
 * text colors come from the constructor. onCreate sets the inflated content and binds the views
 * first, then sizes and positions the window, makes the status bar transparent, and applies the
 * texts, colors and click handlers. fillet_queen calls the listener's Send and fillet_cancel calls
 * Back. Nothing here dismisses the dialog; the listener decides when it closes.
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

public class DialogFillet extends Dialog implements View.OnClickListener{
    @BindView(R.id.fillet_queen)
    TextView fillet_queen;
    @BindView(R.id.fillet_cancel)
    TextView fillet_cancel;

    private View customView;
    private Context context;
    private SendListener mSendListener;
    private String mqueen;
    private String mcancel;
    /**
     * The two color strings are parsed with Color.parseColor in onCreate, for example "#FF3366";
     * an unrecognized string throws IllegalArgumentException there.
     */
    private String mqueencolor;
    private String mcancelcolor;

    public DialogFillet(Context context, String mqueen, String mcancel, String mqueencolor, String mcancelcolor) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_fillet_style,null);
        this.context = context;
        this.mqueen = mqueen;
        this.mcancel = mcancel;
        this.mqueencolor = mqueencolor;
        this.mcancelcolor = mcancelcolor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // Binding comes right after setContentView so the fields exist before the texts and colors
        // are applied below.
        ButterKnife.bind(this);

        Window view = getWindow();
        // Throws ClassCastException unless the context given to the constructor is an Activity.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = view.getAttributes();
        view.setGravity(Gravity.BOTTOM);
        Display d = m.getDefaultDisplay();
        // Takes the full display width, for example 1080 pixels on a 1080-wide screen, and
        // together with the bottom gravity the dialog spans the screen's lower edge.
        p.width = d.getWidth();
        view.setAttributes(p);

        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Reflective write to a hidden decor-view field on API 24 and later; any
                    // failure is swallowed and the status bar keeps the color set above.
                    @SuppressLint("PrivateApi") Field field1 = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                    field1.setAccessible(true);
                    field1.setInt(getWindow().getDecorView(), Color.TRANSPARENT);//改为透明
                } catch (Exception e) {
                }
            }
        }

        fillet_queen.setText(mqueen);
        fillet_cancel.setText(mcancel);
        // The color strings are only parsed here, so a bad color from the constructor surfaces
        // when the dialog is first shown, not when it is built.
        fillet_queen.setTextColor(Color.parseColor(mqueencolor));
        fillet_cancel.setTextColor(Color.parseColor(mcancelcolor));

        fillet_queen.setOnClickListener(this);
        fillet_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fillet_queen:
                setSend();
                break;
            case R.id.fillet_cancel:
                setBack();
                break;
        }
    }

    /**
     * Replaces any previous listener; without one, both clicks are ignored.
     */
    public void setSendListener(SendListener m){
        mSendListener = m;
    }
    /**
     * 确定
     */
    private void setSend() {
        if(mSendListener!=null)
        {
            mSendListener.Send();
        }
    }

    /**
     * 取消
     */
    private void setBack() {
        if(mSendListener!=null)
        {
            mSendListener.Back();
        }
    }

    public interface SendListener {
        void Send();
        void Back();
    }

    public View getCustomView() {
        return customView;
    }
}
