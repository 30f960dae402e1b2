/*
 * Shows the result of a sign-in: the points gained, and either the streak length or a make-up-sign
 * message. onCreate inflates the layout, binds the views and calls init. init makes the status bar
 * transparent and fills the texts from the num and day strings passed to the constructor. The
 * close view dismisses the dialog.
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

public class SignDialog extends Dialog {
    @BindView(R.id.iv_sign_num)
    TextView iv_sign_num;
    @BindView(R.id.iv_sign_day)
    TextView iv_sign_day;
    @BindView(R.id.tv_chenggong)
    TextView tv_chenggong;
    private Context context;
    private String num="0";
    private String day="0";

    /**
     * num and day must not be null, since init calls equals on both.
     */
    public SignDialog(Context context, String num,String day) {
        super(context, R.style.PrivacyDialog);
        this.context = context;
        this.num=num;
        this.day=day;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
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
            // From API 24 the decor view draws its own semi-transparent tint over a translucent
            // status bar. The reflection sets that private field to transparent, and any failure
            // is swallowed, which leaves the default tint.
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

        // An empty num clears the text. Otherwise a num of "5" is shown as "+5".
        if(num.equals("")){
            iv_sign_num.setText("");
        }else{
            iv_sign_num.setText("+"+num);
        }

        // Only a day string of exactly one apostrophe selects the make-up text and hides the
        // streak view; INVISIBLE keeps its space in the layout. Any other value, for example "3",
        // shows the streak as 已连续签到3天.
        if(day.equals("'")){
            tv_chenggong.setText("补签成功");
            iv_sign_day.setVisibility(View.INVISIBLE);
        }else{
            tv_chenggong.setText("签到成功");
            iv_sign_day.setText("已连续签到"+day+"天");
        }



    }


    @OnClick(R.id.iv_sign_diss)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_diss:
                dismiss();
        }
    }

    private SendListener mSendListener;

    public interface SendListener {
        void Send();
    }

    /**
     * Stores the callback that setSend calls. null makes setSend do nothing.
     */
    public void setSendListener(SendListener sendListener) {
        this.mSendListener = sendListener;
    }

    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

}
