/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper. The constructor builds the
 * helper and its login page, logtoken asks the helper for a token, and the token listener then
 * either sends that token to the server in denglu or opens the full-screen phone login activity.
 * On a successful server reply, the account is written into the local person table, offline cache
 * rows for replaced accounts are removed, and the registered Alylogin callback receives the access
 * token. The xml field, set by logtoken, is read both by the fallback activity launch and by the
 * post-login preference step, so it must be set before the token arrives. mAlicomAuthHelper is
 * static and is reassigned by every configLoginTokenPort call, so all instances share the most
 * recently configured helper.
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
import android.view.Surface;
import android.view.ViewGroup;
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
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.PhoneLoginFullScreeActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;

import java.util.ArrayList;

import org.litepal.LitePal;

public class Aly {
    Activity activity;
    private static PhoneNumberAuthHelper mAlicomAuthHelper;

    private TokenResultListener mTokenListener;
    /**
     * Holds the result of checkEnvAvailable from the latest configuration.
     */
    private boolean checkRet = false;
    private TextView switchTV;
    private LoginResultBean mloginResultInfo;
    private DatabaseHelper dbHelper;
    /**
     * Set from the token reply in onTokenSuccess, then sent to the server by denglu and handed to
     * the Alylogin callback after a successful login.
     */
    private String accessToken = "";
    private String UID = "0";
    private String Member = "0";
    private String Token;
    /**
     * Collects the UName of every person row read during a successful login; the new user's name
     * is matched against it to drop stale rows before the insert.
     */
    private ArrayList<String> mStrings;
    private String UName;
    private String cachaID;
    private String cachaUName;
    private Alylogin alylogin;
    private CancellationDialog mcancellationDialog;
    /**
     * Screen size in dp, written by updateScreenSize and used to size the bottom dialog and to
     * place switchTV.
     */
    private int mScreenWidthDp;
    private int mScreenHeightDp;
    /**
     * Caller tag passed through logtoken: empty means no tag, "BookRead" and "BookReadnew" launch
     * the fallback activity for a result, and "BookReadnew" also sets the callback preference
     * after login.
     */
    private String xml = "";

    /**
     * Configuration runs here so the helper, listener and page layout exist before any logtoken
     * call.
     */
    public Aly(Activity activity) {
        this.activity = activity;
        mStrings = new ArrayList<>();
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        configLoginTokenPort();
    }


