/*
 * Verifies the user through the phone number passed in. It shows that number masked, lets the user
 * request an SMS code, and enables the confirm button only while the typed code passes
 * UIUtils.checkCode. Requests go to IdentityPresenter, which calls startCountDown when the
 * countdown should begin. The "type" extra chooses the button label and is passed on to
 * startNewPhone. When a screen started with request code 100 returns RESULT_OK, this one passes
 * RESULT_OK on and closes.
 */
package com.obvelix.FuzhuReader.activity.login.identity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.CounterDownButton;

import java.lang.ref.WeakReference;

public class IdentityActivity extends BaseActivity implements IdentityModel.View {


    @BindView(R.id.identity_pwd_counterdownbutton)
    CounterDownButton identity_pwd_counterdownbutton;
    @BindView(R.id.tv_identity_phone)
    TextView tv_identity_phone;
    @BindView(R.id.ed_identity_pwd)
    EditText ed_identity_pwd;
    @BindView(R.id.identity_pwd_iv)
    View identity_pwd_iv;
    @BindView(R.id.btn_check_new_identity)
    TextView btn_check_new_identity;

    private String phone = "";
    private String pwd = "";
    /**
     * These fixed codes are sent with the SMS request, and the label text shows +86 literally.
     */
    private String DCODE = "86";
    private String CCODE = "CN";
    private IdentityPresenter mPresenter;
    private Intent mIntent;
    private String type = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_identity_verification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("身份验证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new IdentityPresenter(new WeakReference<IdentityModel.View>(this).get(), this);
        mIntent = getIntent();
        // Concatenating with an empty string means phone and type are never null; a missing extra
        // becomes the text "null".
        phone = mIntent.getStringExtra("phone") + "";
        type = mIntent.getStringExtra("type") + "";
    }

    @Override
    protected void initDate() {
        tv_identity_phone.setText("验证已绑定手机号 +86 " + UIUtils.getStarMobile(phone));
        // Any other type value keeps the label from the layout.
        if (type.equals("jiebang")){
            btn_check_new_identity.setText("立即注销");
        }else if (type.equals("xiugaimima")){
            btn_check_new_identity.setText("下一步");
        }
        EditTextUtils.clearButtonListener(ed_identity_pwd, identity_pwd_iv);
        ed_identity_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pwd follows every edit, and the button's enabled state and background follow
                // checkCode on the whole text.
                pwd = ed_identity_pwd.getText().toString();
                if(UIUtils.checkCode(pwd)){
                    btn_check_new_identity.setEnabled(true);
                    btn_check_new_identity.setBackgroundResource(R.mipmap.button_true);
                }else {
                    btn_check_new_identity.setEnabled(false);
                    btn_check_new_identity.setBackgroundResource(R.mipmap.button_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        identity_pwd_counterdownbutton.setOnClickListener(v -> mPresenter.getSMSCode(phone, DCODE, CCODE));
        // The first argument is the countdown button's current text and the third is the typed
        // code.
        btn_check_new_identity.setOnClickListener(v -> mPresenter.startNewPhone(identity_pwd_counterdownbutton.getText().toString(),
                phone, ed_identity_pwd.getText().toString(), type));
    }

    @Override
    public void startCountDown() {
        // Counts down from 60; the presenter decides when this is called.
        identity_pwd_counterdownbutton.startCountDown(60);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; any other result leaves this screen open.
        if (resultCode==RESULT_OK && requestCode==100){
            setResult(RESULT_OK);
            finish();
        }
    }

}
