/*
 * Handles the password login screen and three third-party logins (QQ, WeChat, Weibo) for a view
 * that forwards clicks and activity results to it. Every login path first checks the agreement
 * flag that the agreement views toggle. It then gets credentials, signs a timestamped GET request
 * and calls a login endpoint through RxHttpUtils. When the result is "TRUE" or "LINKTIP", addData
 * writes the session to preferences and to the local person table, and the xml origin tag decides
 * how the activity finishes. The hosting activity must pass its activity results to getTencent and
 * getWeibo, because the QQ and Weibo SDK callbacks arrive there.
 */
package com.obvelix.FuzhuReader.activity.login.passworklogin;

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
import com.obvelix.FuzhuReader.activity.login.phonelogin.PhoneLoginActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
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

//密码登录逻辑处理类
public class PassworkLoginPresenter implements PassworkLoginModel.Presenter {
    private PassworkLoginModel.View mView;
    /**
     * Agreement-accepted flag. It starts false, so every login path is refused until the
     * xieyi_normal view is clicked, and clicking xieyi_selector clears it again.
     */
    private boolean xieyi = false;
    /**
     * Shared intent slot written in several places: the phone-login switch, the QQ result (the
     * launching intent) and the cancellation screen launch. The default finishing branch passes
     * whatever value it holds to setResult.
     */
    private Intent mIntent;
    /**
     * Origin tag, replaced by the constructor argument. It is compared with "MFragment",
     * "account", "BookRead" and "BookReadnew" to choose the WeChat state and how a successful
     * login finishes.
     */
    private String xml = "MFragment";
    private Activity activity;
    private Tencent mTencent;
    //QQ授权回调
    private BaseUiListener mIUiListener;
    /**
     * QQ access token. It comes either from an already valid Tencent session or from
     * BaseUiListener.onComplete, and post() sends it.
     */
    private String accessToken;
    //登录结果
    private LoginResultBean mloginResultBean;
    //弹窗
    private CancellationDialog mcancellationDialog;

    /**
     * Kept as a field so getWeibo can hand activity results back to the handler that started the
     * authorization.
     */
    private SsoHandler mSsoHandler;//微博SSO 识别
    /**
     * Set on the UI thread by SelfWbAuthListener; sendWB reads its uid and token.
     */
    private Oauth2AccessToken mAccessToken;//微博授权类

    /**
     * Scratch value overwritten for each row of the person table while addData walks its cursor.
     */
    private String UName;
    /**
     * UID of a person row whose Member is "-1", used to delete that user's OfflineCache rows.
     */
    private String cachaID;
    /**
     * Member column of the current cursor row, compared with "-1".
     */
    private String member;
    /**
     * User names collected from the person table, checked against the name that just logged in so
     * the matching rows can be deleted before the insert.
     */
    private ArrayList<String> mStrings = new ArrayList<>();


    /**
     * The activity passed in is used for toasts, intents, SDK calls, preferences and finishing, so
     * it must stay alive for as long as requests started here can call back.
     */
    public PassworkLoginPresenter(PassworkLoginModel.View mView, String xml, Activity activity) {
        this.mView = mView;
        this.xml = xml;
        this.activity = activity;
    }

    //点击事件
    @Override
    public void onViewClick(View view) {
        // Dispatches on the clicked view id. Ids not listed here do nothing.
        switch (view.getId()) {
            //切换到手机号登录
            case R.id.pass_phonelogin:
                // Switching to phone login passes the origin tag along and finishes this screen,
                // so the phone screen replaces it in the back stack.
                mIntent = new Intent(activity, PhoneLoginActivity.class);
                mIntent.putExtra("XML", xml);
                activity.startActivity(mIntent);
                activity.finish();
                break;
            //触发隐藏
            case R.id.pass_password_false:
                mView.HideAndShow(false);
                break;
            //触发显示
            case R.id.pass_password_true:
                mView.HideAndShow(true);
                break;
            //qq登录
            case R.id.tv_qq:
                // Each third-party button returns early with a toast while the agreement is
                // unchecked.
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                    return;
                }
                QQLogin(activity);
                break;
            //微信登录
            case R.id.tv_wx:
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                    return;
                }
                // A WeChat API object is created and registered on every click. No response
                // handler is attached in this class, so nothing else happens here after sendReq.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (wxapi.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";

