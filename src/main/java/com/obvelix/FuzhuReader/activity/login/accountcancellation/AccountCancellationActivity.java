/*
 * Shows the account-cancellation screen. The agreement checkbox is two overlapping images whose
 * visibility is swapped, the agreement link opens a web page, and the confirm text passes the
 * phone number from the starting intent to the presenter. Clicks go from this activity to
 * AccountCancellationPresenter, which keeps the agreed flag and calls back setVisibilityxiyi to
 * redraw the checkbox. When identity verification returns result code 100, the activity passes 100
 * on to its own caller and closes.
 */
package com.obvelix.FuzhuReader.activity.login.accountcancellation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.login.identity.IdentityActivity;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class AccountCancellationActivity extends BaseActivity implements AccountCancellationModel.View{
    AccountCancellationPresenter mPresenter;
    @BindView(R.id.xieyi_selector)
    ImageView xieyi_selector;
    @BindView(R.id.xieyi_normal)
    ImageView xieyi_normal;
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;
    @BindView(R.id.tv_cancellation_check)
    TextView tv_cancellation_check;

    private String UID;
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("账号注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIntent  = getIntent();
        // Prefixing an empty string turns a missing extra into the text "null" rather than a null
        // reference, so account is never null when passed to startIdentity.
        account= ""+ mIntent.getStringExtra("phone");
    }

    private Intent mIntent;
    private String account ="";

    @Override
    protected void initDate() {
        // Created here rather than in initView; the listeners below read mPresenter at click time,
        // so it must be set before any tap.
        mPresenter = new AccountCancellationPresenter(this, this);
        xieyi_selector.setOnClickListener(v-> mPresenter.onViewClick(v));
        xieyi_normal.setOnClickListener(v-> mPresenter.onViewClick(v));
        tv_perpoprovision.setOnClickListener(v->mPresenter.startWeb("用户协议", "http://h5.reader-app.example//fuzhu_html/useragreement.html"));
        // The presenter decides whether to proceed from its own agreed flag, not from which
        // checkbox image is visible.
        tv_cancellation_check.setOnClickListener(v->mPresenter.startIdentity(account));
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancellation_check:
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(mContext, "请先同意用户协议！");
                    return;
                }
                mIntent = new Intent(mContext, IdentityActivity.class);
                mIntent.putExtra("uID",UID);
                mIntent.putExtra("token",token);
                mIntent.putExtra("phone",account);
                mIntent.putExtra("type","jiebang");
                startActivity(mIntent);
                finish();
                break;
        }
    }

    @Override
    public void setVisibilityxiyi(boolean isSelected) {
        if(isSelected){
            xieyi_selector.setVisibility(View.VISIBLE);
            xieyi_normal.setVisibility(View.GONE);
        }else {
            xieyi_selector.setVisibility(View.GONE);
            xieyi_normal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code the presenter uses for IdentityActivity; passing it on through
        // setResult gives this screen's caller the same code.
        if(resultCode == 100){
            setResult(100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
