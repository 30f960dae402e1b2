/*
 * Lets the user enter a new password after the identity check: phone and code come from the
 * starting intent, the submit button is enabled only for passwords of at least six characters, and
 * a click sends phone, code and the typed password to NewPassPresenter. The presenter routes
 * eye-icon clicks back through HideAndShow to mask or reveal the text.
 */
package com.obvelix.FuzhuReader.activity.login.newpass;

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
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.StringUtils;

import java.lang.ref.WeakReference;

public class NewPassActivity extends BaseActivity implements NewPassModel.View {

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.phonehome_password_iv)
    View phonehome_password_iv;
    @BindView(R.id.btn_login)
    TextView btn_login;

    @BindView(R.id.phone_password_false)
    ImageView phone_password_false;
    @BindView(R.id.phone_password_true)
    ImageView phone_password_true;

    private NewPassPresenter mPresenter;
    private Intent mIntent;
    private String phone ="";
    private String code ="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("身份验证", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The WeakReference is dereferenced at once, so the presenter receives an ordinary
        // reference to this activity as its view.
        mPresenter = new NewPassPresenter(new WeakReference<NewPassModel.View>(this).get(), this);
        mIntent = getIntent();
        // The "" + prefix turns a missing extra into the text "null" rather than a null reference.
        phone =""+mIntent.getStringExtra("phone");
        code = ""+mIntent.getStringExtra("code");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_pass;
    }

    @Override
    protected void initDate() {
        EditTextUtils.clearButtonListener(et_pwd, phonehome_password_iv);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so the button follows the current text; until the first edit
            // it keeps the state set by the layout.
            @Override
            public void afterTextChanged(Editable s) {
                if (!checkPwd(et_pwd.getText().toString())) {
                    //密码为空或小于最小长度则禁用按钮
                    btn_login.setEnabled(false);
                    btn_login.setBackgroundResource(R.mipmap.button_false);
                }else{
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundResource(R.mipmap.button_true);
                }
            }
        });

        // Both eye icons go to the same presenter method, which tells them apart by view id.
        phone_password_false.setOnClickListener(view -> mPresenter.onViewClick(view));
        phone_password_true.setOnClickListener(view -> mPresenter.onViewClick(view));
        // The password is read at click time; phone and code are the values captured in initView.
        btn_login.setOnClickListener(view -> mPresenter.editUserPwd(phone,code,et_pwd.getText().toString()));
    }

    /**
     * Empty text fails the first check; "abc12" with five characters fails the length test;
     * "abc123" passes.
     */
    private boolean checkPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)){
            return false;
        }
        if (pwd.length() < 6) { // 检测密码
            return false;
        }
        return true;
    }
    @Override
    public void HideAndShow(boolean isShow) {
        if (isShow){
            phone_password_false.setVisibility(View.VISIBLE);
            phone_password_true.setVisibility(View.GONE);
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            phone_password_false.setVisibility(View.GONE);
            phone_password_true.setVisibility(View.VISIBLE);
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

}
