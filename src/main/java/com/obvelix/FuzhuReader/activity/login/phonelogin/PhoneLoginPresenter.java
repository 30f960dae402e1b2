/*
 * Drives the phone login screen: it sends signed requests for an SMS code and for code-based
 * login, and starts password, WeChat, QQ or Weibo login. Code login and the three third-party
 * logins are gated by an agreement flag that two checkbox views toggle. Weibo and QQ hand their
 * SDK token to the backend through sendWB and post, while the WeChat path only sends an auth
 * request to the WeChat app. Each backend reply is a LoginResultBean whose RESULT string picks the
 * outcome; on success addData stores the session, then the xml string given at construction
 * decides how the activity closes. The hosting activity must forward its result data through
 * getWeibo and getTencent, or the SDK listeners never fire.
 */
package com.obvelix.FuzhuReader.activity.login.phonelogin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.WebViewActivity;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.activity.login.changecountry.ChangeCountryActivity;
import com.obvelix.FuzhuReader.activity.login.passworklogin.PassworkLogin;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Presenter behind the phone login view; every callback reads and writes the shared fields below,
 * so a later request overwrites what an earlier one stored.
 */
public class PhoneLoginPresenter implements PhoneLoginModel.Presenter {

    /**
     * View that receives UI changes: agreement checkbox visibility and the SMS countdown.
     */
    private PhoneLoginModel.View mView;
    /**
     * Activity used for toasts, navigation, SDK setup and the result and finish calls once login
     * succeeds.
     */
    private Activity activity;
    /**
     * Reused for every navigation; in post it is set to the activity's launch Intent, and the
     * default success branch returns whatever it holds as result data.
     */
    private Intent mIntent;
    /**
     * Starts false, so WeChat, QQ, Weibo and code login only show a toast until the xieyi_normal
     * view is clicked; password login and SMS requests ignore it.
     */
    private boolean xieyi = false;
    /**
     * Tag for the screen that opened login; compared against "MFragment", "account", "BookRead"
     * and "BookReadnew" to choose the WeChat state and how the activity closes.
     */
    private String xml = "MFragment";
    /**
     * Set by any successful SMS-code reply, whatever its RETCODE; vCodeLogOn refuses to send while
     * it is still null.
     */
    private PhoneLoginBean mphoneLoginBean;
    /**
     * Last login reply from any of the three login endpoints; addData and getCancellationDialog
     * read its DATA, so they must run only after a callback has set it.
     */
    private LoginResultBean mloginResultBean;
    /**
     * Null until the Weibo button is used; getWeibo skips forwarding results while it is null.
     */
    private SsoHandler mSsoHandler;
    //AccessToken，是第三方网站获取用户授权与微博开放接口交互的接口凭证
    private Oauth2AccessToken mAccessToken;
    //首先定义一个Tencent类的全局变量
    private Tencent mTencent;
    //实现IUiListener接口，listener为其实例
    private BaseUiListener mIUiListener;
    /**
     * QQ token taken either from an already valid Tencent session or from the JSON that
     * BaseUiListener receives; post sends it to the backend.
     */
    private String accessToken;
    private String UName, member;
    /**
     * Written by addData for each person row whose Member is "-1".
     */
    private String cachaID,uID, cachaUName;
    /**
     * Collects UName values read from the person table in addData; the list is a field that
     * addData only appends to.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Guards against overlapping SMS requests: cleared when a request is sent and set again in
     * either callback, so taps while one is in flight do nothing.
     */
    boolean repetition = true;

    /**
     * The xml argument replaces the "MFragment" default and drives every post-login routing
     * switch.
     */
    public PhoneLoginPresenter(PhoneLoginModel.View mView, String xml, Activity activity) {
        this.mView = mView;
        this.xml = xml;
        this.activity = activity;
    }

    @Override
    public void getChangeCount(Activity activity, String dcode) {
        // Passes the current dial code on; request code 55 is how the host's result handler tells
        // this screen's reply apart.
        mIntent = new Intent(activity, ChangeCountryActivity.class);
        mIntent.putExtra("DCODE", dcode);
        activity.startActivityForResult(mIntent, 55);
    }

