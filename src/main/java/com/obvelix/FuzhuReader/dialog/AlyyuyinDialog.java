/*
 * Shows a bottom-anchored sheet that spans the full width of the display. In one case it prompts
 * for activation; in the other it shows a discounted price, with an optional crossed-out original
 * price and tip. The constructor only inflates the layout and stores the values. onCreate sets the
 * content, binds the views, sizes the window, makes the status bar transparent, and then picks
 * which views are visible. Each click is turned into a code (0, 1 or 2) and passed to the
 * SendListener. The dialog never dismisses itself, so the listener must do that.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.FuzhuReader.R;

import java.lang.reflect.Field;

public class AlyyuyinDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dissum)
    TextView tv_dissum;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip_huode)
    TextView tv_tip_huode;
    @BindView(R.id.ll_alyyuyin_bottom)
    LinearLayout ll_alyyuyin_bottom;
    @BindView(R.id.tv_goumai)
    TextView tv_goumai;
    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.tv_costsum)
    TextView tv_costsum;
    @BindView(R.id.custom_button)
    TextView custom_button;

    private SendListener mSendListener;
    private View customView;
    private Context context;

    private String COSTSUM;
    private String DISSUM;
    private String DISTIP;
    private int HIDEMEMBERBTN;
    private int ISACTIVE;


    /**
     * context must be an Activity, because onCreate casts it. When ISACTIVE is not 1, DISTIP and
     * COSTSUM must be non-null, because equals is called on them. The layout is inflated with no
     * parent, so the window width is set by hand in onCreate.
     */
    public AlyyuyinDialog(Context context,String COSTSUM,String DISSUM,String DISTIP,int HIDEMEMBERBTN,int ISACTIVE) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_alyyuyin, null);
        this.context = context;
        this.COSTSUM = COSTSUM;
        this.DISSUM =DISSUM ;
        this.DISTIP =  DISTIP;
        this.HIDEMEMBERBTN = HIDEMEMBERBTN;
        this.ISACTIVE = ISACTIVE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // This must follow setContentView, because the binding looks the views up in the window's
        // decor view. Binding earlier would leave them missing.
        ButterKnife.bind(this);
        // 获得当前窗体
        Window window = this.getWindow();

        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();

        // 设置当前窗体为充满屏幕状态
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Sets the width to the full display width in pixels, for example 1080 on a
        // 1080-pixel-wide screen. The height keeps the window's own value.
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);

        if (window != null) {
            // 5.0及以上：将状态栏设置成透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // On API 24 and above, reflection clears a scrim colour held in a
                        // framework-internal DecorView field. Any failure, such as the class or
                        // field being absent, is swallowed, and the default tint stays.
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {
                    }
                }
            }
        }
        // In the activation case, only the prompt and a single button labelled "点此激活" show.
        // onClick reads that label to choose code 1, so the two strings must stay identical.
        if (ISACTIVE == 1){
            tv_tip_huode.setVisibility(View.VISIBLE);
            custom_button.setVisibility(View.VISIBLE);
            custom_button.setText("点此激活");
            ll_tip.setVisibility(View.GONE);
            ll_alyyuyin_bottom.setVisibility(View.GONE);
        }else {
            tv_tip_huode.setVisibility(View.GONE);
            ll_tip.setVisibility(View.VISIBLE);
            // HIDEMEMBERBTN of 1 swaps the two-button bottom bar for the single "购买" button. Any
            // other value shows the bottom bar instead.
            if (HIDEMEMBERBTN==1){
                custom_button.setVisibility(View.VISIBLE);
                custom_button.setText("购买");
                ll_alyyuyin_bottom.setVisibility(View.GONE);
            }else {
                custom_button.setVisibility(View.GONE);
                ll_alyyuyin_bottom.setVisibility(View.VISIBLE);
            }

            // An empty DISTIP hides the tip line. A null DISTIP throws NullPointerException here.
            if (DISTIP.equals("")){
                tv_tip.setVisibility(View.GONE);
            }else {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(DISTIP);
            }
            // The original price is shown only when COSTSUM is not "0". For example, "30" is shown
            // as "30元" with a strike-through line.
            if (COSTSUM.equals("0")){
                tv_costsum.setVisibility(View.GONE);
            }else {
                tv_costsum.setVisibility(View.VISIBLE);
                tv_costsum.setText(COSTSUM+"元");
                tv_costsum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Always set in this branch. For example, "25" displays as "25元".
            tv_dissum.setText(DISSUM+"元");
        }
    }

    /**
     * ButterKnife wires these three ids to this method through the binding class, which debounces
     * rapid taps.
     */
    @OnClick({R.id.tv_goumai, R.id.tv_huiyuan, R.id.custom_button})
    @Override
    public void onClick(View view) {
        // Codes sent: tv_goumai gives 0, tv_huiyuan gives 2, and custom_button gives 1 or 0
        // depending on its label.
        switch (view.getId()) {
            case R.id.tv_goumai:
                setSend(0);
                break;
            case R.id.tv_huiyuan:
                setSend(2);
                break;
            case R.id.custom_button:
                // The code is chosen from the button's label, not from ISACTIVE. Any label other
                // than "点此激活", such as "购买", sends 0, the same code as tv_goumai.
                if (custom_button.getText().toString().trim().equals("点此激活")){
                    setSend(1);
                }else {
                    setSend(0);
                }

                break;
        }
    }

    public void setSendListener(SendListener sendListener) {
        mSendListener = sendListener;
    }

    public interface SendListener {
        void Send(int type);
    }

    /**
     * With no listener set, the click is silently dropped.
     */
    private void setSend(int type) {
        if (mSendListener != null) {
            mSendListener.Send(type);
        }
    }
}
