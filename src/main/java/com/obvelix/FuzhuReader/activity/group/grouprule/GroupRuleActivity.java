/*
 * Static screen that shows the group-buy rules from its layout. It only sets a white status bar
 * and a title bar whose back action closes the activity, and it loads no data.
 */
package com.obvelix.FuzhuReader.activity.group.grouprule;

import android.os.Bundle;
import android.view.View;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;

public class GroupRuleActivity extends BaseActivity {

    @Override
    protected void initDate() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("拼团规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
