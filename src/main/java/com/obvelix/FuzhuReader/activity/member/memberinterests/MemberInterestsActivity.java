/*
 * Shows a static member-benefits explanation screen: the base activity inflates the layout from
 * getLayout, initView sets a white status bar and a title bar whose back action closes the screen,
 * and initDate loads no data.
 */
package com.obvelix.FuzhuReader.activity.member.memberinterests;

import android.os.Bundle;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;

public class MemberInterestsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_member_interests;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("会员权益说明", v -> finish());
    }

    @Override
    protected void initDate() {


    }
}
