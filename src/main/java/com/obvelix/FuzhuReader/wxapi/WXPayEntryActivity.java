/*
 * Receives WeChat payment results: the SDK passes the launching intent, or any later one, to
 * onResp, which on success shows a toast, opens MemberActivity and finishes, and on failure just
 * finishes.
 */
package com.obvelix.FuzhuReader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvelix.FuzhuReader.activity.member.member.MemberActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private Intent mIntent;
    private static final String TAG = "logcat";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        mIntent = new Intent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and handleIntent runs the dispatch
        // again so a reused instance still reports the new payment.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on; errCode 0 means success, and any other code closes
        // without a message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                UIUtils.showToast(this, "充值成功！");
                mIntent = new Intent(this, MemberActivity.class);
                startActivity(mIntent);
                finish();
            } else {
                finish();
            }
        }

    }

}
