/*
 * Shows the app version and routes taps on the user-agreement, privacy-policy and group rows to an
 * AboutPresenter. The presenter is created in initDate and receives this activity both as its view
 * and as the Activity it starts other screens from. The title bar's back action only finishes the
 * activity.
 */
package com.obvelix.FuzhuReader.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class AboutActivity extends BaseActivity implements AboutModel.View {

    @BindView(R.id.tv_about_ditionname)
    TextView tv_about_ditionname;
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;
    @BindView(R.id.tv_provision)
    TextView tv_provision;
    @BindView(R.id.ll_qqgroup)
    RelativeLayout ll_qqgroup;
    private AboutPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("关于腐竹", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        // weakReference.get() is read at once, so the presenter holds a direct reference to this
        // activity.
        WeakReference<AboutActivity> weakReference = new WeakReference<>(this);
        mPresenter = new AboutPresenter(weakReference.get(), AboutActivity.this);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        tv_about_ditionname.setText("V" + UIUtils.getVerName(this));
        // Each text row passes its own title and page address to startWeb, which opens them in
        // H5StackActivity.
        tv_perpoprovision.setOnClickListener(v -> {
            mPresenter.startWeb("用户协议", "http://h5.app.example//fuzhu_html/useragreement.html");
        });
        tv_provision.setOnClickListener(v -> {
            mPresenter.startWeb("隐私政策", "http://h5.app.example//fuzhu_html/andprivacy.html");
        });
        // The presenter tries to open the QQ group page; if that cannot start, the tap has no
        // visible effect.
        ll_qqgroup.setOnClickListener(v -> {
            mPresenter.QQGroup();
        });
    }
}
