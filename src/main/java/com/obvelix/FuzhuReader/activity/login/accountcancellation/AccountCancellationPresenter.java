/*
 * Holds the agreement-accepted flag for the cancellation screen and turns taps into navigation.
 * Tapping the visible checkbox image flips the flag and tells the view which image to show.
 * startIdentity refuses with a toast until the flag is true, then opens IdentityActivity for a
 * result with request code 100.
 */
package com.obvelix.FuzhuReader.activity.login.accountcancellation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.WebViewActivity;
import com.obvelix.FuzhuReader.activity.login.identity.IdentityActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class AccountCancellationPresenter implements AccountCancellationModel.Presenter{
    private AccountCancellationModel.View mView;
    private boolean xieyi = false;
    private Activity activity;
    private Intent mIntent = new Intent();
    public AccountCancellationPresenter(AccountCancellationModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }
    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            // A tap on the selected image means the user un-ticks the box, so the flag goes false;
            // a tap on the unselected image does the reverse.
            case R.id.xieyi_selector:
                xieyi = false;
                mView.setVisibilityxiyi(false);
                break;
            case R.id.xieyi_normal:
                xieyi = true;
                mView.setVisibilityxiyi(true);
                break;
        }
    }

    @Override
    public void startWeb(String title,String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void startIdentity(String phone) {
        if (!xieyi) {
            UIUtils.showToast(activity, "请先同意用户协议！");
            return;
        }
        mIntent = new Intent(activity, IdentityActivity.class);
        mIntent.putExtra("phone",phone);
        mIntent.putExtra("type","jiebang");
        activity.startActivityForResult(mIntent,100);
    }
}
