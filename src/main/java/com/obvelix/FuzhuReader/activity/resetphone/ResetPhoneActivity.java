/*
 * Lets the user enter a phone number and a code, request an SMS code, and submit binding or
 * changing the account's phone number. The activity owns the input fields and hands every network
 * step to ResetPhonePresenter through the ResetPhoneModel contracts; the presenter calls
 * startCountDown back once an SMS has gone out. Both text fields feed etChange, which keeps phone
 * and pwd in step with the screen and enables the submit button only when both pass the
 * PwdRuleUtil checks. A region picked in the region picker updates DCODE and CCODE, which change
 * both the phone rule and the input length limit.
 */
package com.obvelix.FuzhuReader.activity.resetphone;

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
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.PwdRuleUtil;
import com.obvelix.FuzhuReader.view.CounterDownButton;

import java.lang.ref.WeakReference;

public class ResetPhoneActivity extends BaseActivity implements ResetPhoneModel.View {
    @BindView(R.id.btn_country)
    TextView btn_country;
    @BindView(R.id.ed_check_new_phone_ccount)
    EditText ed_check_new_phone_ccount;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ed_check_new_phone_pwd)
    EditText ed_check_new_phone_pwd;
    @BindView(R.id.reset_phone_pwd_iv)
    ImageView reset_phone_pwd_iv;
    @BindView(R.id.check_new_phone_counterdownbutton)
    CounterDownButton check_new_phone_counterdownbutton;
    @BindView(R.id.btn_check_new_phone)
    TextView btn_check_new_phone;

    private Intent mIntent;
    private ResetPhonePresenter mPresenter;
    /**
     * Copies of the two inputs, refreshed by etChange on every text change; the click listeners
     * read these fields, not the EditTexts, so they must stay in step.
     */
    private String phone = "";
    private String pwd = "";
    /**
     * Dialing and region codes sent with each request; they start at 86 and CN and change only in
     * onActivityResult.
     */
    private String DCODE = "86";
    private String CCODE = "CN";
    /**
     * Word shown in the title bar and on the submit button; it is also passed to reset, where an
     * empty or "null" value selects the bind-success message.
     */
    private String title = "绑定";

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        mIntent = getIntent();
        // The "" prefix turns a missing TITLE extra into the string "null" instead of a null
        // reference, which is why the check below compares against "null" as well as the empty
        // string.
        title = "" + mIntent.getStringExtra("TITLE");
        if (title.equals("") || title.equals("null")) {
            setTitleBar("绑定手机号", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            setTitleBar(title + "手机号", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }


    @Override
    protected void initDate() {
        WeakReference<ResetPhoneActivity> mWeakReference = new WeakReference<>(ResetPhoneActivity.this);
        mPresenter = new ResetPhonePresenter(mWeakReference.get(), this);
        // Uses the same empty-or-"null" rule as the title bar: with no TITLE extra the button
        // shows the default bind label, otherwise "立即" followed by the passed title.
        if (title.equals("") || title.equals("null")) {
            btn_check_new_phone.setText("立即绑定");
        } else {
            btn_check_new_phone.setText("立即" + title);
        }
        // Stays disabled until etChange finds both inputs valid, so reset cannot be sent with an
        // unchecked phone or code.
        btn_check_new_phone.setEnabled(false);
        EditTextUtils.clearButtonListener(ed_check_new_phone_ccount, iv);
        EditTextUtils.clearButtonListener(ed_check_new_phone_pwd, reset_phone_pwd_iv);
        ed_check_new_phone_ccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ed_check_new_phone_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_country.setOnClickListener(v -> mPresenter.SelectRegion(DCODE));
        // The lambdas read phone, DCODE and CCODE when clicked, not when registered, so later
        // edits and region changes are picked up.
        check_new_phone_counterdownbutton.setOnClickListener(v -> mPresenter.sms(phone, DCODE, CCODE));
        btn_check_new_phone.setOnClickListener(v -> mPresenter.reset(phone, pwd, DCODE, title));
    }

    //短信建成功后回调
    @Override
    public void startCountDown() {
        // 60 is the countdown length handed to CounterDownButton.
        check_new_phone_counterdownbutton.startCountDown(60);
    }

    /**
     * Checks run in order and stop at the first failure. With DCODE 86 the phone must pass
     * isPhone, and any other region uses newPhone; then pwd must pass checkCode. For example, an
     * empty phone disables the button even when the code is valid.
     */
    private void etChange() {
        phone = ed_check_new_phone_ccount.getText().toString();
        pwd = ed_check_new_phone_pwd.getText().toString();
        if (DCODE.equals("86")) {
            if (!PwdRuleUtil.isPhone(phone)) {
                upBtn(false);
                return;
            }
        } else {
            if (!PwdRuleUtil.newPhone(phone)) {
                upBtn(false);
                return;
            }
        }
        if (!PwdRuleUtil.checkCode(pwd)) {
            upBtn(false);
            return;
        }
        upBtn(true);
    }

    /**
     * Sets the enabled state and the background image together, so the button's look always
     * matches whether it can be pressed.
     */
    private void upBtn(boolean b) {
        btn_check_new_phone.setEnabled(b);
        if (b) {
            btn_check_new_phone.setBackgroundResource(R.mipmap.button_true);
        } else {
            btn_check_new_phone.setBackgroundResource(R.mipmap.button_false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 55 is the one the presenter's SelectRegion uses for the region picker. The
        // result code must also be 55; any other result leaves DCODE, CCODE and the length limit
        // unchanged.
        if (requestCode == 55 && resultCode == 55) {
            if (!data.getStringExtra("DCODE").equals(DCODE)) {
                DCODE = "" + data.getStringExtra("DCODE");
            }
            if (!data.getStringExtra("CCODE").equals(CCODE)) {
                CCODE = "" + data.getStringExtra("CCODE");
            }
            // DCODE 86 caps the phone field at 11 characters and any other code at 20. setFilters
            // replaces the field's previous filter array.
            btn_country.setText("+" + DCODE);
            if (DCODE.equals("86")) {
                ed_check_new_phone_ccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                ed_check_new_phone_ccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }
}