    // 其他方式登录 密码 微信 微博 QQ
    @Override
    public void onViewClick(View v) {
        // Dispatches taps on the alternative login buttons and the two agreement checkbox views.
        switch (v.getId()) {
            case R.id.pl_passlogin: // 密码登陆
                mIntent = new Intent(activity, PassworkLogin.class);
                mIntent.putExtra("XML", xml);
                activity.startActivity(mIntent);
                // Finishing here means Back from the password screen does not return to phone
                // login; xml is forwarded so that screen can route the same way.
                activity.finish();
                break;
            case R.id.tv_wx: // 微信登录
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                } else {
                    // The API object is created and registered with the app id before sendReq, and
                    // each tap repeats this.
                    final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
                    api.registerApp("YOUR_WX_APP_ID");
                    // Without the WeChat client nothing is sent and only a toast is shown.
                    if (api.isWXAppInstalled()) {
                        //发起登录请求
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // Only "BookRead" gets state "APPUP"; every other tag, including
                        // "BookReadnew", falls to "APP", so the WeChat response handler can tell
                        // the reading screen apart.
                        switch (xml) {
                            case "MFragment":
                            case "account":
                                req.state = "APP";
                                break;
                            case "BookRead":
                                req.state = "APPUP";
                                break;
                            default:
                                req.state = "APP";
                                break;
                        }
                        api.sendReq(req);
                    } else {
                        UIUtils.showToast(activity, "请先安装微信客户端！");
                    }
                }
                break;
            case R.id.tv_qq: // QQ等陆
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                } else {
                    QQLogin(activity);
                }
                break;
            case R.id.tv_wb://微博登录
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                } else {
                    WeiBo();
                }
                break;
            // The selected view clears agreement and the normal view sets it, and the view swaps
            // which checkbox image is visible.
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
    public void getWeibo(int requestCode, int resultCode, Intent data) {
        // Hands Weibo SSO results from the host's onActivityResult to the handler, which then
        // calls SelfWbAuthListener.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博登录
     */
    private void WeiBo() {


        // SDK setup with app key, redirect URL and scope runs on every Weibo tap, before the
        // SsoHandler is built and authorize is called.
        WbSdk.install(activity, new AuthInfo(activity,
                        "YOUR_WB_APP_KEY", "http://account.reader.example/weibo/fzLogin", WebConstants.SCOPE));


        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new SelfWbAuthListener());

    }

    /**
     * 微博登陆返回
     */

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is stored and sendWB is started on the UI thread; a token whose session is
            // not valid is dropped with no message.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        sendWB();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // Cancelling Weibo authorization is only logged and the screen stays open.
            Log.i("logcat", "---:微博取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            UIUtils.showToast(activity, errorMessage.getErrorMessage());
        }
    }

    /**
     * Exchanges the stored Weibo uid and token for an app login; the same currenttime goes into
     * the signature and into the request, so the two must stay equal for the server to check it.
     */
    public void sendWB() {
        final long currenttime = System.currentTimeMillis();

        String weiborLogOn = SignatureUtil.weiborLogOn("FUZHU_ANDROID",
                currenttime + "", "GET", "http://a.reader.example/app/sso/weiboLogOn");

        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .weiborLogOn(
                        "FUZHU_ANDROID",
                        currenttime, weiborLogOn,
                        mAccessToken.getUid(),
                        mAccessToken.getToken(),
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity),
                        UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultBean = loginResultBean;
                        // A reply without DATA is ignored silently; otherwise RESULT picks the
                        // branch.
                        if (mloginResultBean.getDATA() != null) {
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("wb");
                                    // "BookReadnew" also sets the callback flag before finishing,
                                    // "account" and "MFragment" just finish, and any other tag
                                    // returns result code 1 to the caller with mIntent as data.
                                    switch (xml) {
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
                                            activity.finish();
                                            break;
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "MFragment":
                                            activity.finish();
                                            break;
                                        default:
                                            activity.setResult(1, mIntent);
                                            activity.finish();
                                            break;
                                    }
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "UNBIND":
                                    // For UNBIND the server's own STRRESULT text is shown to the
                                    // user.
                                    UIUtils.showToast(activity, mloginResultBean.getDATA().getSTRRESULT());
                                    break;
                                case "ANNUL":
                                    // An account marked ANNUL gets the cancellation dialog instead
                                    // of a login.
                                    getCancellationDialog();
                                    break;
                                // LINKTIP stores the session like TRUE but finishes without the
                                // xml routing or a result code.
                                case "LINKTIP":
                                    addData("wb");
                                    activity.finish();
                                    break;
                            }
                        }
                    }
                });

    }


    @Override
    public void vCodeLogOn(final String mPhone, final String mCC, final String mCode) {
        if (!xieyi) {
            UIUtils.showToast(activity, "请先同意用户协议！");
        } else {
            if (mphoneLoginBean == null) {
                UIUtils.showToast(activity, "未获取验证码！");
            } else {
                final long currenttime = System.currentTimeMillis();
                // The signature covers phone, country code and code besides the channel,
                // timestamp, method and URL, so all of them must match the values sent.
                String volley = SignatureUtil.vCodeLogOn("FUZHU_ANDROID",
                        currenttime + "", mPhone, mCC, mCode, "GET", "http://a.reader.example/app/sso/vCodeLogOn");

                RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                        .vCodeLogOn("FUZHU_ANDROID",
                                currenttime, volley, mPhone,
                                mCC, mCode,
                                UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                                UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity),
                                UIUtils.getdeviceToken(activity))
                        .compose(Transformer.<LoginResultBean>switchSchedulers())
                        .subscribe(new CommonObserver<LoginResultBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }

                            @Override
                            protected void onSuccess(LoginResultBean loginResultBean) {
                                mloginResultBean = loginResultBean;
                                if (mloginResultBean.getDATA() != null) {
                                    switch (mloginResultBean.getDATA().getRESULT()) {
                                        case "TRUE":
                                            // "aly" is stored as the login method for SMS-code
                                            // logins.
                                            addData("aly");
                                            switch (xml) {
                                                case "BookReadnew":
                                                    preferences.setCallback(activity, true);
                                                    activity.finish();
                                                    break;
                                                case "account":
                                                    activity.finish();
                                                    break;
                                                case "MFragment":
                                                    activity.finish();
                                                    break;
                                                default:
                                                    activity.setResult(1, mIntent);
                                                    activity.finish();
                                                    break;
                                            }
                                            // The fade transition is applied after finish for
                                            // every xml case on success.
                                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                            break;
                                    case "INVALID":
                                        // INVALID and FALSE both mean a rejected code but show
                                        // different messages; the user stays on the screen to
                                        // retry.
                                        UIUtils.showToast(activity, "验证码错误，请稍后重新获取验证码");
                                        break;
                                    case "FALSE":
                                        UIUtils.showToast(activity, "验证码错误！");
                                        break;

                                    case "ANNUL":
                                        getCancellationDialog();
                                        break;
                                    case "FORBID":
                                        UIUtils.showToast(activity, "您被禁止登录，详情联系客服！");
                                        break;
                                    }
                                }
                            }
                        });
            }

        }
    }

    @Override
    public void getSMSCode(String mPhone, String mCC, String type) {
        boolean b;
        if (mCC.equals("86")) {
            b = !UIUtils.isPhone(mPhone);
        } else {
            b = !UIUtils.newPhone(mPhone);
        }

        if (b) {
            UIUtils.showToast(activity, "请输入正确的手机号！");
        } else {
            if (repetition){
                repetition = false;
                final long currenttime = System.currentTimeMillis();
                // The signature includes phone, country code and the type argument, matching the
                // parameters sent next.
                String volley = SignatureUtil.getSMSCode("FUZHU_ANDROID",
                        currenttime + "", mPhone, mCC, type, "GET", "http://a.reader.example/app/sso/getSMSCode");
                RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                        .getSMSCode("FUZHU_ANDROID",
                                currenttime, volley, mPhone, mCC, type,
                                UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                                UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                        .compose(Transformer.<PhoneLoginBean>switchSchedulers())
                        .subscribe(new CommonObserver<PhoneLoginBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                // Resetting the guard on error lets the user tap again
                                // immediately.
                                repetition = true;

                            }

                            @Override
                            protected void onSuccess(PhoneLoginBean phoneLoginBean) {
                                // The guard is reset first, so even an empty reply unlocks the
                                // next request.
                                repetition = true;
                                mphoneLoginBean = phoneLoginBean;
                                if (mphoneLoginBean != null) {
                                    // Only RETCODE 200 shows the success toast and starts the
                                    // countdown; other codes stay silent but the bean is kept,
                                    // which already lets vCodeLogOn proceed.
                                    if (mphoneLoginBean.getRETCODE() == 200) {
                                        UIUtils.showToast(activity, "验证码发送成功");

                                        mView.startCountDown();
                                    }
                                }

                            }
                        });
            }

        }
    }

    //  第三方登录 QQ返回
    @Override
    public void getTencent(int requestCode, int resultCode, Intent data) {
        // Forwards QQ results to mIUiListener, which is only set once QQLogin has run.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);

    }

    @Override
    public void startWeb(String name, String url) {
        // Only the url extra is passed to WebViewActivity; the name argument is not put into the
        // Intent.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    // QQ 第三方登录 获取登录授权
    public void QQLogin(Activity activity) {
        // A new Tencent instance and listener are made on each QQ tap; if the SDK already holds a
        // valid session its token is reused and the login UI is skipped.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        mIUiListener = new BaseUiListener();

        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            post();
        }
    }

    // QQ 第三方登录 返回授权信息
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The completion object is cast to JSONObject; a missing access_token throws
            // JSONException, which is only printed, so the user sees no message.
            JSONObject jsonObject = (JSONObject) o;
            try {
                accessToken = jsonObject.getString("access_token");

                if (!StringUtils.isEmpty(accessToken)) {
                    post();
                } else {
                    UIUtils.showToast(activity, "登录获取信息失败！");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            UIUtils.showToast(activity, "授权失败");
        }

        @Override
        public void onCancel() {
            Log.i("logcat", "授权取消");
        }
    }

    /**
     * Exchanges the QQ access token for an app login; the signature covers only channel, time,
     * method and URL, and the token travels as a plain parameter.
     */
    public void post() {

        final long currenttime = System.currentTimeMillis();

        String qqinterLogOn = SignatureUtil.qqinterLogOn("FUZHU_ANDROID",
                currenttime + "", "GET", "http://a.reader.example/app/sso/qqinterLogOn");

        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .qqinterLogOn(
                        "FUZHU_ANDROID",
                        currenttime, qqinterLogOn,
                        accessToken,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity),
                        UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        Log.i("234332", loginResultBean.toString());
                        mloginResultBean = loginResultBean;
                        // Taking the launch Intent here means the default success branch returns
                        // the Intent that opened this screen as result data.
                        mIntent = activity.getIntent();
                        // Unlike the other two login callbacks, this one also checks the bean
                        // itself for null.
                        if (mloginResultBean != null && mloginResultBean.getDATA() != null) {
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                case "TRUE":

                                    addData("qq");


                                    switch (xml) {
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
                                            activity.finish();
                                            break;
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "MFragment":
                                            activity.finish();
                                            break;
                                        default:
                                            activity.setResult(1, mIntent);
                                            activity.finish();
                                            break;
                                    }
                                    break;

                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登陆，详情联系客服！");
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "LINKTIP":
                                    addData("qq");
                                    activity.finish();
                                    break;


                            }
                        }
                    }
                });

    }

    /**
     * Persists a successful login: preferences get method, UNAME and UID, then the person table
     * drops any same-name row and gets a new row with the returned token and member value, and
     * offline cache rows are pruned.
     */
    private void addData(String method) {
        //记住登录状态
        preferences.setLoginmethod(activity, method);
        preferences.setLoginuname(activity, mloginResultBean.getDATA().getUNAME());
        // The UID, not a phone number, is what the loginphone preference stores.
        preferences.setLoginphone(activity, mloginResultBean.getDATA().getUID());
        preferences.setlogin(activity, "is_user_login_showed", true);

        SQLiteDatabase db = new DatabaseHelper(UIUtils.getContext()).getWritableDatabase();

        // Scans every stored person; rows whose Member is "-1" have their offline cache deleted by
        // UID.
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the text "null", so the equals calls below
            // never see null.
            UName = cursor.getString(cursor.getColumnIndex("UName")) + "";//姓名
            member = cursor.getString(cursor.getColumnIndex("Member")) + "";
            if(member.equals("-1")){
                cachaID = cursor.getString(cursor.getColumnIndex("UID")) + "";
                cachaUName = UName;
                uID = mloginResultBean.getDATA().getUID();
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            mStrings.add(UName);
        }
        cursor.close();

        // Removes stored rows with the same UName as the new login so the insert does not
        // duplicate it; for example, with rows "a" and "b" and a returned UNAME "b", row "b" is
        // deleted and then inserted again with the fresh token.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultBean.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }

        // The insert runs on the same writable handle, which is closed right after.
        db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)", new Object[]{mloginResultBean.getDATA().getUID(), mloginResultBean.getDATA().getTOKEN(), mloginResultBean.getDATA().getUNAME(), mloginResultBean.getDATA().getMEMBER()});
        db.close();
// 删除缓存的记录
        String[] condition = new String[]{"UID = ?", "0"};
        // The first array element is the where clause and the second its argument, so offline
        // cache rows with UID "0" are deleted.
        LitePal.deleteAll(OfflineCache.class, condition);

    }

    /**
     * Shown for ANNUL replies; the dialog text is the server's STRRESULT, so mloginResultBean must
     * already hold that reply.
     */
    public void getCancellationDialog() {
        mcancellationDialog = new CancellationDialog(activity, mloginResultBean.getDATA().getSTRRESULT());
        // Touching outside does not close it, so the user must choose one of the two buttons.
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        //remove dialog的白色方框中上下padding,(注意要放在show()后面，不然无效)
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Send opens CancelCancellationActivity and Back only closes the dialog; neither finishes
        // the login screen.
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {

                mIntent = new Intent(activity, CancelCancellationActivity.class);
                activity.startActivity(mIntent);
                mcancellationDialog.dismiss();
            }

            @Override
            public void Back() {
                mcancellationDialog.dismiss();
            }
        });

    }

    /**
     * Holds the dialog so its listener can dismiss it; each ANNUL reply replaces it with a new
     * one.
     */
    private CancellationDialog mcancellationDialog;

}
