/*
 * Static page showing the sign-in rules from the activity_sign_rules layout; the code only sets a
 * white status bar and a title bar whose back action closes the screen.
 */
package com.obvelix.FuzhuReader.activity.signrules;

import android.os.Bundle;
import android.view.View;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;

//签到规则页面
public class SignrulesActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("签到规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_rules;
    }

    /**
     * No data is loaded, because all content of this page comes from the layout.
     */
    @Override
    protected void initDate() {

    }
}
