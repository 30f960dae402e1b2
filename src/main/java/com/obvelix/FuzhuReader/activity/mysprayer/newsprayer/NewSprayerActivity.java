/*
 * Runs a feedback form with a message box, phone and mail fields, a live character counter and a
 * send button. The text watcher recomputes the counter after every edit, and the send button
 * passes all three field values to NewSprayerPresenter. The presenter calls back through
 * setClickable to block the button while a submission is handled and to free it afterwards.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.newsprayer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.StringUtils;

import java.lang.ref.WeakReference;

public class NewSprayerActivity extends BaseActivity implements NewSprayerModel.View {

    @BindView(R.id.et_new_sprayer)
    EditText et_new_sprayer;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ev_new_sprayer_phone)
    EditText ev_new_sprayer_phone;
    @BindView(R.id.ev_new_sprayer_mail)
    EditText ev_new_sprayer_mail;
    @BindView(R.id.tv_newspreyer)
    TextView tv_newspreyer;
    /**
     * Holds the latest message text and is refreshed by the watcher after every edit.
     */
    String tag = "";

    private NewSprayerPresenter mPresenter;


    @Override
    protected int getLayout() {
        return R.layout.activity_new_sprayer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("帮助反馈", v -> finish());
        // get() is called right away, so the presenter receives this activity as both its view
        // callback and its activity.
        WeakReference<NewSprayerActivity> mNewSprayerActivity = new WeakReference<>(this);
        mPresenter = new NewSprayerPresenter(mNewSprayerActivity.get(), this);
    }

    @Override
    protected void initDate() {

        et_new_sprayer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Prefixing "" makes tag a String; typing "abc" gives "3/400", and clearing the
                // box gives "0/400".
                tag = "" + et_new_sprayer.getText().toString();
                if (StringUtils.isEmpty(tag)) {
                    tv_number.setText("0" + "/400");
                } else {
                    tv_number.setText(tag.length() + "/400");
                }
            }
        });
        // Arguments go in the order phone, mail, message, matching addSheet(tel, oemail,
        // sContent).
        tv_newspreyer.setOnClickListener(view -> mPresenter.addSheet(ev_new_sprayer_phone.getText().toString(), ev_new_sprayer_mail.getText().toString(), et_new_sprayer.getText().toString()));

    }

    /**
     * Called by the presenter with false before a submission and true once it ends.
     */
    @Override
    public void setClickable(boolean clickable) {
        tv_newspreyer.setClickable(clickable);
    }
}
