/*
 * Runs the account management screen: it loads the signed-in user's profile, opens the phone,
 * password and cancellation screens, and binds or unbinds QQ, Weibo and WeChat logins. Every
 * server call first reads the stored UID and token through getUID, signs the request with a
 * timestamp, and sends it on the scheduler pair that Transformer.switchSchedulers sets. Clicks are
 * ignored until userInfo has stored a profile in mUserInfoBean, and that profile's
 * EDITQQ/EDITWB/EDITWX flags decide between binding and unbinding. Third-party logins call back
 * asynchronously: the QQ and Weibo SDKs need the activity's results passed back through getTencent
 * and getWeibo before qqpost or weibosend run. After any successful bind or unbind, userInfo is
 * called again so the view shows the new state.
 */
package com.obvelix.FuzhuReader.activity.accountmanagement;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.login.accountcancellation.AccountCancellationActivity;
import com.obvelix.FuzhuReader.activity.login.identity.IdentityActivity;
import com.obvelix.FuzhuReader.activity.resetphone.ResetPhoneActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.UserInfoBean;
import com.obvelix.FuzhuReader.bean.WechatBindBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManagementPresenter implements AccountManagementModel.Presenter {
    /**
     * Together with token, this is filled by getUID from the local person table, and is "0" when
     * the login preference is unset; it is null until getUID first runs.
     */
    private String UID;
    private String token;
    /**
     * Replaced with a new Intent on each navigation, so extras from an earlier screen never carry
     * over.
     */
    private Intent mIntent = new Intent();
    /**
     * Last profile returned by userInfo; onViewClick does nothing while this or its DATA is null.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Built with the application context when the presenter is created, and reopened on every
     * getUID call.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Host screen, used for toasts, starting activities, SDK login pages and device identifiers.
     */
    private Activity activity;
    private AccountManagementModel.View mView;
    private SsoHandler mSsoHandler;//微博
    /**
     * Set only by SelfWbAuthListener.onSuccess, and read by weibosend after the session check
     * passes.
     */
    private Oauth2AccessToken mAccessToken;//微博
    //qq
    private Tencent mTencent;
    /**
     * QQ access token, taken either from an existing valid session or from the login response,
     * then sent by qqpost.
     */
    private String accessToken;
    /**
     * Created in QQLogin and passed to Tencent.onActivityResultData in getTencent, so QQLogin must
     * run before a QQ result arrives.
     */
    private BaseUiListener mIUiListener;

    public AccountManagementPresenter(AccountManagementModel.View v, Activity activity) {
        mView = v;
        this.activity = activity;
    }

    @Override
    public void userInfo() {
        getUID();
        long t = System.currentTimeMillis();
        // The same timestamp t goes into the signature and into the request, so the signature
        // matches this one call only.
        String sig = SignatureUtil.userInfo("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/userInfo");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .userInfo("FUZHU_ANDROID", t, sig, UID, token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // Stored before checking the codes, so even a failed or expired reply
                        // becomes the object onViewClick checks.
                        mUserInfoBean = bean;
                        if (mUserInfoBean.getDATA() != null) {
                            if (mUserInfoBean.getRETCODE() == 200) {
                                mView.showView(mUserInfoBean);
                            } else if (mUserInfoBean.getRETCODE() == 10011) {
                                UIUtils.showToast(activity, "登录信息过期");
                            }
                        } else {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }
                });
    }

    @Override
    public void onViewClick(View v) {
        // Guards against clicks made before the first userInfo reply, or after a reply with no
        // DATA.
        if (mUserInfoBean == null || mUserInfoBean.getDATA() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_account_management_login:
                // An empty phone number means no phone is bound, and the password change flow
                // needs a phone for identity checks, so it is refused with a toast.
                if (!mUserInfoBean.getDATA().getPHONENO().equals("")) {
                    mIntent = new Intent(activity, IdentityActivity.class);
                    mIntent.putExtra("phone", mUserInfoBean.getDATA().getPHONENO());
                    mIntent.putExtra("type", "xiugaimima");
                    activity.startActivity(mIntent);
                } else {
                    UIUtils.showToast(activity, "需要绑定手机号才能修改密码！");
                }
                break;
            case R.id.rl_account_management_qq:
                // A flag of "1" means the platform is already linked, so the same row unbinds it;
                // any other value starts a new bind.
                if (mUserInfoBean.getDATA().getEDITQQ().equals("1")) {//已绑定QQ,执行解绑操作
                    QQUnbundling();
                } else {
                    QQLogin();
                }
                break;
            case R.id.rl_account_management_wb:
                if (mUserInfoBean.getDATA().getEDITWB().equals("1")) {//已绑定微博,执行解绑操作
                    WeiboUnbundling();
                } else {
                    WeiBo();
                }
                break;
            case R.id.rl_account_management_wx:
                if (mUserInfoBean.getDATA().getEDITWX().equals("1")) {//已绑定微信,执行解绑操作
                    WxUnbundling();
                } else {
                    WxLogin();
                }
                break;
            case R.id.rl_account_management_cancellation://注销账户
                mIntent = new Intent(activity, AccountCancellationActivity.class);
                mIntent.putExtra("phone", mUserInfoBean.getDATA().getPHONENO());
                // Request code 100 marks the cancellation screen's result when it returns to the
                // host activity's onActivityResult.
                activity.startActivityForResult(mIntent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void startResetPhone(String status) {
        mIntent = new Intent(activity, ResetPhoneActivity.class);
        // Only the exact status "未绑定" opens the screen in bind mode; any other text, including an
        // empty string, opens it in replace mode. It uses the UID and token from the most recent
        // getUID call and does not reload them.
        if (status.equals("未绑定")) {
            mIntent.putExtra("uID", UID);
            mIntent.putExtra("token", token);
            mIntent.putExtra("TITLE", "绑定");
            activity.startActivity(mIntent);
        } else {
            mIntent.putExtra("uID", UID);
            mIntent.putExtra("token", token);
            mIntent.putExtra("TITLE", "更换");
            activity.startActivity(mIntent);
        }
    }

    /**
     * 获取UID
     */
    private void getUID() {
        // Reads every row and keeps the last one, so with several rows the final row's UID and
        // token win; with no rows the old values stay.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        //遍历Cursor对象，取出数据
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the text "null" rather than leaving a null
            // reference.
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // If the login preference is false, any stored row is overridden with "0" for both values,
        // so requests go out as a guest.
        boolean is_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_showed) {
            UID = "0";
            token = "0";
        }
    }

    //微信
    private void WxLogin() {
        IWXAPI api;
        // A new API instance is created and registered on every tap; nothing in this presenter
        // receives WeChat's reply, as this method only sends the auth request.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // 判断手机端是否有微信
        if (api.isWXAppInstalled()) {
            SendAuth.Req request = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile, not just a silent login; the state
            // value comes back with the reply unchanged.
            request.scope = "snsapi_userinfo";
            request.state = "test";
            api.sendReq(request);
        } else {
            UIUtils.showToast(activity, "请先安装微信客户端！");
        }
    }

    //QQ
    public void QQLogin() {
        // A fresh Tencent instance is made each tap, bound to the application context so it does
        // not hold onto the activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        mIUiListener = new BaseUiListener();
        //all表示获取所有权限
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            qqpost();
        }
    }

    @Override
    public void getTencent(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult; otherwise the QQ login result never
        // reaches BaseUiListener and qqpost is never called.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    public void qqpost() { //qq绑定接口
        // Reloads UID and token because this can run from a login callback long after the last
        // getUID call.
        getUID();
        long t = System.currentTimeMillis();
        String sign = SignatureUtil.wechatBind("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/qqinterBind");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .qqinterBind("FUZHU_ANDROID", t, sign, UID, token, accessToken, UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }

                    @Override
                    protected void onSuccess(WechatBindBean mWechatBindBean) {
                        // A null RESULT, or a value not listed below, ends the callback with no
                        // toast.
                        if (mWechatBindBean.getDATA().getRESULT() != null) {
                            if (mWechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "关联成功！");
                                // Reloading the profile flips EDITQQ to the bound state, so the
                                // next tap on the QQ row unbinds.
                                userInfo();
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("FALSE")) {//关联失败
                                UIUtils.showToast(activity, "关联失败，稍后再试！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("OCCUPY")) {//已绑定其它账户
                                UIUtils.showToast(activity, "QQ已绑定其它账户！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(activity, "授权失败！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("ANNUL")) {//已注销
                                UIUtils.showToast(activity, "该账号注销保护中");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("UNBIND")) {
                                // For UNBIND the server's own message text is shown instead of a
                                // fixed message.
                                UIUtils.showToast(activity, mWechatBindBean.getDATA().getSTRRESULT());
                            }
                        }
                    }
                });
    }

    //微博
    @Override
    public void getWeibo(int requestCode, int resultCode, Intent data) {
        // The handler exists only after WeiBo() has run, so results from other screens are ignored
        // here.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void WeiBo() {
        // The SDK is installed on each tap with the redirect URL and scope, and that must happen
        // before an SsoHandler can be created.
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://account.reader.example/weibo/login", WebConstants.SCOPE));//初始化微博
        mSsoHandler = new SsoHandler(activity);
        // The result returns through getWeibo and then SelfWbAuthListener, which calls weibosend.
        mSsoHandler.authorize(new SelfWbAuthListener());//拉起微博授权页面（可以在应用内）
    }

    public void weibosend() {//微博绑定接口
        // Unlike the other requests, this does not call getUID; it uses the UID and token loaded
        // when userInfo ran, which must have happened for the Weibo row to be clickable.
        long t = System.currentTimeMillis();
        String sign = SignatureUtil.wechatBind("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/weiboBind");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .weiboBind("FUZHU_ANDROID", t, sign, UID, token, mAccessToken.getUid(), mAccessToken.getToken(),
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onSuccess(WechatBindBean mWechatBindBean) {
                        if (mWechatBindBean.getDATA().getRESULT() != null) {
                            if (mWechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "关联成功！");
                                // On success the profile is refreshed, so EDITWB now reports the
                                // bound state.
                                userInfo();
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("FALSE")) {//关联失败
                                UIUtils.showToast(activity, "关联失败，稍后再试！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("OCCUPY")) {//已绑定其它账户
                                UIUtils.showToast(activity, "微博已绑定其它账户！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(activity, "授权失败！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("ANNUL")) {//已注销
                                UIUtils.showToast(activity, "该账号注销保护中");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("UNBIND")) {
                                UIUtils.showToast(activity, mWechatBindBean.getDATA().getSTRRESULT());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }
                });
    }

    //微信解绑
    public void WxUnbundling() {
        getUID();
        long t = System.currentTimeMillis();
        // The same signing helper is used for every bind and unbind call; only the endpoint URL
        // passed to it differs.
        String sign = SignatureUtil.wechatBind("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/wechatAnnul");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .wechatAnnul("FUZHU_ANDROID", t, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onSuccess(WechatBindBean mWechatBindBean) {
                        if (mWechatBindBean.getDATA().getRESULT() != null) {
                            // TRUE refreshes the profile so the WeChat row switches back to its
                            // bind action.
                            if (mWechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "微信解绑成功！");
                                userInfo();
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity, "解绑失败！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("NOTACTIVE")) {//未绑定手机
                                UIUtils.showToast(activity, "需要先绑定手机才能解绑！");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }
                });
    }

    //qq解绑
    public void QQUnbundling() {
        getUID();
        long t = System.currentTimeMillis();
        String sign = SignatureUtil.wechatBind("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/qqinterAnnul");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .qqinterAnnul("FUZHU_ANDROID", t, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onSuccess(WechatBindBean mWechatBindBean) {
                        if (mWechatBindBean.getDATA().getRESULT() != null) {
                            if (mWechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "QQ解绑成功！");
                                // Refreshing after success makes EDITQQ read as unbound, so the
                                // next tap starts QQLogin.
                                userInfo();
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity, "解绑失败！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("NOTACTIVE")) {//未绑定手机
                                UIUtils.showToast(activity, "需要先绑定手机才能解绑！");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }
                });
    }

    //微博解绑
    public void WeiboUnbundling() {
        // Reloads the login before signing, so a user who has since logged out is sent as "0".
        getUID();
        long t = System.currentTimeMillis();
        String sign = SignatureUtil.wechatBind("FUZHU_ANDROID", "" + t, UID, "GET", "http://api.reader.example/app/sso/weiboAnnul");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .weiboAnnul("FUZHU_ANDROID", t, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onSuccess(WechatBindBean mWechatBindBean) {
                        if (mWechatBindBean.getDATA().getRESULT() != null) {
                            if (mWechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "微博解绑成功！");
                                // The refresh updates EDITWB; until userInfo returns, the old
                                // profile still decides what a tap does.
                                userInfo();
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity, "解绑失败！");
                            } else if (mWechatBindBean.getDATA().getRESULT().equals("NOTACTIVE")) {//未绑定手机
                                UIUtils.showToast(activity, "需要先绑定手机才能解绑！");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }
                });
    }

    //QQ
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The QQ SDK's response is cast straight to a JSON object, and access_token is read
            // from it.
            JSONObject obj = (JSONObject) response;
            try {
                // If access_token is missing, getString throws, the exception is only printed, and
                // the user sees no message.
                accessToken = obj.getString("access_token");
                // An empty token means authorization gave nothing usable, so the user is told
                // binding failed instead of posting.
                if (!StringUtils.isEmpty(accessToken)) {
                    qqpost();
                } else {
                    UIUtils.showToast(activity, "绑定获取信息失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError uiError) {
            // Any QQ SDK error shows one generic message; the UiError details are not shown.
            UIUtils.showToast(activity, "授权失败");
        }
    }

    //微博
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Moved to the UI thread because weibosend and its toasts touch the activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // An invalid session quietly stops here: no toast and no request.
                    if (mAccessToken.isSessionValid()) {
                        weibosend();
                    }
                }
            });
        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // Shows the SDK's own error text directly to the user.
            UIUtils.showToast(activity, errorMessage.getErrorMessage());
        }
    }
}
