/*
 * Account-settings screen for the phone number, the WeChat, QQ and Weibo bindings, cancellation
 * and logout. Row taps go to an AccountManagementPresenter; showView turns a UserInfoBean into row
 * labels and colours. onActivityResult forwards a result code of 100 upward and hands login
 * results to the presenter, and onResume asks the presenter for user info each time the screen
 * returns. mPresenter is created in initDate and must exist before onResume or onActivityResult
 * use it.
 */
package com.obvelix.FuzhuReader.activity.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.UserInfoBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class AccountManagementActivity extends BaseActivity implements AccountManagementModel.View {


    @BindView(R.id.tv_account_management_phone)
    TextView tv_account_management_phone;
    @BindView(R.id.tv_account_management_wb)
    TextView tv_account_management_wb;
    @BindView(R.id.tv_account_management_qq)
    TextView tv_account_management_qq;
    @BindView(R.id.tv_account_management_wx)
    TextView tv_account_management_wx;
    @BindView(R.id.rl_account_management_phone)
    RelativeLayout rl_account_management_phone;
    @BindView(R.id.rl_account_management_cancellation)
    RelativeLayout rl_account_management_cancellation;
    @BindView(R.id.rl_account_management_login)
    RelativeLayout rl_account_management_login;
    @BindView(R.id.rl_account_management_wx)
    RelativeLayout rl_account_management_wx;
    @BindView(R.id.rl_account_management_qq)
    RelativeLayout rl_account_management_qq;
    @BindView(R.id.rl_account_management_wb)
    RelativeLayout rl_account_management_wb;
    private AccountManagementPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("账号管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        WeakReference<AccountManagementActivity> weakReference = new WeakReference<>(this);
        mPresenter = new AccountManagementPresenter(weakReference.get(), AccountManagementActivity.this);
        // Every row except the phone row passes the tapped view itself to onViewClick, so the
        // presenter has to tell the actions apart by that view.
        rl_account_management_cancellation.setOnClickListener(v -> { //注销用户
            mPresenter.onViewClick(v);
        });
        rl_account_management_wx.setOnClickListener(v -> { //微信授权
            mPresenter.onViewClick(v);
        });
        rl_account_management_qq.setOnClickListener(v -> { //QQ授权
            mPresenter.onViewClick(v);
        });
        rl_account_management_wb.setOnClickListener(v -> { //微博授权
            mPresenter.onViewClick(v);
        });
        rl_account_management_phone.setOnClickListener(v -> { //绑定手机号
            // The phone row passes whatever the label shows: either 未绑定 or the masked number that
            // showView set.
            mPresenter.startResetPhone(tv_account_management_phone.getText().toString().trim());
        });
        rl_account_management_login.setOnClickListener(v -> { //退出登录
            mPresenter.onViewClick(v);
        });
    }

    @Override
    public void showView(UserInfoBean mUserInfoBean) {
        // getDATA() and each field read here must be non-null, because equals is called on them
        // directly.
        if (mUserInfoBean.getDATA().getPHONENO().equals("")) { // 手机号
            // An empty number shows 未绑定 in #FF507E; any other value is shown masked through
            // getStarMobile in #232526.
            tv_account_management_phone.setText("未绑定");
            tv_account_management_phone.setTextColor(Color.parseColor("#FF507E"));
        } else {
            tv_account_management_phone.setText(UIUtils.getStarMobile(mUserInfoBean.getDATA().getPHONENO()));
            tv_account_management_phone.setTextColor(Color.parseColor("#232526"));
        }

        // Only the exact value "1" counts as bound and shows 解绑 in dark text; any other value,
        // including an empty one, shows 绑定 in grey. The QQ and WeChat rows below follow the same
        // rule.
        if (mUserInfoBean.getDATA().getEDITWB().equals("1")) {  //微博授权
            tv_account_management_wb.setText("解绑");
            tv_account_management_wb.setTextColor(Color.parseColor("#232526"));
        } else {
            tv_account_management_wb.setText("绑定");
            tv_account_management_wb.setTextColor(Color.parseColor("#888888"));
        }

        if (mUserInfoBean.getDATA().getEDITQQ().equals("1")) {  // qq 授权
            tv_account_management_qq.setText("解绑");
            tv_account_management_qq.setTextColor(Color.parseColor("#232526"));
        } else {
            tv_account_management_qq.setText("绑定");
            tv_account_management_qq.setTextColor(Color.parseColor("#888888"));
        }

        if (mUserInfoBean.getDATA().getEDITWX().equals("1")) {  //微信授权
            tv_account_management_wx.setText("解绑");
            tv_account_management_wx.setTextColor(Color.parseColor("#232526"));
        } else {
            tv_account_management_wx.setText("绑定");
            tv_account_management_wx.setTextColor(Color.parseColor("#888888"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that returns 100 makes this screen return 100 and finish; the checks
        // below still run for the same result.
        if (resultCode == 100) {
            setResult(100);
            finish();
        }
        // QQ 登录请求码
        if (requestCode == 11101) {
            // Only request code 11101 reaches getTencent.
            mPresenter.getTencent(requestCode, resultCode, data);
        }
        //微博
        mPresenter.getWeibo(requestCode, resultCode, data);
        // getWeibo is called for every result whatever its request code, so the presenter must
        // ignore codes it does not own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every return to this screen, so the user info is requested
        // again after each screen opened from here.
        mPresenter.userInfo();
    }
}
