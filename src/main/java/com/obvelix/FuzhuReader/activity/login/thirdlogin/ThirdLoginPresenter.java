/*
 * Presenter for a third-party sign-in screen. The provider comes from the constructor's type
 * ("wx", "wb" or "qq"), and the entry-screen key xml decides the WeChat state value and how the
 * activity closes after success. The user must first tick the agreement (xieyi) before any login
 * button does anything. Weibo and QQ authorize through their SDKs, then the token goes to the
 * server in a signed request whose RESULT code picks the outcome. On success addData records the
 * login in preferences and the local person table. The host activity must forward onActivityResult
 * to getWeibo and getTencent, because the SDK handlers they use exist only after a login has
 * started.
 */
package com.obvelix.FuzhuReader.activity.login.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.AlyFullScree;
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
 * Receives clicks and activity results from the view, and drives the SDK callbacks and network
 * results back into it.
 */
public class ThirdLoginPresenter implements ThirdLoginModel.Presenter {

    /**
     * Set once in the constructor; used only to toggle the agreement checkbox display.
     */
    private ThirdLoginModel.View mView;
    private Activity activity;
    /**
     * Reused for several jobs: page launches, the cancellation screen, and the result intent
     * passed to setResult(1, ...) in the default success branch, so it holds whichever intent was
     * assigned last.
     */
    private Intent mIntent;

    /**
     * Collects every UName read from the person table during addData, so matching rows can be
     * deleted before the new login row is inserted.
     */
    private ArrayList<String> mStrings;
    private DatabaseHelper mDatabaseHelper;

    /**
     * 微博登录
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * Created only in WeiBo(), so getWeibo does nothing until a Weibo login has started.
     */
    private SsoHandler mSsoHandler;
    private CancellationDialog mcancellationDialog;
    /**
     * The latest server reply; addData and getCancellationDialog read it, so they must run only
     * after onSuccess has stored it.
     */
    private LoginResultBean mloginResultInfo;

    /**
     * QQ登录
     */
    private Tencent mTencent;
    /**
     * Created only in QQLogin() and passed to Tencent.onActivityResultData in getTencent.
     */
    private BaseUiListener mIUiListener;
    private String accessToken;

    /**
     * Scratch values written while addData scans the person table.
     */
    private String UName, member, cachaID, cachaUName, uID;
    /**
     * Entry-screen key; the code checks for "MFragment", "account", "BookRead" and "BookReadnew",
     * and any other value takes the default branches.
     */
    private String xml;
    /**
     * Provider key; it must be non-null, and a value other than "wx", "wb" or "qq" makes the login
     * button do nothing.
     */
    private String type;

    //协议
    private boolean xieyi = false;
    private AlyFullScree alyFullScree;

