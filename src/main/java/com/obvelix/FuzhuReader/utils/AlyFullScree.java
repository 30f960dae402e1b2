/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper and falls back to
 * PhoneLoginActivity when no token is issued. The constructor and each logtoken call run
 * configLoginTokenPort, which builds a token listener and the authorization page. logtoken then
 * requests a token. A parsed token whose code is not "600001" goes to denglu, which sends it to
 * the server. On a "TRUE" reply, denglu rewrites the local person table and preferences and passes
 * the token to the registered Alylogin. The xml field, set by logtoken, decides how the fallback
 * screen is started and whether the reading callback flag is set.
 */
package com.obvelix.FuzhuReader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.activity.login.phonelogin.PhoneLoginActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.global.GlobalContends;

import java.util.ArrayList;

import org.litepal.LitePal;

public class AlyFullScree {
    /**
     * Used for UI-thread hops, starting the fallback screen, preferences and device identifiers.
     */
    Activity activity;
    /**
     * 控制AuthActivity流程动作
     */
    private static PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;

    private boolean checkRet;

    private TextView switchTV;

    private LoginResultBean mloginResultInfo;
    private String Token;
    private String UName;
    private String cachaID;
    private String cachaUName;
    /**
     * Overwritten in denglu with the new account's UID only when a person row has Member "-1";
     * otherwise it stays "0".
     */
    private String UID = "0";

    /**
     * Opened for writing in denglu and closed there after the new account row is inserted.
     */
    private DatabaseHelper dbHelper;
    /**
     * Collects every UName read from the person table in denglu, so rows with the same name as the
     * new account can be found and deleted.
     */
    private ArrayList<String> mStrings;
    /**
     * Holds the Member column of the last person row read; "-1" marks a row whose offline cache is
     * purged.
     */
    private String Member = "0";
    private String accessToken = "";
    /**
     * Caller tag set by logtoken: "" starts the fallback screen with no extra. "BookRead" and
     * "BookReadnew" start it for a result with request code 1. "BookReadnew" also sets the
     * callback preference after a successful login.
     */
    private String xml = "";
    private Alylogin alylogin;

    /**
     * activity must be assigned before configLoginTokenPort runs, because the listener, the helper
     * and the custom view all use it.
     */
    public AlyFullScree(Activity activity) {
        this.activity = activity;
        mStrings = new ArrayList<>();
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        configLoginTokenPort();
    }