                    // Only the "BookRead" origin sends state "APPUP". Every other tag, including
                    // the default, sends "APP", so for example "BookReadnew" gets "APP".
                    switch (xml) {
                        case "MFragment":
                            req.state = "APP";
                            break;
                        case "BookRead":
                            req.state = "APPUP";
                            break;
                        case "account":
                            req.state = "APP";
                            break;
                        default:
                            req.state = "APP";
                            break;

                    }
                    wxapi.sendReq(req);
                } else {
                    // The app is not installed, so no request is sent and only a toast is shown.
                    UIUtils.showToast(activity, "请先安装微信客户端！");
                }
                break;
            //微博登录
            case R.id.tv_wb:
                if (!xieyi) {
                    UIUtils.showToast(activity, "请先同意用户协议！");
                    return;
                }
                WeiBo();
                break;
            // Clicking the checked indicator unchecks the agreement and clicking the unchecked one
            // checks it. Both also update the view.
            case R.id.xieyi_selector:
                xieyi = false;
                mView.setVisibilityxiyi(false);
                break;
            case R.id.xieyi_normal:
                xieyi = true;
                mView.setVisibilityxiyi(true);
                break;
            default:
                break;
        }
    }

    //登陆
    @Override
    public void pwdLogOn(final String account, final String password) {
//先判断是否选中协议
        if (!xieyi) {
            UIUtils.showToast(activity, "请先同意用户协议！");
            return;
        }
        // The same beatTime is used inside the signature and sent as its own parameter, so the
        // sign and the timestamp always come from one clock reading.
        long beatTime = System.currentTimeMillis();
        String sign = SignatureUtil.pwdLogOn("FUZHU_ANDROID",
                beatTime + "", account, password, "GET",
                "http://a.reader.example/app/sso/pwdLogOn");
        // The request carries the account, password, phone name, packing channel and three device
        // identifiers. The observer below shows toasts and finishes the activity, so its callbacks
        // touch UI.
        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class),
                "http://a.reader.example", ApiService.class)
                .pwdLogOn("FUZHU_ANDROID",
                        beatTime,
                        sign,
                        account,
                        password,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity),
                        UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any request failure shows the generic server-busy string. Nothing is
                        // retried and no state changes.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultBean = loginResultBean;
                        // Only RETCODE 200 is examined further. The cases are: "TRUE" stores the
                        // session and finishes, "FALSE" means wrong credentials, "FORBID" means a
                        // banned account, "ANNUL" opens the cancellation dialog, and any other
                        // result does nothing.
                        if (mloginResultBean.getRETCODE() == 200) {
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                case "TRUE":
                                    // Records the login method tag "aly" and the account data
                                    // before the screen closes, since addData reads
                                    // mloginResultBean, which was just set.
                                    addData("aly");
                                    // "MFragment" and "account" only finish. "BookReadnew" first
                                    // sets the callback flag in preferences. Any other tag, for
                                    // example "BookRead", returns result code 1 with mIntent.
                                    switch (xml) {
                                        case "MFragment":
                                            activity.finish();
                                            break;
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
                                            activity.finish();
                                            break;
                                        default:
                                            activity.setResult(1, mIntent);
                                            activity.finish();
                                            break;
                                    }
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "通行证或者密码错误！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "账户已被封，禁止登录！");
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                            }
                        } else {
                            UIUtils.showToast(activity, "服务器异常，请稍后再试！");
                        }
                    }
                });
    }

    //QQ登陆
    public void QQLogin(Activity activity) {
        // A new Tencent instance and listener are made on every click, so getTencent always
        // forwards to the listener from the latest attempt.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        mIUiListener = new BaseUiListener();
        //all表示获取所有权限
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            post();
        }
    }

    //qq的监听接口
    @Override
    public void getTencent(int requestCode, int resultCode, Intent data) {
        // The Tencent SDK reads the forwarded result and calls the matching method on
        // mIUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    //qq监听接口实现类
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject. If access_token is missing, a JSONException is
            // thrown and only printed, so the user sees no message.
            JSONObject obj = (JSONObject) response;
            try {
                accessToken = obj.getString("access_token");
                if (!StringUtils.isEmpty(accessToken)) {
                    post();
                } else {
                    // An empty token stops the flow with a toast and no server call.
                    UIUtils.showToast(activity, "登录获取信息失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            UIUtils.showToast(activity, "授权失败");
        }

        @Override
        public void onCancel() {
            // Cancelling only writes a log line. The screen stays as it is.
            Log.i("logcat", "授权取消");
        }
    }

    //关联查询
    public void post() {
        // The signature covers the app tag, timestamp, method and URL but not the token itself.
        // The token travels as a separate parameter.
        final long beatTime = System.currentTimeMillis();
        String sign = SignatureUtil.qqinterLogOn("FUZHU_ANDROID", beatTime + "", "GET",
                "http://a.reader.example/app/sso/qqinterLogOn");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class),
                "http://a.reader.example", ApiService.class)
                .qqinterLogOn(
                        "FUZHU_ANDROID",
                        beatTime,
                        sign,
                        accessToken,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity),
                        UIUtils.getdeviceToken(activity)
                )
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {

                        mloginResultBean = loginResultBean;
                        // 获取启动自己的Intent
                        mIntent = activity.getIntent();
                        // Non-200 codes get no feedback. "LINKTIP" stores the session and finishes
                        // without the origin-specific handling that "TRUE" gets.
                        if (mloginResultBean.getRETCODE() == 200) {
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                //提示建立关联
                                case "LINKTIP":
                                    addData("qq");
                                    activity.finish();
                                    break;
                                //关联失败提示
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登陆，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                case "TRUE":
                                    //登陆成功，添加数据库
                                    addData("qq");
                                    // Uses the same finishing table as password login. Here
                                    // mIntent is the launching intent, so the default branch
                                    // returns it with code 1.
                                    switch (xml) {
                                        case "MFragment":
                                            activity.finish();
                                            break;
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
                                            activity.finish();
                                            break;
                                        default:
                                            activity.setResult(1, mIntent);
                                            activity.finish();
                                            break;
                                    }
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();//呼出弹窗
                                    break;
                                default:

                            }
                        }
                    }
                });
    }

    //微博的处理监听
    @Override
    public void getWeibo(int requestCode, int resultCode, Intent data) {
        // Results that arrive before WeiBo() has created a handler are ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    //微博登陆SDK初始化
    private void WeiBo() {
        //新浪微博登陆
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "http://account.reader.example/weibo/fzLogin", WebConstants.SCOPE));
        // A new handler replaces any earlier one. authorize starts the Weibo SDK flow, and its
        // outcome comes back through SelfWbAuthListener once getWeibo forwards the activity
        // result.
        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    //微博登陆的监听接口实现类
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Stores the token and starts sendWB on the UI thread. A token whose session is not
            // valid is dropped silently.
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

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // Shows the SDK's own error text as the toast.
            UIUtils.showToast(activity, errorMessage.getErrorMessage());
        }
    }

    //关联查询
    public void sendWB() {
        // Signed like the QQ call. Here both the Weibo uid and the token go out as separate
        // request parameters.
        final long beatTime = System.currentTimeMillis();
        String sign = SignatureUtil.weiborLogOn("FUZHU_ANDROID", beatTime + "", "GET",
                "http://a.reader.example/app/sso/weiboLogOn");

        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class),
                "http://a.reader.example", ApiService.class)
                .weiborLogOn(
                        "FUZHU_ANDROID",
                        beatTime,
                        sign,
                        mAccessToken.getUid(),
                        mAccessToken.getToken(),
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity),
                        UIUtils.getdeviceToken(activity)
                )
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultBean = loginResultBean;
                        // This path checks for a non-null DATA instead of RETCODE. "UNBIND" shows
                        // the server's STRRESULT text, and results not listed here do nothing.
                        if (mloginResultBean.getDATA() != null) {
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                case "UNBIND":
                                    UIUtils.showToast(activity, mloginResultBean.getDATA().getSTRRESULT());
                                    break;
                                //提示建立关联
                                case "LINKTIP":
                                    addData("wb");
                                    activity.finish();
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
                                case "ANNUL":
                                    getCancellationDialog();//呼出弹窗
                                    break;
                                case "TRUE":
                                    addData("wb");
                                    // Uses the same finishing rules as the other two paths.
                                    // mIntent here holds whatever the last of its writers stored.
                                    switch (xml) {
                                        case "MFragment":
                                            activity.finish();
                                            break;
                                        case "account":
                                            activity.finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(activity, true);
                                            activity.finish();
                                            break;
                                        default:
                                            activity.setResult(1, mIntent);
                                            activity.finish();
                                            break;
                                    }
                                    break;
                                default:

                            }
                        }
                    }
                });
    }

    //条款
    @Override
    public void startWeb(String title, String text) {
        // Opens the terms page in H5StackActivity with title and url extras. This screen stays
        // open underneath.
        Intent intent = new Intent(activity, H5StackActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", text);
        activity.startActivity(intent);
    }

    //添加数据
    private void addData(String login) {
        //登陆方式
        preferences.setLoginmethod(activity, login);
        //存储用户名
        preferences.setLoginuname(activity, mloginResultBean.getDATA().getUNAME());
        //存储uid
        preferences.setLoginphone(activity, mloginResultBean.getDATA().getUID());
        // After the login method, user name and uid are saved, this flag is set in preferences.
        preferences.setlogin(activity, "is_user_login_showed", true);
        // The person table rows hold UID, Token, UName and Member, and one row is inserted here
        // for every successful login.
        DatabaseHelper helper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase data = helper.getWritableDatabase();
        // Reads every row. For rows whose Member is "-1", the OfflineCache entries with that UID
        // are deleted, and each row's UName is collected.
        Cursor cursor = data.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // The "" prefix turns a null column into the text "null", so equals never throws. A
            // null Member therefore becomes "null" and is not treated as "-1".
            UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
            member = "" + cursor.getString(cursor.getColumnIndex("Member"));
            if (member.equals("-1")) {
                cachaID = "" + cursor.getString(cursor.getColumnIndex("UID"));
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            mStrings.add(UName);
        }
        cursor.close();
        //遍历数据进行删除
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultBean.getDATA().getUNAME().equals(mStrings.get(i))) {
                data.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        // Inserts the fresh UID, Token, UName and Member from the server response as one row.
        data.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)", new Object[]{mloginResultBean.getDATA().getUID(), mloginResultBean.getDATA().getTOKEN(), mloginResultBean.getDATA().getUNAME(), mloginResultBean.getDATA().getMEMBER()});
        // The database is closed before the anonymous OfflineCache rows (UID "0") are cleared
        // through LitePal.
        data.close();
        //登录成功后，清空没登陆时候的缓存
        LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");

    }

    //注销弹窗
    public void getCancellationDialog() {
        //点击注销取消按钮弹窗
        mcancellationDialog = new CancellationDialog(activity,mloginResultBean.getDATA().getSTRRESULT());
        // The dialog cannot be closed by touching outside it, so the user must pick one of its two
        // buttons. Its text is the server's STRRESULT.
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        // The transparent background is set after show(), on the dialog's window.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Send opens CancelCancellationActivity and then closes the dialog, while Back only closes
        // it. In both cases the login activity stays open.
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
