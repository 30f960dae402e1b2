/*
 * A stop-timer picker for read-aloud that sits at the bottom of the screen at full width, with
 * four choices: none, 15, 30 or 60 minutes. Tapping a row stores the minutes in the time field,
 * passes them to the SpeechTimingListener and moves the check icon to that row through background.
 * The back icon only asks the listener to finish. Config is used here only for the day/night flag,
 * which setnight applies on every onStart. The chosen time lives only in this instance, so a new
 * dialog starts out showing none.
 */
package com.obvelix.FuzhuReader.ReadList.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.utils.UIUtils;

/**
 * 朗读定时
 */

public class SpeechTimingDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until setSpeechTimingListener is called. Until then, taps still move the check icon but
     * nothing is forwarded.
     */
    private SpeechTimingListener mSpeechTimingListener;//朗读定时接口
    private ImageView ivNone, iv15, iv30, iv60, ivTimingBack;
    private RelativeLayout rlNone, rl15, rl30, rl60;
    /**
     * Minutes of the current choice: 0, 15, 30 or 60. 0 means no timer and is the starting value.
     */
    private int time = 0;//定时
    private Config config;
    private LinearLayout ll_speech_timing;
    private TextView tv_timing,tv_none,tv_15,tv_30,tv_60,view_none,view_15,view_30;

    public SpeechTimingDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SpeechTimingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Uses the setting_dialog style, the same style the read-aloud panel uses.
     */
    public SpeechTimingDialog(Context context) {
        this(context, R.style.setting_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.speech_timing);
        config=new Config(UIUtils.getContext());
        // 初始化视图
        assignViews();
        // 初始化事件
        initEvent();
        // 宽度铺满屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Widens the window to the display's width so the picker spans the bottom edge.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        //背景
        background(time);
    }

    /**
     * 初始化视图
     */
    private void assignViews() {
        ivTimingBack = (ImageView) findViewById(R.id.iv_timing_back);
        rlNone = (RelativeLayout) findViewById(R.id.rl_none);
        ivNone = (ImageView) findViewById(R.id.iv_none);
        rl15 = (RelativeLayout) findViewById(R.id.rl_15);
        iv15 = (ImageView) findViewById(R.id.iv_15);
        rl30 = (RelativeLayout) findViewById(R.id.rl_30);
        iv30 = (ImageView) findViewById(R.id.iv_30);
        rl60 = (RelativeLayout) findViewById(R.id.rl_60);
        iv60 = (ImageView) findViewById(R.id.iv_60);
        ll_speech_timing=(LinearLayout) findViewById(R.id.ll_speech_timing);
        tv_timing=(TextView) findViewById(R.id.tv_timing);
        tv_none=(TextView) findViewById(R.id.tv_none);
        tv_15=(TextView) findViewById(R.id.tv_15);
        tv_30=(TextView) findViewById(R.id.tv_30);
        tv_60=(TextView) findViewById(R.id.tv_60);
        view_none=(TextView) findViewById(R.id.view_none);
        view_15=(TextView) findViewById(R.id.view_15);
        view_30=(TextView) findViewById(R.id.view_30);
    }
    @Override
    protected void onStart() {
        super.onStart();
        setnight();
    }
    //设置夜间模式
    private void setnight(){
        // True selects the dark palette: dark background, light text and darker divider rows.
        // False restores the light one. Because this runs from onStart, it repaints on each show
        // and picks up a theme change made while the dialog was hidden.
        if (config.getDayOrNight()){
            ll_speech_timing.setBackgroundResource(R.color.black1);
            ivTimingBack.setBackgroundResource(R.mipmap.read_icon_return);
            tv_timing.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_none.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_15.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_30.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_60.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_none.setBackgroundResource(R.color.black29);
            view_15.setBackgroundResource(R.color.black29);
            view_30.setBackgroundResource(R.color.black29);
        }else {
            ll_speech_timing.setBackgroundResource(R.color.white);
            ivTimingBack.setBackgroundResource(R.mipmap.read_icon_return_b);
            tv_timing.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_none.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_15.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_30.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_60.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_none.setBackgroundResource(R.color.greyEA);
            view_15.setBackgroundResource(R.color.greyEA);
            view_30.setBackgroundResource(R.color.greyEA);
        }
    }
    /**
     * 初始化事件
     */
    private void initEvent() {
        ivTimingBack.setOnClickListener(this);
        rlNone.setOnClickListener(this);
        rl15.setOnClickListener(this);
        rl30.setOnClickListener(this);
        rl60.setOnClickListener(this);
    }

    //点击后背景
    private void background(int i){
        // Shows exactly one check icon for 0, 15, 30 or 60. Any other value matches no case and
        // leaves the icons as they were.
        switch (i){
            case 0:
                ivNone.setVisibility(View.VISIBLE);
                iv15.setVisibility(View.GONE);
                iv30.setVisibility(View.GONE);
                iv60.setVisibility(View.GONE);
                break;
            case 15:
                ivNone.setVisibility(View.GONE);
                iv15.setVisibility(View.VISIBLE);
                iv30.setVisibility(View.GONE);
                iv60.setVisibility(View.GONE);
                break;
            case 30:
                ivNone.setVisibility(View.GONE);
                iv15.setVisibility(View.GONE);
                iv30.setVisibility(View.VISIBLE);
                iv60.setVisibility(View.GONE);
                break;
            case 60:
                ivNone.setVisibility(View.GONE);
                iv15.setVisibility(View.GONE);
                iv30.setVisibility(View.GONE);
                iv60.setVisibility(View.VISIBLE);
                break;
        }

    }
    @Override
    public void onClick(View v) {
        // Each timer row sets time, forwards it and then repaints. For example, tapping the 30 row
        // calls setTime(30) and leaves only iv30 visible.
        switch (v.getId()) {
            case R.id.iv_timing_back:
                // The back icon does not dismiss the dialog itself; closing is left to the
                // listener's setFinish.
                setFinish();//返回
                break;
            case R.id.rl_none:
                time = 0;
                setTime(time);
                background(time);
                break;
            case R.id.rl_15:
                time = 15;
                setTime(time);
                background(time);
                break;
            case R.id.rl_30:
                time = 30;
                setTime(time);
                background(time);
                break;
            case R.id.rl_60:
                time = 60;
                setTime(time);
                background(time);
                break;
        }
    }
    /**
     * 设置时间事件
     */
    private void setTime(int minutes) {
        // Forwards whole minutes, sending 0 for the none row.
        if (mSpeechTimingListener != null) {
            mSpeechTimingListener.setTime(minutes);
        }
    }
    /**
     * 设置返回键事件
     */
    private void setFinish() {
        if (mSpeechTimingListener != null) {
            mSpeechTimingListener.setFinish();
        }
    }
    public void setSpeechTimingListener(
            SpeechTimingListener mSpeechTimingListener) {
        this.mSpeechTimingListener = mSpeechTimingListener;
    }

    /**
     * 朗读定时接口
     *
     */
    public interface SpeechTimingListener {
        void setFinish();   // 返回
        /**
         * Receives the chosen minutes, with 0 meaning no timer.
         */
        void setTime(int i);// 时间间隔
    }

}