    /**
     * Builds the "+ 86" prefix label that configLoginTokenPort registers on the authorization
     * page. It must run before that registration, or switchTV is still null on the first call. Its
     * 140dp top margin matches the value passed to setNumFieldOffsetY(140), so the label sits
     * beside the masked number.
     */
    public void initDynamicView() {
        switchTV = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT, -1);
        int marginLeft = UIUtils.dp2px(65);
        int marginTop = UIUtils.dp2px(140);
        lp.setMargins(marginLeft, marginTop, 0, 0);
        switchTV.setText("+ 86");
        switchTV.setTextColor(0xff232526);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        switchTV.setLayoutParams(lp);
        //若要改变样式，如大小颜色等属性可以在此处设置
    }

    /**
     * Called by the constructor and again by each logtoken. Every call creates a new listener,
     * fetches the helper for it, sets the SDK key, rebuilds the label and replaces the page
     * layout.
     */
    public void configLoginTokenPort() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // The work moves to the UI thread because it may start the network login that
                // later shows toasts and closes the page.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("xxxxxx", "onTokenSuccess:" + ret);
                        TokenRet tokenRet = null;
                        try {
                            // If parsing throws, tokenRet stays null and the success callback does
                            // nothing.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A code of "600001" is ignored here; any other parsed code stores the
                        // token and starts the server login.
                        if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                            accessToken = tokenRet.getToken();
                            denglu();

                        }
                    }
                });

            }

            @Override
            public void onTokenFailed(String ret) {
                // A failure with a parsed code of "700000" only closes the page; any other code
                // opens PhoneLoginActivity first.
                Log.i("xxxxxx", "onTokenFailed:" + ret);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null) {
                            String code = tokenRet.getCode();
                            switch (code) {
                                case "700000":
                                    break;
                                default:
                                    Intent intent = new Intent(activity, PhoneLoginActivity.class);
                                    // For example, xml "BookRead" adds the XML extra and uses
                                    // request code 1, "" starts with no extra, and "Shelf" adds
                                    // the extra without asking for a result.
                                    if (xml.equals("BookRead") || xml.equals("BookReadnew")) {
                                        intent.putExtra("XML", xml);
                                        activity.startActivityForResult(intent, 1);
                                    } else if (xml.equals("")) {
                                        activity.startActivity(intent);
                                    } else {
                                        intent.putExtra("XML", xml);
                                        activity.startActivity(intent);
                                    }
                                    break;
                            }
                            // This runs after a parsed failure. A reply that cannot be parsed only
                            // hides the loading indicator and leaves the page open.
                            mAlicomAuthHelper.quitLoginPage();
                        } else {
                            mAlicomAuthHelper.hideLoginLoading();
                        }
                    }
                });

            }
        };

        /**
         * 以下为授权页面相关配置
         */
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo(UIUtils.ALP_KEY);
        //checkRet为检测环境是否支持认证,可以根据需要决定是否使用
        checkRet = mAlicomAuthHelper.checkEnvAvailable();

        mAlicomAuthHelper.setAuthListener(mTokenListener);

        initDynamicView();

        // Earlier registrations are cleared first, so repeated configuration does not register the
        // "switch_acc_tv" view twice.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    // The click handler is empty, so the prefix label is display-only.
                    @Override
                    public void onClick(Context context) {
                    }
                }).build());


        int authAct = 0;
        // Only API 26 exactly gets SCREEN_ORIENTATION_BEHIND; every other version is locked to
        // sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authAct = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authAct = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        }


        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarHidden(false)
                .setNavColor(0xffffffff)
                .setWebNavColor(0xffffffff)
                .setWebNavTextColor(Color.parseColor("#232526"))
                .setNavReturnImgPath("nav_icon_return")
                .setNavReturnImgHeight(22)
                .setNavReturnImgHeight(22)
                .setSloganHidden(true)
                .setLogoImgPath("ic_launcher")
                .setLogoOffsetY(25)
                .setNumberSize(24)
                .setNumFieldOffsetY(140)
                .setNumberFieldOffsetX(20)
                //按钮区域配置
                .setLogBtnOffsetY(230)
                .setLogBtnHeight(50)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnTextSize(18)
                .setLogBtnBackgroundPath("shap_btn")
                .setSwitchAccText("其他方式登录")
                .setSwitchAccHidden(false)
                .setSwitchAccTextSize(15)
                .setSwitchAccTextColor(Color.parseColor("#A9A9A9"))
                .setSwitchOffsetY(360)
                .setCheckedImgPath("log_icon_unselected")
                .setUncheckedImgPath("log_icon_selected")
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《用户协议》", "http://h5.app.example//fuzhu_html/useragreement.html")
                .setAppPrivacyTwo("《隐私政策》", "http://h5.app.example//fuzhu_html/andprivacy.html")
                .setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#232526"))
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)
                .setPrivacyMargin(70)
                .setPrivacyTextSize(11)
                .setPrivacyState(false)    //隐私条款默认是否勾选
                .setPrivacyOffsetY(310)
                //状态栏设置
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(authAct)
                .create());


    }

    /**
     * Exchanges the operator access token for an app account through a signed GET request. The
     * same millisecond timestamp is sent as a query value and, as a string, is also signed
     * together with client type, method and URL, so the server can check both.
     */
    public void denglu() {
        long timestamp = System.currentTimeMillis();
        String clientType = "FUZHU_ANDROID";
        String packageChannel = GlobalContends.PACKINGCHANNEL;
        String url = "http://a.app.example/app/sso/operatorLogOn";
        String server_time = timestamp +"";
        String signature = SignatureUtil.operatorLogOnsign(clientType,server_time,
                "GET", url);

        String LITE_APP_URL = "http://a.app.example";
        RxHttpUtils.createApi(UIUtils.getApiKey(LITE_APP_URL, ApiService.class), LITE_APP_URL, ApiService.class)
                .operatorLogOn(clientType,timestamp,signature,accessToken,UIUtils.getPhoneName(),packageChannel,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On a network or parse error, the user gets the server-busy toast and the
                        // authorization page is closed.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        // A null reply skips every step below, including quitLoginPage, so the
                        // page stays open.
                        mloginResultInfo = loginResultBean;
                        if (mloginResultInfo != null) {
                            // Results other than the five listed cases do nothing here except
                            // close the page.
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE"://登陆成功
                                    preferences.setLoginmethod(activity, "aly");
                                    preferences.setLoginuname(activity, mloginResultInfo.getDATA().getUNAME());
                                    // The server's UID is what gets stored as the login phone.
                                    preferences.setLoginphone(activity, mloginResultInfo.getDATA().getUID());
                                    preferences.setlogin(activity, "is_user_login_showed", true);
                                    // 清理旧的游客账号及同名账号后写入当前账号
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    Cursor cursor = db.rawQuery("select * from person", null);
                                    while (cursor.moveToNext()) {
                                        UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
                                        Member = "" + cursor.getString(cursor.getColumnIndex("Member"));
                                        // A Member "-1" row has its OfflineCache rows, keyed by
                                        // that row's UID, deleted. Its ID and name are also kept
                                        // in cachaID and cachaUName.
                                        if (Member.equals("-1")) {
                                            cachaID = "" + cursor.getString(cursor.getColumnIndex("UID"));
                                            cachaUName = UName;
                                            UID = mloginResultInfo.getDATA().getUID();
                                            LitePal.deleteAll(OfflineCache.class,"UID = ?",cachaID);
                                        }
                                        mStrings.add(UName);
                                    }
                                    cursor.close();
                                    // Example: the table holds "guest" with Member "-1" and
                                    // "alice", and the server returns "alice". Guest's offline
                                    // cache is purged and the old "alice" row is deleted. The
                                    // insert below then leaves exactly one "alice" row, while the
                                    // guest row remains.
                                    for (int i = 0; i < mStrings.size(); i++) {
                                        if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                                            db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
                                        }
                                    }
                                    db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)", new Object[]{mloginResultInfo.getDATA().getUID(), mloginResultInfo.getDATA().getTOKEN(), mloginResultInfo.getDATA().getUNAME(), mloginResultInfo.getDATA().getMEMBER()});
                                    db.close();
                                    // The array is passed as the varargs conditions, so this
                                    // deletes OfflineCache rows whose UID is "0".
                                    String s[] ={"UID = ?","0"};
                                    LitePal.deleteAll(OfflineCache.class,s);
                                    if(xml.equals("BookReadnew")){
                                        preferences.setCallback(activity,true);
                                    }
                                    // The callback receives the operator access token, not the
                                    // TOKEN returned by the server.
                                    setLogin(accessToken);
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登陆，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                                case "ANNUL"://用户处于注销保护期
                                    getCancellationDialog();
                                    UIUtils.showToast(activity, "该账号注销保护中");
                                    break;
                            }
                            // Every non-null reply closes the authorization page once its result
                            // has been handled.
                            mAlicomAuthHelper.quitLoginPage();
                        }
                    }

                });
    }

    /**
     * Resets xml, so a later fallback opens PhoneLoginActivity without an XML extra. It then
     * reconfigures the helper and asks for a token with a timeout of 5000.
     */
    public void logtoken(){
        xml = "";
        configLoginTokenPort();
        mAlicomAuthHelper.getLoginToken(activity, 5000);
    }

    /**
     * Same as logtoken() but records XML so that the fallback screen and the success path can act
     * on it.
     */
    public void logtoken(String XML){
        xml = XML;
        configLoginTokenPort();
        mAlicomAuthHelper.getLoginToken(activity, 5000);
    }

    public void diss(){
        mAlicomAuthHelper.quitLoginPage();
    }

    public void getCancellationDialog(){

    }

    /**
     * Optional: without a listener, a successful login still updates the database and preferences,
     * but no one is notified.
     */
    public void  setAlylogin(Alylogin alylogin){
        this.alylogin = alylogin;
    }
    private void setLogin(String string){
        if(alylogin != null){
            alylogin.login(string);
        }
    }

    /**
     * Implemented by callers that need to react to a successful login; it receives the access
     * token that was sent to the server.
     */
    public interface  Alylogin {
        void login(String string);
    }
}
