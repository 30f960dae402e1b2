/*
 * Screen for logging in with a phone number and an SMS code. It hands every button action to a
 * PhoneLoginPresenter and implements startCountDown and setVisibilityxiyi as that presenter's View
 * callbacks. initView must run before initDate, because the click listeners call mPresenter. Two
 * text watchers recheck both fields on each edit and keep btn_get_phone enabled only when the
 * number fits the current area code and the code passes checkCode. DCODE and CCODE start as 86 and
 * CN and change only when the country picker returns result COUNTRY; the watchers, the SMS request
 * and the login call all read them.
 */
package com.obvelix.FuzhuReader.activity.login.phonelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.CounterDownButton;

import java.lang.ref.WeakReference;

public class PhoneLoginActivity extends BaseActivity implements PhoneLoginModel.View {
    private PhoneLoginPresenter mPresenter;
    private Intent mIntent;

    @BindView(R.id.tv_wb)
    TextView tv_wb;//微博
    @BindView(R.id.tv_qq)
    TextView tv_qq;//qq
    @BindView(R.id.tv_wx)
    TextView tv_wx;//微信
    @BindView(R.id.btn_country)
    TextView btn_country;//国家
    @BindView(R.id.xieyi_selector)
    ImageView xieyi_selector;//复选框-选中
    @BindView(R.id.xieyi_normal)
    ImageView xieyi_normal;//复选框

    @BindView(R.id.long_number)
    EditText long_number;//手机号
    @BindView(R.id.iv)
    View iv;//手机号清除按钮
    @BindView(R.id.get_phone_CounterDownButton)
    CounterDownButton get_phone_CounterDownButton;//获取验证码
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;//用户协议
    @BindView(R.id.tv_provision)
    TextView tv_provision;//隐私政策
    @BindView(R.id.pl_passlogin)
    TextView pl_passlogin;//密码登录
    @BindView(R.id.pl_password_iv)
    View pl_password_iv;//验证码清除按钮
    @BindView(R.id.pl_password)
    EditText pl_password;//验证码
    @BindView(R.id.btn_get_phone)
    TextView btn_get_phone;//快速登录

    /**
     * Source tag read from the launching intent's XML extra, reduced in initView to one of five
     * values and handed to the presenter.
     */
    private String xml;

    private String phone = "";//手机号码
    private String pwd = "";//验证码
    private String DCODE = "86";//区号
    private String CCODE = "CN";//国别标识

    /**
     * Matched against resultCode, not requestCode, in onActivityResult.
     */
    private static final int COUNTRY = 55;//区号选择返回的结果码