    /**
     * Only stores state and builds helpers; no SDK is touched until the login button is clicked.
     */
    public ThirdLoginPresenter(ThirdLoginModel.View mView, Activity activity, String xml, String type) {
        this.mView = mView;
        this.activity = activity;
        this.xml = xml;
        this.type = type;
        mIntent = new Intent();
        mStrings = new ArrayList<>();
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        alyFullScree = new AlyFullScree(activity);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_third_login:
                if (type.equals("wx")) {
                    if (!xieyi) {
                        UIUtils.showToast(activity, "请先同意用户协议！");
                        return;
                    }
                    // The WeChat API object is created and registered on each click before the
                    // installed check.
                    IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                    mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
                    if (mIWXAPI.isWXAppInstalled()) {

                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";

                        // BookRead and BookReadnew send state "APPUP", and every other entry
                        // point, including unknown ones, sends "APP". The state travels with the
                        // authorization request and comes back in WeChat's response.
                        switch (xml) {
                            case "MFragment":
                                req.state = "APP";
                                break;
                            case "account":
                                req.state = "APP";
                                break;
                            case "BookRead":
                                req.state = "APPUP";
                                break;
                            case "BookReadnew":
                                req.state = "APPUP";
                                break;
                            default:
                                req.state = "APP";
                                break;
                        }

                        // Only the request is sent here; none of this class's callbacks receive
                        // the WeChat reply.
                        mIWXAPI.sendReq(req);
                    } else {
                        UIUtils.showToast(activity, "请先安装微信客户端！");
                    }
                } else if (type.equals("wb")) {
                    if (!xieyi) {
                        UIUtils.showToast(activity, "请先同意用户协议！");
                        return;
                    }
                    WeiBo();
                } else if (type.equals("qq")) {
                    if (!xieyi) {
                        UIUtils.showToast(activity, "请先同意用户协议！");
                        return;
                    }
                    QQLogin();
                }
                break;
            // Skips third-party login: hands xml to alyFullScree.logtoken, then closes with a
            // fade.
            case R.id.TextView_third_SignUp:
                alyFullScree.logtoken(xml);
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The two agreement views act as a pair: one sets the flag and shows the ticked state,
            // the other clears it.
            case R.id.xieyi_normal:
                xieyi = true;
                mView.setVisibilityxiyi(true);
                break;
            case R.id.xieyi_selector:
                xieyi = false;
                mView.setVisibilityxiyi(false);
                break;
            // Opens the agreement page in the in-app web activity, which reads the "title" and
            // "url" extras.
            case R.id.tv_perpoprovision:
                mIntent = new Intent(activity, H5StackActivity.class);
                mIntent.putExtra("title", "用户协议");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/useragreement.html");
                activity.startActivity(mIntent);
                break;
            case R.id.tv_provision:
                mIntent = new Intent(activity, H5StackActivity.class);
                mIntent.putExtra("title", "隐私政策");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/andprivacy.html");
                activity.startActivity(mIntent);
                break;
        }
    }

    /**
     * Must be called from the host's onActivityResult, or the Weibo SSO result never reaches
     * SelfWbAuthListener.
     */
    @Override
    public void getWeibo(int requestCode, int resultCode, Intent data) {

        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Installs the SDK with the app key, redirect URL and scope, then starts SSO authorization
     * with a new listener on each call.
     */
    private void WeiBo() {
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://account.reader.example/weibo/fzLogin", WebConstants.SCOPE));
        //创建微博实例
        mSsoHandler = new SsoHandler(activity);
        //SSO授权
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /*
     * 授权和登录的接口回调
     * */
    private class SelfWbAuthListener implements WbAuthListener {
        /**
         * Moves to the UI thread before storing the token. The server call is made only when the
         * session is valid, so an invalid token ends silently.
         */
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            //保存用户信息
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
            Log.i("logcat", "---:微博取消授权");
        }

        /**
         * Shows the SDK's own error text.
         */
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            UIUtils.showToast(activity, errorMessage.getErrorMessage());
        }
    }

    /**
     * Takes one millisecond timestamp and uses it both in the signature, with client name, method
     * and endpoint, and as a request parameter, so both must come from the same reading. The
     * request also carries the Weibo uid and token plus device identifiers and the channel.
     */
    public void sendWB() {
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.weiborLogOn("FUZHU_ANDROID", time + "", "GET", "http://api.reader.example/app/sso/weiboLogOn");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .weiborLogOn("FUZHU_ANDROID", time, sign, mAccessToken.getUid(), mAccessToken.getToken(), UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        // Kept in a field because addData and getCancellationDialog read it later.
                        // A reply without DATA is ignored with no message, and a null RESULT would
                        // throw in the string switch.
                        mloginResultInfo = loginResultBean;

                        if (null != mloginResultInfo.getDATA()) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("wb");
                                    // After a successful login, BookReadnew also sets the
                                    // preferences callback flag, and only the default branch
                                    // returns result code 1. BookRead therefore goes through the
                                    // default branch here.
                                    switch (xml) {
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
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
                                    // Called after finish() so the fade applies to the closing
                                    // transition.
                                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                // Also saves the login, but closes without a result code or a fade
                                // and ignores xml.
                                case "LINKTIP":
                                    addData("wb");
                                    activity.finish();
                                    break;
                                // Shows the server's STRRESULT text as it is.
                                case "UNBIND":
                                    UIUtils.showToast(activity, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                // The account is pending cancellation; the dialog lets the user
                                // open the screen that reverses it.
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Creates a fresh Tencent instance on each call. When the SDK already reports a valid session,
     * its stored token is posted directly and no login UI appears.
     */
    public void QQLogin() {
        //第一个参数为AppID，第二个为Context
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        mIUiListener = new BaseUiListener();
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            postQQ();
        }
    }

    /**
     * QQ授权接口回调
     */
    @Override
    public void getTencent(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult; mIUiListener is null until QQLogin()
        // has run.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    /**
     * 自定义监听器实现 IUiListener 接口后，需要实现的方法
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Assumes the SDK passes a JSONObject. A missing access_token throws JSONException,
            // which only prints a stack trace and shows the user nothing.
            JSONObject jsobj = (JSONObject) o;
            try {
                accessToken = jsobj.getString("access_token");
                if (!StringUtils.isEmpty(accessToken)) {
                    postQQ();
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
     * Same signing scheme as sendWB, with the QQ endpoint in the signature. Only the access token
     * is sent, with no user id.
     */
    public void postQQ() {
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.qqinterLogOn("FUZHU_ANDROID", time + "", "GET", "http://api.reader.example/app/sso/qqinterLogOn");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .qqinterLogOn("FUZHU_ANDROID", time, sign, accessToken, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        // Handles results exactly as sendWB does, except that addData records "qq"
                        // as the login method.
                        mloginResultInfo = loginResultBean;
                        if (null != mloginResultInfo.getDATA()) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("qq");
                                    switch (xml) {
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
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
                                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                case "LINKTIP":
                                    addData("qq");
                                    activity.finish();
                                    break;
                                case "UNBIND":
                                    UIUtils.showToast(activity, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Stores method, name, UID and a login flag in preferences, then rewrites the person table.
     * Example: rows (A, Member "5") and (B, Member "-1"), new login name B. Row B has Member "-1",
     * so offline-cache rows with B's UID are deleted, and both names are collected. Row B is then
     * deleted and the new row is inserted. Finally cache rows with UID "0" are removed.
     */
    private void addData(String mode) {
        preferences.setLoginmethod(activity, mode);//登录方式
        preferences.setLoginuname(activity, mloginResultInfo.getDATA().getUNAME());//登录名
        preferences.setLoginphone(activity, mloginResultInfo.getDATA().getUID());
        preferences.setlogin(activity, "is_user_login_showed", true);//登录状态
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Prefixing "" turns a null column into the text "null" rather than a null reference,
            // so the equals calls below cannot throw.
            UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
            member = "" + cursor.getString(cursor.getColumnIndex("Member"));
            // Only rows whose Member is exactly "-1" have their offline cache cleared; cachaID
            // holds the UID of the last such row.
            if (member.equals("-1")) {
                cachaID = "" + cursor.getString(cursor.getColumnIndex("UID"));
                cachaUName = UName;
                uID = mloginResultInfo.getDATA().getUID();
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            mStrings.add(UName);
        }
        cursor.close();
        // Deleting every row with the new name before inserting keeps one row per name. Repeated
        // names in mStrings only repeat a delete that has no effect.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        // Writes the new row from the reply's DATA, with values bound as parameters in the column
        // order given.
        db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)", new Object[]{mloginResultInfo.getDATA().getUID()
                , mloginResultInfo.getDATA().getTOKEN(), mloginResultInfo.getDATA().getUNAME(), mloginResultInfo.getDATA().getMEMBER()});
        db.close();
        // Clears offline-cache rows stored under UID "0" after the new login is saved.
        LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");

    }

    /**
     * Built from the reply's STRRESULT text and cannot be closed by tapping outside.
     */
    public void getCancellationDialog() {
        mcancellationDialog = new CancellationDialog(activity, mloginResultInfo.getDATA().getSTRRESULT());
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        // The background is set after show(), once the dialog window exists.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Send opens the cancel-cancellation screen and then dismisses; Back only dismisses.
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
}
