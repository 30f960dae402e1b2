/*
 * Shows the last account used to sign in (portrait, name and a button labelled with the login
 * method), with all three values read from preferences, and hands every click and activity result
 * to a ThirdLoginPresenter. The presenter calls back through setVisibilityxiyi to switch the
 * agreement checkbox images and the button background. initDate reads utils, presenter, typeuid,
 * type and name, which initView sets, so it must run after initView. A static field points to the
 * live instance from initView until onDestroy.
 */
package com.obvelix.FuzhuReader.activity.login.thirdlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.CircleImageView;

import java.lang.ref.WeakReference;

public class ThirdLoginActivity extends BaseActivity implements ThirdLoginModel.View{


    private Intent mIntent;
    @BindView(R.id.iv_member)
    CircleImageView iv_member;
    @BindView(R.id.third_name)
    TextView third_name;
    @BindView(R.id.btn_third_login)
    TextView btn_third_login;
    @BindView(R.id.xieyi_selector)
    ImageView xieyi_selector;
    @BindView(R.id.xieyi_normal)
    ImageView xieyi_normal;
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;
    @BindView(R.id.tv_provision)
    TextView tv_provision;
    @BindView(R.id.TextView_third_SignUp)
    TextView TextView_third_SignUp;

    private String name = "";
    private String typeuid = "";
    private String type = "";
    ThirdLoginPresenter presenter;
    private BitmapUtils utils;
    private String xml;
    /**
     * Set in initView and cleared in onDestroy only if it still refers to the instance being
     * destroyed.
     */
    public static ThirdLoginActivity instance;




    //设置布局样式
    @Override
    protected int getLayout() {
        return R.layout.activity_third_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("上次登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Assigned before the presenter is built so the static reference is already valid during
        // setup.
        instance  = this;
        mIntent = new Intent();
        mIntent = getIntent();//拿到该activity的intent方法引用
        utils = new BitmapUtils(UIUtils.getContext());
        // Prefixing "" turns a missing extra into the text "null", which then falls through to the
        // default branch and becomes "MFragment".
        xml = "" + mIntent.getStringExtra("XML");
        // 未知来源统一按 MFragment 处理
        switch (xml){
            case "phonelogin":
            case "BookReadnew":
            case "account":
            case "BookRead":
                break;
            default:
                xml = "MFragment";
                break;
        }
        name = preferences.getLoginuname(ThirdLoginActivity.this); // 上次的用户名称
        type = preferences.getLoginmethod(ThirdLoginActivity.this); // 登录方式
        typeuid = preferences.getLoginphone(ThirdLoginActivity.this); // 上次的用户手机号

        // get() runs while this activity is still strongly reachable, so report is this activity
        // itself.
        WeakReference<ThirdLoginActivity> weakReference = new WeakReference<ThirdLoginActivity>((ThirdLoginActivity) ThirdLoginActivity.this);
        ThirdLoginModel.View report = weakReference.get();
        // The presenter receives the normalised xml source and the stored login method, which it
        // can use when handling clicks.
        presenter = new ThirdLoginPresenter(report,ThirdLoginActivity.this,xml,type);
    }

    @Override
    protected void initDate() {
        String pic = "http://images.example/pic/portrait/";

        // typeuid must parse as a decimal int. The portrait path buckets by typeuid / 10000: for
        // "123456" the integer division gives 12, so the path ends "12/123456_100.gif".
        utils.display(iv_member, pic + Integer.parseInt(typeuid) / 10000 + "/" + typeuid + "_100.gif");
        third_name.setText(name);

        // Any other stored method leaves the button text as the layout defines it.
        if (type.equals("wx")) {
            btn_third_login.setText("微信登录");
        } else if (type.equals("qq")) {
            btn_third_login.setText("QQ登录");
        } else if (type.equals("wb")) {
            btn_third_login.setText("微博登录");
        }
        // All six clickable views share one handler, so the presenter has to tell them apart by
        // the view it is passed.
        TextView_third_SignUp.setOnClickListener(v -> presenter.onViewClick(v));
        tv_perpoprovision.setOnClickListener(v -> presenter.onViewClick(v));
        tv_provision.setOnClickListener(v -> presenter.onViewClick(v));
        xieyi_selector.setOnClickListener(v -> presenter.onViewClick(v));
        xieyi_normal.setOnClickListener(v -> presenter.onViewClick(v));
        btn_third_login.setOnClickListener(v -> presenter.onViewClick(v));
    }
    @Override
    public void setVisibilityxiyi(boolean isBt) {
        // true means the agreement is ticked and the enabled button background is used.
        if (isBt) {
            // 显示选中的图片, 隐藏没选中的
            xieyi_selector.setVisibility(View.VISIBLE);
            xieyi_normal.setVisibility(View.GONE);
            btn_third_login.setBackgroundResource(R.mipmap.button_true);
        } else {
            xieyi_selector.setVisibility(View.GONE);
            xieyi_normal.setVisibility(View.VISIBLE);
            btn_third_login.setBackgroundResource(R.mipmap.button_false);
        }
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击空白处隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UIUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Only a down event can hide the keyboard, and it then goes through the normal
            // Activity dispatch.
            return super.dispatchTouchEvent(ev);
        }

        // Other events go to the window first and reach onTouchEvent only if the window does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调的请求码
        if (requestCode == 11101) {
            // Every result, including the QQ one, is also offered to the Weibo handler.
            presenter.getTencent(requestCode,resultCode,data);
        }
        presenter.getWeibo(requestCode,resultCode,data);
        // A result code of 100 closes this screen with the same fade used by the title bar's back
        // action.
        if(resultCode == 100){
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the stored flag is set when the screen returns to the foreground, it closes at once.
        // The default is false when the flag is absent.
        if(preferences.getlogin(UIUtils.getContext(), "is_user_login_showed",false)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance from being cleared when an older one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
