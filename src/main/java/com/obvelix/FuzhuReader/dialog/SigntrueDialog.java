/*
 * Offers a make-up sign-in for a past day. onCreate inflates the layout, binds the views and calls
 * init. init makes the status bar transparent and turns the last four characters of day into a
 * month-and-day label. Tapping the close view dismisses the dialog. Tapping the sign area calls
 * the SendListener first and then dismisses.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.FuzhuReader.R;

import java.lang.reflect.Field;

public class SigntrueDialog extends Dialog {
    @BindView(R.id.tv_sign_day)
    TextView tv_sign_day;
    private Context context;
    private String day="0";

    /**
     * day must not be null, because init reads its length.
     */
    public SigntrueDialog(Context context, String day) {
        super(context, R.style.PrivacyDialog);
        this.context = context;
        this.day=day;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signtrue);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Window window = this.getWindow();
        //设置透明状态栏,这样才能让 ContentView 向上
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // Same tint override as in SignDialog: the private decor field is set to transparent,
            // and any reflection failure is ignored.
            if (Build.VERSION.SDK_INT >= 24) {
                Field mSemiTransparentStatusBarColorField = null;//利用反射修改半透明状态栏颜色
                try {
                    mSemiTransparentStatusBarColorField = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                    mSemiTransparentStatusBarColorField.setAccessible(true);
                    mSemiTransparentStatusBarColorField.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }

        // A string of four characters or fewer leaves the layout's own text. For a longer one, the
        // last four characters must be digits: "…0307" gives month 3 and day 7, with parseInt
        // dropping the leading zeros, so the label reads 补签3月7日. Non-digits throw
        // NumberFormatException.
        if(day.length()>4){
            String m=day.substring(day.length()-4);
            int month=Integer.parseInt(m.substring(0,2));
            int day1=Integer.parseInt(m.substring(2,m.length()));
            tv_sign_day.setText("补签"+month+"月"+day1+"日");
        }



    }

    @OnClick({R.id.iv_sign_diss, R.id.ll_qiandao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_diss:
                dismiss();
                break;
            // The listener runs before dismiss, so it sees the dialog still showing.
            case R.id.ll_qiandao:
                setSend();
                dismiss();
                break;
        }
    }

    private SendListener mSendListener;

    public interface SendListener {
        void Send();
    }

    public void setSendListener(SendListener sendListener) {
        this.mSendListener = sendListener;
    }

    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

}
