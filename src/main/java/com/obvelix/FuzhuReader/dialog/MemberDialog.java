/*
 * Shows a bottom sheet for opening a membership, sized to the full display width and three
 * quarters of its height, with a transparent status bar and the given price in the layout's price
 * text. Two option rows set a payment code of 0 or 1 and swap their check images, and the confirm
 * button hands that code to the registered SendListener. Views and click handlers come from
 * MemberDialog_ViewBinding, which ButterKnife.bind runs in onCreate.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.reflect.Field;

/**
 * 类说明：会员开通
 */

public class MemberDialog extends Dialog implements View.OnClickListener {
    private View customView;
    private Context context;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_bg_vx)
    ImageView iv_bg_vx;
    @BindView(R.id.iv_bg_zfb)
    ImageView iv_bg_zfb;
    /**
     * Payment code passed to the listener: 0 for the rl_zfb row (the default on every new dialog),
     * 1 for the rl_wx row.
     */
    private int payment = 0;
    /**
     * Raw price text as given by the caller; it is only formatted in onCreate.
     */
    private String ITEMPRICE;
    private SendListener mSendListener;

    /**
     * The context must be an Activity, because onCreate casts it to reach the window manager.
     */
    public MemberDialog(Context mContext, String mItemPrice) {
        super(mContext);
        customView = LayoutInflater.from(mContext).inflate(R.layout.dialog_member, null);
        context = mContext;
        ITEMPRICE = mItemPrice;
        payment = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // Binding must follow setContentView, since views are looked up in the window's decor
        // view, which only holds the inflated layout after the content is set.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager wm = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Display d = wm.getDefaultDisplay();
        // Example: a 1080 x 1920 px display gives a 1080 px wide, 1440 px tall dialog, anchored to
        // the bottom by the gravity set above.
        wl.width = d.getWidth();
        wl.height = (int) (d.getHeight() * 0.75);
        window.setAttributes(wl);
//状态栏透明
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The field is internal to the platform, so any reflection failure is ignored and
                // the dialog still shows with the default status-bar tint.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {

                }
            }
        }
        String itemPrice = UIUtils.subZeroAndDot(ITEMPRICE);
        // The span below covers index 0 only, so for a formatted price "30" the three-character
        // text draws just the prefix character at 13dp while the digits keep the layout's size.
        String priceName = "\uffe5" + itemPrice;
        Spannable spannable = new SpannableStringBuilder(priceName);
        // dp2px is needed because this AbsoluteSizeSpan constructor takes pixels.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(UIUtils.dp2px(13.0F));//字体大小13dp
        spannable.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(spannable);
    }

    @Override
    @OnClick({R.id.iv_member_close, R.id.custom_button, R.id.rl_zfb, R.id.rl_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_close:
                dismiss();
                break;
            // Each row sets the code and swaps the two backgrounds, so exactly one image shows the
            // selected icon.
            case R.id.rl_zfb:
                payment = 0;
                iv_bg_vx.setBackgroundResource(R.mipmap.log_icon_selected);
                iv_bg_zfb.setBackgroundResource(R.mipmap.log_icon_unselected);
                break;
            case R.id.rl_wx:
                payment = 1;
                iv_bg_vx.setBackgroundResource(R.mipmap.log_icon_unselected);
                iv_bg_zfb.setBackgroundResource(R.mipmap.log_icon_selected);
                break;
            // The dialog stays open after confirming; dismissing it is left to the listener.
            case R.id.custom_button:
                setSend(payment);
                break;
            default:
                break;
        }
    }

    public void setSendListener(SendListener sendListener) {
        mSendListener = sendListener;
    }

    public interface SendListener {
        void Send(int payment);
    }

    /**
     * With no listener set, confirming does nothing.
     */
    private void setSend(int payment) {
        if (mSendListener != null) {
            mSendListener.Send(payment);
        }
    }
}
