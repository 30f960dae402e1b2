/*
 * Contact screen with a fixed title bar whose back action finishes it. initDate builds the
 * presenter and routes clicks on the complaint text to onViewClick and clicks on the group row
 * straight to QQGroup. The View contract is empty, so the presenter never calls back into this
 * activity.
 */
package com.obvelix.FuzhuReader.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;

import java.lang.ref.WeakReference;

public class ContactActivity extends BaseActivity implements ContactModel.View {


    @BindView(R.id.tv_contact_problem)
    TextView tv_contact_problem;
    @BindView(R.id.ll_qqgroup)
    RelativeLayout ll_qqgroup;

    ContactPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("联系我们", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        WeakReference<ContactActivity> mReference = new WeakReference<>(this);
        // The same activity serves as the presenter's view and as the Activity it uses for toasts
        // and for launching screens.
        mPresenter = new ContactPresenter((ContactModel.View) mReference.get(), this);
        //投诉建议点击事件
        tv_contact_problem.setOnClickListener(view -> mPresenter.onViewClick(view));

        ll_qqgroup.setOnClickListener(view -> mPresenter.QQGroup());

    }


}
