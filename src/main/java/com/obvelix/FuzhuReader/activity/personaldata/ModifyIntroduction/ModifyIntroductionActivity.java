/*
 * Lets the user edit a profile introduction. A live counter tracks the typed length. The title
 * bar's right button sends the non-empty text through the presenter, which closes this screen on
 * success. The user ID and token come from intent extras that initView reads once, before any save
 * can run.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyIntroduction;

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
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class ModifyIntroductionActivity extends BaseActivity implements ModifyIntroductionModel.View {

    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Holds the latest text from the field. The counter and the save handler each overwrite it
     * before reading it.
     */
    String tag = "";

    ModifyIntroductionPresenter mPresenter;
    private Intent mIntent;
    private String UID;
    private String token;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("编辑简介", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both title-bar buttons, so the view id decides between
                // leaving and saving.
                switch (v.getId()) {
                    case R.id.toolBar_black:
                        finish();
                        break;
                    case R.id.toolBar_ivRight:
                        tag = "" + et_tag.getText().toString();
                        if (StringUtils.isEmpty(tag)) {
                            UIUtils.showToast(ModifyIntroductionActivity.this, "保存签名不得为空！");
                            // Returning here sends nothing, so an empty introduction never reaches
                            // the server.
                            return;
                        } else {
                            mPresenter.editUserSig(UID, token, tag);
                        }
                        break;
                }
            }
        });
        WeakReference<ModifyIntroductionModel.View> reference = new WeakReference<>(this);
        mPresenter = new ModifyIntroductionPresenter(reference.get(), this);

        mIntent = getIntent();
        // Concatenating with an empty string turns a missing extra into the text null rather than
        // a Java null, and that text is what gets sent.
        UID = "" + mIntent.getStringExtra("uID");
        token = "" + mIntent.getStringExtra("token");
    }

    @Override
    protected void initDate() {
        et_tag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tag = "" + et_tag.getText().toString();
                if (StringUtils.isEmpty(tag)) {
                    tv_number.setText("0/120");
                } else {
                    // The counter shows the length against 120; for example, five typed characters
                    // show 5/120.
                    tv_number.setText(tag.length() + "/120");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_introduction;
    }
}