    /**
     * Builds the "+86" label registered as a custom view on the login page; its margins derive
     * from whatever mScreenHeightDp holds when this runs.
     */
    public void initDynamicView() {
        // Example: with mScreenHeightDp 800, (int)(504.0) / 2 = 252, giving a left margin of
        // dp2px(102) and a top margin of dp2px(152).
        int marginTop = (int) (mScreenHeightDp * 0.63f) / 2;

        switchTV = new TextView(activity.getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
        layoutParams.setMargins(UIUtils.dp2px(marginTop - 150), UIUtils.dp2px(marginTop - 100), 0, 0);
        switchTV.setText("+86");
        switchTV.setTextColor(0xFF232526);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        switchTV.setLayoutParams(layoutParams);

    }

    public void configLoginTokenPort() {
        // Both callbacks post their work with runOnUiThread, so parsing, denglu and the activity
        // launches start on the UI thread.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("xxxxxx", "onTokenSuccess");
                        TokenRet tokenRet = null;
                        // A parse failure leaves tokenRet null, so the success path then does
                        // nothing and the login page stays as it is.
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null) {
                            // Any code other than "600001" is treated as carrying a usable token
                            // and triggers the server login.
                            if (!"600001".equals(tokenRet.getCode())) {
                                accessToken = tokenRet.getToken();
                                denglu();
                            }
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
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
                            // Code "700000" only closes the page; every other code opens
                            // PhoneLoginFullScreeActivity as the fallback login.
                            switch (code) {
                                case "700000":
                                    break;
                                default:
                                    Intent intent = new Intent(activity, PhoneLoginFullScreeActivity.class);
                                    // Reader tags start the fallback with request code 1 so the
                                    // calling activity receives a result; any other non-empty tag
                                    // is passed only as the "XML" extra, and an empty tag adds no
                                    // extra.
                                    if (xml.equals("BookRead") || xml.equals("BookReadnew")) {
                                        intent.putExtra("XML", xml);
                                        activity.startActivityForResult(intent, 1);
                                    } else if (!xml.equals("")) {
                                        intent.putExtra("XML", xml);
                                        activity.startActivity(intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                    break;
                            }
                            activity.overridePendingTransition(R.anim.anim_login_bottom_in, R.anim.anim_login_bottom_silent);
                            // The auth page is closed after a parsed failure, whichever branch was
                            // taken.
                            mAlicomAuthHelper.quitLoginPage();
                        } else {
                            //请求失败
                            activity.overridePendingTransition(R.anim.anim_login_bottom_in, R.anim.anim_login_bottom_silent);
                            // When the failure text cannot be parsed, the page is not closed; only
                            // its loading indicator is hidden.
                            mAlicomAuthHelper.hideLoginLoading();
                        }
                    }
                });
            }
        };
        //获取授权认证管理实例
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener);
        //配置接入信息
        mAlicomAuthHelper.setAuthSDKInfo(UIUtils.ALP_KEY);
        // 检查当前网络环境是否支持认证
        checkRet = mAlicomAuthHelper.checkEnvAvailable();

        // The listener given to getInstance is set again here, so this call's listener is the one
        // that receives results.
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        initDynamicView();
        // Clearing earlier registrations means each repeated configuration, as every logtoken call
        // does, starts with no custom views before switch_acc_tv is added.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        //竖屏
        int rotation = 7;
        if (Build.VERSION.SDK_INT == 26) {
            rotation = 3;
        } else {
            rotation = 7;
        }
        updateScreenSize(rotation);
        // The dialog spans the full width and 63% of the height; for an 800 dp screen, h = 504.
        int w = (int) (mScreenWidthDp);
        int h = (int) (mScreenHeightDp * 0.63f);
        //自定义控件
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {

                    /**
                     * 点击控件时执行的自定义业务逻辑
                     */
                    @Override
                    public void onClick(Context context) {
                        Log.i("2345", "3213123");

                    }
                })
                .build());
        // Vertical positions are measured from half the dialog height: with h = 504, half = 252,
        // so the number sits at 152, the button at 212, the privacy line at 282 and the switch
        // text at 404.
        int half = h / 2;
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(Color.TRANSPARENT)
                .setNavText("一键登录")
                .setNavTextColor(0xff232526)
                .setNavTextSize(18)
                .setNavReturnImgPath("login_fullscree_close")
                .setNavReturnImgWidth(45)
                .setNavReturnImgHeight(45)
                .setLogoImgPath("ic_launcher")
                .setLogoWidth(58)
                .setLogoHeight(58)
                .setLogoOffsetY(20)
                .setSloganHidden(true)
                .setNumberSize(24)
                .setNumFieldOffsetY(half - 100)
                .setNumberFieldOffsetX(20)
                .setSwitchAccHidden(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(half - 40)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(50)
                .setLogBtnWidth(w - 40)
                .setLogBtnBackgroundPath("shap_btn")
                .setUncheckedImgPath("log_icon_selected")
                .setCheckedImgPath("log_icon_unselected")
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《用户协议》", "http://h5.app.example//fuzhu_html/useragreement.html")
                .setAppPrivacyTwo("《隐私政策》", "http://h5.app.example//fuzhu_html/andprivacy.html")
                .setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#232526"))
                .setProtocolLayoutGravity(Gravity.CENTER)
                .setPrivacyState(false)
                .setPrivacyOffsetY(half + 30)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setWebNavColor(Color.WHITE)
                .setSwitchAccText("其他方式登录")
                .setSwitchAccHidden(false)
                .setSwitchOffsetY(h - 100)
                .setSwitchAccTextSize(15)
                .setSwitchAccTextColor(Color.parseColor("#232526"))
                .setDialogWidth(w)
                .setDialogHeight(h)
                .setDialogBottom(true)
                .setScreenOrientation(rotation)
                .create());
    }

    /**
     * Converts the phone's pixel size to dp and stores it only when the orientation works out as
     * portrait; otherwise both fields keep their previous values.
     */
    private void updateScreenSize(int rotation) {
        int height = UIUtils.px2dp(activity, UIUtils.getPhoneHeightPixels(activity));
        int width = UIUtils.px2dp(activity, UIUtils.getPhoneWidthPixels(activity));
        int currentOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // This orientation value is resolved to the activity's own requested orientation before
        // the portrait check.
        if (rotation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            rotation = activity.getRequestedOrientation();
        }
        // Any portrait variant forces the update regardless of the display's actual rotation.
        if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || rotation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || rotation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        ) {
            currentOrientation = Surface.ROTATION_180;
        }

        if (currentOrientation == Surface.ROTATION_180) {
            mScreenWidthDp = width;
            mScreenHeightDp = height;
        }
    }

    //一键登录认证
    public void denglu() {
        // The same timestamp is used in the signature and sent as a call argument, so both must
        // come from this one value.
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.operatorLogOnsign("FUZHU_ANDROID", timestamp + "", "GET", "http://a.app.example/app/sso/operatorLogOn");
        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://a.app.example", ApiService.class), "http://a.app.example", ApiService.class)
                .operatorLogOn("FUZHU_ANDROID", timestamp, sign,
                        accessToken, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    // A network or server error shows the busy toast and closes the auth page.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    @Override
                    protected void onSuccess(LoginResultBean bean) {
                        // A null bean skips the whole switch, including quitLoginPage, so the page
                        // stays open.
                        mloginResultInfo = bean;
                        if (mloginResultInfo != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    preferences.setLoginmethod(activity, "aly");
                                    preferences.setLoginuname(activity, mloginResultInfo.getDATA().getUNAME());
                                    preferences.setLoginphone(activity, mloginResultInfo.getDATA().getUID());
                                    preferences.setlogin(activity, "is_user_login_showed", true);
                                    // Scans every stored account: each row's name is collected,
                                    // and a row whose Member is "-1" has its offline cache rows
                                    // deleted by its UID.
                                    SQLiteDatabase mdb = dbHelper.getWritableDatabase();
                                    Cursor cursor = mdb.rawQuery("select * from person", null);
                                    while (cursor.moveToNext()) {
                                        UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
                                        Member = "" + cursor.getString(cursor.getColumnIndex("Member"));
                                        if (Member.equals("-1")) {
                                            cachaID = "" + cursor.getString(cursor.getColumnIndex("UID"));
                                            cachaUName = UName;
                                            UID = mloginResultInfo.getDATA().getUID();
                                            LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
                                        }
                                        mStrings.add(UName);

                                    }
                                    cursor.close();

                                    // Removes every existing row with the new user's name, so the
                                    // insert below leaves a single row for this account.
                                    for (int i = 0; i < mStrings.size(); i++) {
                                        if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                                            mdb.delete("person", "UName = ?", new String[]{mStrings.get(i)});
                                        }
                                    }
                                    mdb.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)",
                                            new Object[]{mloginResultInfo.getDATA().getUID(), mloginResultInfo.getDATA().getTOKEN(), mloginResultInfo.getDATA().getUNAME(), mloginResultInfo.getDATA().getMEMBER()});
                                    // The database is closed only after the insert; the offline
                                    // cache rows stored under UID "0" are removed next.
                                    mdb.close();
                                    LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");

                                    // Only the "BookReadnew" tag sets the callback preference;
                                    // "BookRead" does not.
                                    if (xml.equals("BookReadnew")) {
                                        preferences.setCallback(activity, true);
                                    }
                                    // The callback fires only after the preferences and the person
                                    // table have been written.
                                    setLogin(accessToken);
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(activity, "原账户禁止登陆，详情联系客服！");
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(activity, "授权失败！");
                                    break;
                            }
                            // The page is closed for every RESULT value, including ones with no
                            // case above.
                            mAlicomAuthHelper.quitLoginPage();
                        }
                    }
                });
    }

    //一键登录
    public void logtoken() {
        // Clearing the tag keeps a tag from an earlier call from affecting this request.
        xml = "";
        configLoginTokenPort();
        // Reconfigures the helper and then requests a token, passing 5000 as the timeout; the
        // result arrives through mTokenListener.
        mAlicomAuthHelper.getLoginToken(activity, 5000);
    }

    //一键登录
    public void logtoken(String xml) {
        this.xml = xml;
        configLoginTokenPort();
        mAlicomAuthHelper.getLoginToken(activity, 5000);
    }

    /**
     * Closes the auth page held by the shared static helper.
     */
    public void diss() {
        mAlicomAuthHelper.quitLoginPage();
    }

    public void setAlylogin(Alylogin alylogin) {
        this.alylogin = alylogin;
    }

    /**
     * Does nothing when no Alylogin callback has been registered.
     */
    private void setLogin(String token) {
        if (alylogin != null) {
            alylogin.login(token);
        }
    }

    /**
     * Receives the access token after a successful server login.
     */
    public interface Alylogin {
        public void login(String token);

    }

    /**
     * Reads STRRESULT from the latest server reply, so it expects mloginResultInfo to have been
     * set by denglu first.
     */
    public void getCancellationDialog() {
        mcancellationDialog = new CancellationDialog(activity, mloginResultInfo.getDATA().getSTRRESULT());
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        // The window background is changed after show, once the dialog's window exists.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Send opens CancelCancellationActivity and dismisses the dialog; Back only dismisses it.
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {
                Intent intent = new Intent(activity, CancelCancellationActivity.class);
                activity.startActivity(intent);
                mcancellationDialog.dismiss();

            }

            @Override
            public void Back() {
                mcancellationDialog.dismiss();
            }

        });

    }
}
