/*
 * Runs the password login screen: the user types an account and password, and the login button is
 * enabled only while both pass the UIUtils checks. Every click is handed to
 * PassworkLoginPresenter, which answers through the View callbacks setVisibilityxiyi and
 * HideAndShow. The "XML" extra is reduced to a caller tag that the presenter receives at
 * construction. Results from the other login screens are forwarded to the presenter, and the
 * screen closes itself once the login preference is set.
 */
package com.obvelix.FuzhuReader.activity.login.passworklogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import java.lang.ref.WeakReference;

public class PassworkLogin extends BaseActivity implements PassworkLoginModel.View {

    @BindView(R.id.pass_password_false)
    ImageView pass_password_false;
    @BindView(R.id.pass_password_true)
    ImageView pass_password_true;
    @BindView(R.id.pass_number)
    EditText pass_number;
    @BindView(R.id.pass_number_iv)
    View pass_number_iv;
    @BindView(R.id.pass_password)
    EditText pass_password;
    @BindView(R.id.pass_password_iv)
    View pass_password_iv;
    @BindView(R.id.pass_phonelogin)
    TextView pass_phonelogin;
    @BindView(R.id.xieyi_normal)
    ImageView xieyi_normal;
    @BindView(R.id.xieyi_selector)
    ImageView xieyi_selector;
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;
    @BindView(R.id.tv_provision)
    TextView tv_provision;
    @BindView(R.id.tv_wb)
    TextView tv_wb;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.btn_get_pass)
    TextView btn_get_pass;
    /**
     * Created in initView, and every click listener registered in initDate calls into it.
     */
    private PassworkLoginPresenter mPresenter;
    private Intent mIntent;
    /**
     * Caller tag read in initView: one of the four accepted values, otherwise "MFragment".
     */
    private String xml;
    /**
     * Holds the most recently created instance. It is assigned in initView and cleared in onDestroy.
     */
    public static PassworkLogin instance = null;

    @Override
    protected int getLayout() {
        return R.layout.passwork_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("密码登录", v -> finish());
        mIntent = getIntent();
        // Appending "" turns a missing extra (null) into the string "null", so the switch cannot
        // throw; "null" then falls through to the default and becomes "MFragment".
        xml = mIntent.getStringExtra("XML") + "";
        // Unknown callers are treated as coming from MFragment
        switch (xml) {
            case "BookReadnew":
            case "BookRead":
            case "account":
            case "phonelogin":
                break;
            default:
                xml = "MFragment";
        }
        // get() is called right away while this activity is still strongly referenced, so the
        // presenter receives the activity itself.
        WeakReference<PassworkLogin> weakReference = new WeakReference<>(this);
        mPresenter = new PassworkLoginPresenter(weakReference.get(),xml,this);
        instance = this;
    }

    @Override
    protected void initDate() {
        EditTextUtils.clearButtonListener(pass_number,pass_number_iv);
        EditTextUtils.clearButtonListener(pass_password,pass_password_iv);
        // Both watchers test both fields, so editing either one keeps the button state correct;
        // for example, a valid account with a failing password leaves it disabled with the
        // button_false background.
        pass_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UIUtils.checkAccount(pass_number.getText().toString())) {
                    if (UIUtils.checkPwd(pass_password.getText().toString())) {
                        btn_get_pass.setEnabled(true);
                        btn_get_pass.setBackgroundResource(R.mipmap.button_true);
                    } else {
                        btn_get_pass.setEnabled(false);
                        btn_get_pass.setBackgroundResource(R.mipmap.button_false);
                    }
                } else {
                    btn_get_pass.setEnabled(false);
                    btn_get_pass.setBackgroundResource(R.mipmap.button_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checks the account again when the field loses focus, so a short account is reported even
        // if the password field is never touched.
        pass_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!UIUtils.checkAccount(pass_number.getText().toString())) {
                        btn_get_pass.setEnabled(false);
                        btn_get_pass.setBackgroundResource(R.mipmap.button_false);
                        // The toast only appears on focus loss and only for an invalid account;
                        // the password is not checked here.
                        UIUtils.showToast(UIUtils.getContext(),"账户输入字符不得少于4个");
                    }
                }
            }
        });

        pass_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UIUtils.checkAccount(pass_number.getText().toString())) {
                    if (UIUtils.checkPwd(pass_password.getText().toString())) {
                        btn_get_pass.setEnabled(true);
                        btn_get_pass.setBackgroundResource(R.mipmap.button_true);
                    } else {
                        btn_get_pass.setEnabled(false);
                        btn_get_pass.setBackgroundResource(R.mipmap.button_false);
                    }
                } else {
                    btn_get_pass.setEnabled(false);
                    btn_get_pass.setBackgroundResource(R.mipmap.button_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts disabled until a text watcher finds both fields valid.
        btn_get_pass.setEnabled(false);
        // The presenter tells views apart inside onViewClick; for the agreement and password-eye
        // icons it answers through setVisibilityxiyi or HideAndShow.
        xieyi_normal.setOnClickListener(view -> mPresenter.onViewClick(view));
        xieyi_selector.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_perpoprovision.setOnClickListener(view -> mPresenter.startWeb("用户协议","http://h5.reader.example//fuzhu_html/useragreement.html"));
        tv_provision.setOnClickListener(view -> mPresenter.startWeb("隐私政策","http://h5.reader.example//fuzhu_html/andprivacy.html"));
        pass_phonelogin.setOnClickListener(view -> mPresenter.onViewClick(view));
        pass_password_false.setOnClickListener(view -> mPresenter.onViewClick(view));
        pass_password_true.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_wb.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_wx.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_qq.setOnClickListener(view -> mPresenter.onViewClick(view));
        // Sends the trimmed field values; the watchers validated the untrimmed text.
        btn_get_pass.setOnClickListener(view -> mPresenter.pwdLogOn(pass_number.getText().toString().trim(),pass_password.getText().toString().trim()));
        // On the GOOGLEPLAY channel the Weibo and QQ entries are made INVISIBLE rather than GONE,
        // so they keep their layout space; WeChat stays visible on every channel.
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")) {
            tv_wb.setVisibility(View.INVISIBLE);
            tv_qq.setVisibility(View.INVISIBLE);
        }else {
            tv_wb.setVisibility(View.VISIBLE);
            tv_qq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one of the two agreement images, hiding the other with GONE so it takes no
     * space.
     */
    @Override
    public void setVisibilityxiyi(boolean isExtraSelected) {
        if (isExtraSelected) {
            xieyi_selector.setVisibility(View.VISIBLE);
            xieyi_normal.setVisibility(View.GONE);
        } else {
            xieyi_normal.setVisibility(View.VISIBLE);
            xieyi_selector.setVisibility(View.GONE);
        }
    }

    @Override
    public void HideAndShow(boolean isShowPassWord) {
        if (isShowPassWord) {
            pass_password_false.setVisibility(View.VISIBLE);
            pass_password_true.setVisibility(View.GONE);
            pass_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pass_password_false.setVisibility(View.GONE);
            pass_password_true.setVisibility(View.VISIBLE);
            pass_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 100 finishes the screen whatever the request was, but the forwarding
        // below still runs for that result.
        if (resultCode == 100) {
            finish();
        }
        // 11101: Tencent QQ login request code
        if (requestCode == 11101) {
            mPresenter.getTencent(requestCode,resultCode,data);
        }
        // Called for every result, whatever its request code, so the presenter must ignore results
        // that are not its own.
        mPresenter.getWeibo(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen after a login elsewhere that set
        // "is_user_login_showed" closes it at once.
        boolean login = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed",false);
        if (login){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so destroying an older instance does
        // not wipe out a newer one set in initView.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