    /**
     * Static and set in initView; onDestroy clears it only while it still points to this activity,
     * so a newer instance that replaced it is kept.
     */
    public static PhoneLoginActivity instance;//当前实例
    @Override
    protected int getLayout() {
        return R.layout.phone_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("验证码登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIntent = getIntent();
        // Prefixing "" turns a missing extra into the text "null" rather than a null reference,
        // which the switch would throw on; that text falls to the default case, so it ends up as
        // MFragment like "settings" would, while "account" is kept as is.
        xml = "" + mIntent.getStringExtra("XML");
        //未知来源统一按 MFragment 处理
        switch (xml) {
            case "account":
            case "BookRead":
            case "phonelogin":
            case "BookReadnew":
                break;
            default:
                xml = "MFragment";
                break;
        }
        WeakReference<PhoneLoginActivity> mWeakReference = new WeakReference<PhoneLoginActivity>(this);
        // The weak reference is dereferenced at once, so the presenter receives a plain reference
        // to this activity.
        mPresenter = new PhoneLoginPresenter(mWeakReference.get(), xml, PhoneLoginActivity.this);
        instance = this;
    }

    @Override
    protected void initDate() {
        // Login starts disabled; only the two text watchers below can turn it on.
        btn_get_phone.setEnabled(false);

        EditTextUtils.clearButtonListener(long_number, iv);
        EditTextUtils.clearButtonListener(pl_password, pl_password_iv);

        tv_qq.setOnClickListener(v -> mPresenter.onViewClick(v));
        tv_wx.setOnClickListener(v -> mPresenter.onViewClick(v));
        tv_wb.setOnClickListener(v -> mPresenter.onViewClick(v));

        // Passes the current area code to the picker; the chosen one comes back through
        // onActivityResult under result COUNTRY.
        btn_country.setOnClickListener(v -> mPresenter.getChangeCount(this, DCODE));
        // Reads the number at click time, trimmed, together with the current DCODE and CCODE; this
        // listener does not start the countdown itself, startCountDown is the callback for that.
        get_phone_CounterDownButton.setOnClickListener(v -> mPresenter.getSMSCode(long_number.getText().toString().trim(), DCODE, CCODE));
        tv_perpoprovision.setOnClickListener(v -> mPresenter.startWeb("用户协议", "http://h5.app.example//fuzhu_html/useragreement.html"));
        tv_provision.setOnClickListener(v -> mPresenter.startWeb("隐私政策", "http://h5.app.example//fuzhu_html/andprivacy.html"));
        xieyi_normal.setOnClickListener(v -> mPresenter.onViewClick(v));
        xieyi_selector.setOnClickListener(v -> mPresenter.onViewClick(v));
        pl_passlogin.setOnClickListener(v -> mPresenter.onViewClick(v));
        // Sends the trimmed number and code; while the watchers keep the button disabled, clicks
        // do not reach this listener.
        btn_get_phone.setOnClickListener(v -> mPresenter.vCodeLogOn(long_number.getText().toString().trim(), DCODE, pl_password.getText().toString().trim()));

        //手机号输入框
        long_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields are reread because an edit to either one decides whether login is
                // allowed. Area code 86 is checked with isPhone and any other code with newPhone,
                // so the chosen country changes which numbers pass.
                phone = "" + long_number.getText().toString();
                pwd = "" + pl_password.getText().toString();
                boolean isPhone;
                if (DCODE.equals("86")) {
                    isPhone = UIUtils.isPhone(phone);
                } else {
                    isPhone = UIUtils.newPhone(phone);
                }
                // Example: with DCODE 86, a number that isPhone accepts plus a code that checkCode
                // accepts enables the button and shows button_true; clearing either field switches
                // back to disabled with button_false.
                if (isPhone && UIUtils.checkCode(pwd)) {
                    btn_get_phone.setEnabled(true);
                    btn_get_phone.setBackgroundResource(R.mipmap.button_true);
                } else {
                    btn_get_phone.setEnabled(false);
                    btn_get_phone.setBackgroundResource(R.mipmap.button_false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //验证码输入框
        pl_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pwd = "" + pl_password.getText().toString();
                phone = "" + long_number.getText().toString();
                boolean isPhone;
                if (DCODE.equals("86")) {
                    isPhone = UIUtils.isPhone(phone);
                } else {
                    isPhone = UIUtils.newPhone(phone);
                }
                // Same outcome as the number watcher, split into two false branches: a failing
                // code and a failing number each disable the button.
                boolean isCheckCode = UIUtils.checkCode(pwd);
                if (!isCheckCode) {
                    btn_get_phone.setEnabled(false);
                    btn_get_phone.setBackgroundResource(R.mipmap.button_false);
                } else if (!isPhone) {
                    btn_get_phone.setEnabled(false);
                    btn_get_phone.setBackgroundResource(R.mipmap.button_false);
                } else {
                    btn_get_phone.setEnabled(true);
                    btn_get_phone.setBackgroundResource(R.mipmap.button_true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only tv_wb and tv_qq depend on the channel, and tv_wx always stays visible; INVISIBLE
        // keeps the space of the hidden entries in the layout.
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")) {//Google Play 渠道隐藏微博和QQ登录
            tv_wb.setVisibility(View.INVISIBLE);
            tv_qq.setVisibility(View.INVISIBLE);
        } else {//正常渠道
            tv_wb.setVisibility(View.VISIBLE);
            tv_qq.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, so the picker is recognised by result 55 whatever request code
        // started it, and result 100 closes this screen.
        switch (resultCode) {
            case COUNTRY:
                if (!data.getStringExtra("DCODE").equals(DCODE)) {
                    DCODE = "" + data.getStringExtra("DCODE");
                }
                if (!data.getStringExtra("CCODE").equals(CCODE)) {
                    CCODE = "" + data.getStringExtra("CCODE");
                }
                // The maximum length of the number field follows the area code: 11 characters for
                // 86 and 20 for any other code.
                btn_country.setText("+" + DCODE);
                if (DCODE.equals("86")) {
                    long_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    long_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }
                break;
            case 100:
                finish();
                break;
            default:
                break;
        }
        /**
         * 微博  和  qq登录
         */
        if (requestCode == 11101) {
            mPresenter.getTencent(requestCode, resultCode, data);
        }
        mPresenter.getWeibo(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startCountDown() {
        // View callback that starts the button's countdown with the value 60.
        get_phone_CounterDownButton.startCountDown(60);
    }

    @Override
    public void setVisibilityxiyi(boolean checked) {
        // Exactly one of the two checkbox images is visible at a time: the selector image when
        // checked, the normal image otherwise.
        if (checked) {
            xieyi_selector.setVisibility(View.VISIBLE);
            xieyi_normal.setVisibility(View.GONE);
        } else {
            xieyi_selector.setVisibility(View.GONE);
            xieyi_normal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen on every resume once the stored is_user_login_showed flag reads true;
        // the default of false keeps it open when the key is absent.
        if (preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
