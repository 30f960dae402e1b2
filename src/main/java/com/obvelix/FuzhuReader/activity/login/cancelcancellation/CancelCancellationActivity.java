/*
 * Lets a user undo a pending account cancellation by entering a phone number and a code in the
 * password field. Two text watchers recheck both fields on every edit and enable the confirm
 * button only when the number fits the rule for the current dialing code and the code passes
 * cancelcheckPwd. The countdown button asks the presenter for an SMS code, and the presenter calls
 * startCountDown after a successful send. The confirm button calls userRestore with the number
 * captured at that request. Picking a country through ChangeCountryActivity updates DCODE, CCODE,
 * the prefix label and the input length limit.
 */
package com.obvelix.FuzhuReader.activity.login.cancelcancellation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.login.changecountry.ChangeCountryActivity;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.PwdRuleUtil;
import com.obvelix.FuzhuReader.view.CounterDownButton;

public class CancelCancellationActivity extends BaseActivity implements CancelCancellationModel.View{
    CancelCancellationPresenter mPresenter;
    @BindView(R.id.btn_cancellation_country)
    TextView btn_cancellation_country;
    @BindView(R.id.ed_cancellation_account)
    EditText ed_cancellation_account;
    @BindView(R.id.cancellation_account_iv)
    View cancellation_account_iv;
    @BindView(R.id.ed_cancellation_pwd)
    EditText ed_cancellation_pwd;
    @BindView(R.id.cancellation_pwd_iv)
    View cancellation_pwd_iv;
    @BindView(R.id.btn_check_new_cancellation)
    TextView btn_check_new_cancellation;
    @BindView(R.id.cancellation_pwd_counterdownbutton)
    CounterDownButton cancellation_pwd_counterdownbutton;

    /**
     * Starts at dialing code 86 and country code CN; 86 selects the isPhone rule and, after a
     * country change, an 11-character limit, while any other code selects newPhone and 20.
     */
    private String DCODE = "86";
    private String CCODE = "CN";
    private String account ="";
    /**
     * Set only when an SMS code is requested, so confirming sends the number as it was then, even
     * if the field was edited afterwards.
     */
    private String phone ="";
    private String pwd ="";

    private Intent mIntent;
    private PhoneLoginBean mphoneLoginBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_cancel_cancellation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("取消账号注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIntent  = new Intent();
    }

    @Override
    protected void initDate() {
        mPresenter = new CancelCancellationPresenter(this, this);
        EditTextUtils.clearButtonListener(ed_cancellation_account, cancellation_account_iv);
        EditTextUtils.clearButtonListener(ed_cancellation_pwd, cancellation_pwd_iv);
        btn_cancellation_country.setText("+" + DCODE);
        // Starts disabled; only the watchers below enable it, once both fields pass.
        btn_check_new_cancellation.setEnabled(false);

        ed_cancellation_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are reread on each edit because s only holds this watcher's own
                // field.
                account = ed_cancellation_account.getText().toString()+"";
                pwd = ed_cancellation_pwd.getText().toString()+"";
                // f records whether the number passes the rule for the current dialing code; for
                // example, DCODE "86" is checked with isPhone and "852" with newPhone.
                boolean f = false;
                if(DCODE.equals("86")){
                    if(!PwdRuleUtil.isPhone(account)){

                    }else{
                        f = true;
                    }
                }else{
                    if(!PwdRuleUtil.newPhone(account)){

                    }else{
                        f = true;
                    }
                }
                // Enabled state and background are always set together, so the button's look
                // matches whether it responds.
                if(f){
                    if(!PwdRuleUtil.cancelcheckPwd(pwd)){
                        btn_check_new_cancellation.setEnabled(false);
                        btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_false);
                    }else{
                        btn_check_new_cancellation.setEnabled(true);
                        btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_true);
                    }
                }else{
                    btn_check_new_cancellation.setEnabled(false);
                    btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Runs the same check as the account watcher with the tests nested in the other order;
        // either way the button is enabled only when both pass.
        ed_cancellation_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd = ed_cancellation_pwd.getText().toString()+"";
                account = ed_cancellation_account.getText().toString()+"";
                boolean f = false;
                if(DCODE.equals("86")){
                    if(!PwdRuleUtil.isPhone(account)){

                    }else{
                        f = true;
                    }
                }else{
                    if(!PwdRuleUtil.newPhone(account)){

                    }else{
                        f = true;
                    }
                }
                if(!PwdRuleUtil.cancelcheckPwd(pwd)){
                    btn_check_new_cancellation.setEnabled(false);
                    btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_false);
                }else{
                    if(f){
                        btn_check_new_cancellation.setEnabled(true);
                        btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_true);
                    }else{
                        btn_check_new_cancellation.setEnabled(false);
                        btn_check_new_cancellation.setBackgroundResource(R.mipmap.button_false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        cancellation_pwd_counterdownbutton.setOnClickListener(v->{
            // Trimmed here, whereas account in the watchers is not trimmed.
            phone = ed_cancellation_account.getText().toString().trim();
            mPresenter.getSMSCode(phone, DCODE, CCODE);
        });

        btn_cancellation_country.setOnClickListener(v->{
            mIntent = new Intent(this, ChangeCountryActivity.class);
            mIntent.putExtra("DCODE",DCODE);
            // onActivityResult tests the result code, not this request code, for 55.
            startActivityForResult(mIntent, 55);
        });
        // Reads phone, DCODE and pwd at click time, so a country change after the SMS request
        // sends the new dialing code with the earlier number.
        btn_check_new_cancellation.setOnClickListener(v->mPresenter.userRestore(phone,DCODE, pwd));
    }

    @Override
    public void startCountDown() {
        // Called by the presenter only after a reply with RETCODE 200; 60 is the countdown length
        // handed to the button.
        cancellation_pwd_counterdownbutton.startCountDown(60);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 55){//地区码
            // Each code is replaced only when it differs; the prefix label and length filter are
            // redone either way.
            if(!data.getStringExtra("DCODE").equals(DCODE)){//国家地区码不同
                DCODE = ""+ data.getStringExtra("DCODE");
            }
            if(!data.getStringExtra("CCODE").equals(CCODE)){//国家码不同
                CCODE = ""+ data.getStringExtra("CCODE");
            }
            btn_cancellation_country.setText("+" + DCODE);
            // Example: a returned DCODE "86" caps the field at 11 characters and "1" caps it at
            // 20; setFilters replaces any earlier filters.
            if(DCODE.equals("86")){
                ed_cancellation_account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else{
                ed_cancellation_account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
