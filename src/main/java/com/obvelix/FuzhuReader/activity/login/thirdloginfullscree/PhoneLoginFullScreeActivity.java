/*
 * Full-screen login screen that signs a user in either with a phone number plus SMS code or
 * through WeChat, QQ or Weibo authorization. Text watchers keep the login button enabled only
 * while both fields pass validation. post() requests the code and send(), postQQ() and sendWB()
 * submit signed requests whose "TRUE" results all go through addData() to rewrite the local person
 * table, merge a cached account's shelf, and then close according to the xml origin. The xml
 * origin, the dial code DCODE, the repetition guard and the shared mIntent are fields read across
 * clicks, network callbacks, onActivityResult and onResume. The third-party SDK callbacks arrive
 * back through onActivityResult and the two listener classes.
 */
package com.obvelix.FuzhuReader.activity.login.thirdloginfullscree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.activity.login.changecountry.ChangeCountryActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.CounterDownButton;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * - 手机验证码登录
 */

public class PhoneLoginFullScreeActivity extends Activity implements View.OnClickListener {

    /**
     * Static handle to the live screen, set in onCreate; onDestroy clears it only if it still
     * points at the instance being destroyed.
     */
    public static PhoneLoginFullScreeActivity instance;
    /**
     * Guard against overlapping SMS-code requests: the countdown click sets it false before
     * calling post(), and both post() callbacks set it back to true.
     */
    boolean repetition = true;
    private LinearLayout llGetPhoneBack, ll_xieyi;
    private EditText EditTextGetPhoneAccount, EditTextGetPhonePwd;
    private CounterDownButton getPhoneCounterDownButton;
    private TextView btnGetPhone, tv_perpoprovision, tv_provision, TextView_phnoe_SignUp, btn_country;
    private ImageView phone_close, xieyi_normal, xieyi_selector;
    private View phone_view, iv, pl_password_iv;
    private TextView tv_wx, tv_qq, tv_wb;
    private Tencent mTencent;
    private BaseUiListener mIUiListener;
    private CancellationDialog mcancellationDialog;
    private PhoneLoginBean mphoneLoginBean;
    private LoginResultBean mloginResultInfo;
    private DatabaseHelper mDatabaseHelper;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    /**
     * DCODE is the dialing code and CCODE the country code, both replaced by the country picker
     * result; DCODE "86" selects the strict isPhone() check and an 11-character input limit, and
     * any other value selects newPhone() and a 20-character limit.
     */
    private String DCODE = "86", account, pwd, CCODE = "CN";
    private Intent mIntent;
    private Gson gson;
    /**
     * iswx is "1" only after the WeChat button, which makes onResume use its WeChat-specific
     * routing; cachaID and cachaUName identify the cached account that addData() merges away.
     */
    private String UName, member, xml, accessToken, iswx = "0", cachaID, cachaUName, uID, BID, bid;
    private Handler mHandler;
    /**
     * mStrings gathers person-table user names in addData(), and mList gathers the current
     * account's shelf KEYIDs in upData().
     */
    private ArrayList<String> mStrings, mList;
    private JsonValidator mJsonValidator;

    @SuppressLint("PrivateApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flags must be set before setContentView, because requestWindowFeature is only
        // accepted before content is added.
        Window win = getWindow();
        if (win != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                win.setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Reflection on a hidden DecorView field to clear its semi-transparent
                        // status bar tint; if the class or field is not found, the exception is
                        // swallowed and the default tint stays.
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {

                    }
                }
            }
        }
        //设置界面
        setContentView(R.layout.phone_fullscree_login);
        // UIUtils status-bar helpers run after the content view exists, so they act on the decor
        // that layout created.
        super.onCreate(savedInstanceState);
        UIUtils.getWindow(getWindow());
        UIUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), true);
        instance = this;
        mIntent = new Intent();
        // mIntent starts as the launching intent, but later clicks reassign it, and setResult(1,
        // mIntent) returns whichever intent was assigned last.
        mIntent = getIntent();
        //查看当前界面来自于那个fragment
        xml = mIntent.getStringExtra("XML") + "";
        switch (xml) {
            case "MFragment":
            case "BookRead":
            case "account":
            case "BookReadnew":
            case "phonelogin":
                break;
            default:
                xml = "MFragment";
                break;
        }
        initView();
        initData();
        initEvent();
    }

    //初始化控件
    private void initView() {
        // Each edit field is paired with a clear-button view through
        // EditTextUtils.clearButtonListener.
        llGetPhoneBack = (LinearLayout) this.findViewById(R.id.ll_get_phone_back);
        EditTextGetPhoneAccount = (EditText) this.findViewById(R.id.EditText_get_phone_Account);
        iv = (View) this.findViewById(R.id.iv);
        EditTextUtils.clearButtonListener(EditTextGetPhoneAccount, iv);
        EditTextGetPhonePwd = (EditText) this.findViewById(R.id.EditText_get_phone_Pwd);
        pl_password_iv = (View) this.findViewById(R.id.pl_password_iv);
        EditTextUtils.clearButtonListener(EditTextGetPhonePwd, pl_password_iv);
        getPhoneCounterDownButton = (CounterDownButton) this.findViewById(R.id.get_phone_CounterDownButton);
        btnGetPhone = (TextView) this.findViewById(R.id.btn_get_phone);
        btn_country = (TextView) this.findViewById(R.id.btn_country);
        tv_provision = (TextView) this.findViewById(R.id.tv_provision);
        tv_perpoprovision = (TextView) this.findViewById(R.id.tv_perpoprovision);
        xieyi_normal = (ImageView) this.findViewById(R.id.xieyi_normal);
        xieyi_selector = (ImageView) this.findViewById(R.id.xieyi_selector);
        TextView_phnoe_SignUp = (TextView) this.findViewById(R.id.TextView_phnoe_SignUp);
        phone_close = (ImageView) this.findViewById(R.id.phone_close);
        phone_view = (View) this.findViewById(R.id.phone_view);
        tv_wx = (TextView) this.findViewById(R.id.tv_wx);
        tv_qq = (TextView) this.findViewById(R.id.tv_qq);
        tv_wb = (TextView) this.findViewById(R.id.tv_wb);
        ll_xieyi = (LinearLayout) this.findViewById(R.id.ll_xieyi);
        // On the GOOGLEPLAY channel the Weibo and QQ buttons are hidden but keep their layout
        // space (INVISIBLE rather than GONE); the WeChat button stays visible on every channel.
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")){
            tv_wb.setVisibility(View.INVISIBLE);
            tv_qq.setVisibility(View.INVISIBLE);
        }else {
            tv_wb.setVisibility(View.VISIBLE);
            tv_qq.setVisibility(View.VISIBLE);
        }
    }

    //初始化数据
    private void initData() {
        gson = new Gson();
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        mHandler = new Handler();
        mStrings = new ArrayList<>();
        mList = new ArrayList<>();
        mJsonValidator = new JsonValidator();
        // The country button shows the current dialing code, for example "+86" before the picker
        // is used.
        btn_country.setText("+" + DCODE);
    }

    //初始化事件
    private void initEvent() {
        // The login button starts disabled and only the two text watchers below enable it.
        btnGetPhone.setEnabled(false);
        llGetPhoneBack.setOnClickListener(this);
        getPhoneCounterDownButton.setOnClickListener(this);
        btnGetPhone.setOnClickListener(this);
        btn_country.setOnClickListener(this);
        tv_provision.setOnClickListener(this);
        tv_perpoprovision.setOnClickListener(this);
        phone_close.setOnClickListener(this);
        phone_view.setOnClickListener(this);
        TextView_phnoe_SignUp.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_wb.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        //输入状态监听
        EditTextGetPhoneAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Both watchers re-read both fields, so the button state always reflects the pair
                // no matter which field changed; for example "13812345678" with code "1234"
                // enables it, while the same number with "12" disables it.
                account = EditTextGetPhoneAccount.getText().toString() + "";
                pwd = EditTextGetPhonePwd.getText().toString() + "";
                boolean phone = false;
                // The phone check depends on the current DCODE, so a country change only takes
                // effect on the next edit.
                if (DCODE.equals("86")) {
                    phone = isPhone(account);
                } else {
                    phone = newPhone(account);
                }
                if (!phone) {
                    btnGetPhone.setEnabled(false);
                    btnGetPhone.setBackgroundResource(R.mipmap.button_false);
                } else {
                    if (!checkPwd(pwd)) {
                        btnGetPhone.setEnabled(false);
                        btnGetPhone.setBackgroundResource(R.mipmap.button_false);
                    } else {
                        btnGetPhone.setEnabled(true);
                        btnGetPhone.setBackgroundResource(R.mipmap.button_true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入密码监听
        EditTextGetPhonePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same rule as the account watcher with the checks in the other order: the code
                // length is tested first, then the phone number.
                pwd = EditTextGetPhonePwd.getText().toString() + "";
                account = EditTextGetPhoneAccount.getText().toString() + "";
                boolean phone = false;
                if (DCODE.equals("86")) {
                    phone = isPhone(account);
                } else {
                    phone = newPhone(account);
                }
                if (!checkPwd(pwd)) {
                    btnGetPhone.setEnabled(false);
                    btnGetPhone.setBackgroundResource(R.mipmap.button_false);
                } else {
                    if (!phone) {
                        btnGetPhone.setEnabled(false);
                        btnGetPhone.setBackgroundResource(R.mipmap.button_false);
                    } else {
                        btnGetPhone.setEnabled(true);
                        btnGetPhone.setBackgroundResource(R.mipmap.button_true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取验证码
    public void post() {
        // The same millisecond timestamp is signed as a string and sent as a long, so both must
        // come from this one variable.
        final long timesamp = System.currentTimeMillis();
        // The signature covers the key, timestamp, phone number, dialing code, country code, HTTP
        // method and request URL, so each of these must match the values actually sent.
        String sign = SignatureUtil.getSMSCode("YOUR_APP_KEY", timesamp + "", account, DCODE, CCODE, "GET", "http://api.example/app/sso/getSMSCode");
        RxHttpUtils
                .createApi(ApiService.class)
                .getSMSCode("YOUR_APP_KEY", timesamp, sign, account, DCODE, CCODE, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(this), UIUtils.getAndroidId(this))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PhoneLoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A transport failure shows the busy message and re-arms the guard so the
                        // user can ask again.
                        UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        repetition = true;
                    }

                    @Override
                    protected void onSuccess(PhoneLoginBean bean) {
                        repetition = true;
                        // Any non-null response is stored whatever its RETCODE, and the login
                        // click checks only that this field is non-null.
                        mphoneLoginBean = bean;
                        if (mphoneLoginBean != null) {
                            if (mphoneLoginBean.getRETCODE() == 200) {
                                // RETCODE 200 starts a 60-second countdown on the button; 30006
                                // shows the banned-number message; any other code shows the busy
                                // message.
                                getPhoneCounterDownButton.startCountDown(60);
                            } else if (mphoneLoginBean.getRETCODE() == 30006) {
                                UIUtils.showToast(PhoneLoginFullScreeActivity.this, "该手机号被禁用");
                            } else {
                                UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        } else {
                            UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                });
    }

    /**
     * Submits the phone number and the typed SMS code as a signed login; the result string picks
     * the outcome.
     */
    public void send() {
        final long timesamp = System.currentTimeMillis();
        // The signed fields here are the phone number, dialing code and typed code together with
        // the timestamp, method and URL.
        String sign = SignatureUtil.vCodeLogOn("YOUR_APP_KEY", timesamp + "", account, DCODE, pwd, "GET", "http://api.example/app/sso/vCodeLogOn");
        final String imei = UIUtils.getIMEI(this);
        final String loginimei = UIUtils.getAndroidId(this);
        final String deviceToken = UIUtils.getdeviceToken(this);
        RxHttpUtils
                .createApi(ApiService.class)
                .vCodeLogOn("YOUR_APP_KEY", timesamp, sign, account, DCODE, pwd, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, imei, loginimei, deviceToken)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        // A null DATA or a RESULT value not listed below leaves the screen open
                        // without feedback.
                        if (mloginResultInfo.getDATA() != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    // On "TRUE" the session is stored with the login method "aly"
                                    // before the screen closes, so callers see the new account
                                    // once they resume.
                                    addData("aly");
                                    switch (xml) {
                                        case "MFragment":

                                            finish();
                                            break;
                                        case "account":

                                            finish();
                                            break;
                                        // "BookReadnew" callers are notified through a stored
                                        // preferences flag; "BookRead" and "phonelogin" fall to
                                        // the default and get result code 1 instead.
                                        case "BookReadnew":
                                            preferences.setCallback(PhoneLoginFullScreeActivity.this, true);
                                            finish();
                                            break;
                                        default:
                                            setResult(1, mIntent);
                                            finish();
                                            break;
                                    }
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "验证码错误！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "您被禁止登录，详情联系客服！");
                                    break;
                                case "ANNUL":
                                    // "ANNUL" shows a dialog with the server's message that offers
                                    // to undo the account cancellation.
                                    getCancellationDialog();
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "验证码错误，请稍后重新获取验证码");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Records a successful login: saves method, name and UID to preferences, merges any cached
     * account (Member "-1") into the new one, then replaces the new user's row in the person
     * table.
     */
    private void addData(String aly) {
        preferences.setLoginmethod(this, aly);
        preferences.setLoginuname(this, mloginResultInfo.getDATA().getUNAME());
        preferences.setLoginphone(this, mloginResultInfo.getDATA().getUID());
        // This flag is what onResume checks before reading the person table.
        preferences.setlogin(this, "is_user_login_showed", true);
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Each row is checked for Member "-1"; for such a row its UID and name are remembered and
        // upData() moves its books to the new UID before that UID's offline cache is deleted.
        // Example: a row {UID "7", UName "guest", Member "-1"} and a new login with UID "42" moves
        // UID 7's books to 42, deletes the "guest" row and the OfflineCache rows for UID 7.
        while (cursor.moveToNext()) {
            //游标往下走，有数据就获取
            UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
            member = cursor.getString(cursor.getColumnIndex("Member")) + "";
            if (member.equals("-1")) {
                cachaID = cursor.getString(cursor.getColumnIndex("UID")) + "";
                cachaUName = UName;
                uID = mloginResultInfo.getDATA().getUID();
                upData();
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            mStrings.add(UName);
        }
        //注意在迭代结束后一定要关闭cursor
        cursor.close();
        // Any existing row with the same user name as the new login is removed first, so the
        // insert below leaves one row for that name.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        // The new row's column order UID, Token, UName, Member matches the four values given.
        db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)",
                new Object[]{mloginResultInfo.getDATA().getUID(), mloginResultInfo.getDATA().getTOKEN(),
                        mloginResultInfo.getDATA().getUNAME(), mloginResultInfo.getDATA().getMEMBER()});
        db.close();
        // OfflineCache rows stored under UID "0" are dropped after every successful login.
        LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");
    }

    /**
     * Moves shelf entries from the cached account cachaID to the current uID, skipping books the
     * current account already has, then deletes the cached account's person row.
     */
    private void upData() {
        //将缓存账号书架中当前账号没有的书转到当前账号下
        List<RackCache> request1 = LitePal.where("UID = ?", uID).find(RackCache.class);
        if (request1.size() != 0) {
            //遍历
            for (int i = 0; i < request1.size(); i++) {
                //将对应的数据取出来
                BID = "" + request1.get(i).getKEYID();
                mList.add(BID);
            }
        }

        List<RackCache> request = LitePal.where("UID = ?", cachaID).find(RackCache.class);
        if (request.size() != 0) {
            //遍历
            for (int i = 0; i < request.size(); i++) {
                //将对应的数据取出来
                bid = "" + request.get(i).getKEYID();
                if (!mList.contains(bid)) {
                    ContentValues values = new ContentValues();
                    // uID is stored as an integer, so it must be a decimal number string or
                    // Integer.parseInt throws NumberFormatException; moved rows are also marked
                    // with ATYPE 10.
                    values.put("UID", Integer.parseInt(uID));
                    values.put("ATYPE", 10);
                    LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", cachaID, bid);
                }
            }
        }
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        // the same open database addData still reads and closes afterwards
        db.delete("person", "UName = ?", new String[]{cachaUName});
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event may hide the keyboard, and only when UIUtils.isShouldHideInput
        // judges the touch to fall outside the focused input; the event is then dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UIUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to LogHomeFullScreeActivity, passing the same XML origin so that screen can
            // route its own close, and finishes this one.
            case R.id.TextView_phnoe_SignUp:
                mIntent = new Intent(this, LogHomeFullScreeActivity.class);
                mIntent.putExtra("XML", xml);
                startActivityForResult(mIntent, 1);
                overridePendingTransition(R.anim.anim_login_bottom_in, R.anim.anim_login_bottom_silent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_get_phone_back:
            case R.id.phone_close:
            case R.id.phone_view:
                // Closing routes the same way as a successful login: finish alone for "MFragment"
                // and "account", the preferences flag for "BookReadnew", and result code 1 for
                // every other origin.
                switch (xml) {
                    case "MFragment":
                        finish();
                        break;
                    case "account":
                        finish();

                        break;
                    case "BookReadnew":
                        preferences.setCallback(this, true);
                        finish();
                        break;
                    default:
                        setResult(1, mIntent);
                        finish();
                        break;
                }
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.get_phone_CounterDownButton://倒计时
                boolean phone = false;
                // Tapping the countdown re-checks the current number with the DCODE-specific rule,
                // then requests a code only if no request is already in flight.
                if (DCODE.equals("86")) {
                    phone = isPhone(account);
                } else {
                    phone = newPhone(account);
                }
                if (!phone) {
                    UIUtils.showToast(this, "请输入正确的手机号！");
                } else {
                    if (repetition) {
                        repetition = false;
                        post();
                    }
                }
                break;
            case R.id.btn_country://国际化code选择
                iswx = "0";
                mIntent = new Intent(this, ChangeCountryActivity.class);
                mIntent.putExtra("DCODE", DCODE);
                // Request code 55 opens the picker; onActivityResult acts on result code 55, so
                // the picker must return 55 as its result code for the change to apply.
                startActivityForResult(mIntent, 55);
                break;
            case R.id.btn_get_phone://登录
                iswx = "0";
                // The agreement counts as accepted only while xieyi_selector is visible; this
                // check guards every login route.
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(this, "请先同意用户协议！");
                } else {
                    // Login is refused until some code request has returned a response.
                    if (mphoneLoginBean != null) {
                        send();
                    } else {
                        UIUtils.showToast(this, "未获取验证码！");
                    }
                }
                break;
            case R.id.tv_wx://微信登录
                iswx = "1";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(this, "请先同意用户协议！");
                } else {
                    // The WeChat API is created and registered on each tap; no callback is wired
                    // in this class, and the outcome is read in onResume from the person table,
                    // which is why iswx is set to "1" above.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                    api.registerApp("YOUR_WX_APP_ID");
                    if (api.isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                        // The state string tells the reader origins ("BookRead", "BookReadnew")
                        // apart from all others: "APPUP" versus "APP".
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
                            case "BookReadnew":
                                req.state = "APPUP";
                                break;
                            default:
                                req.state = "APP";
                                break;
                        }
                        api.sendReq(req);
                    } else {
                        UIUtils.showToast(this, "请先安装微信客户端！");
                    }
                }
                break;
            case R.id.tv_qq://QQ登录
                iswx = "0";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(this, "请先同意用户协议！");
                } else {
                    QQLogin();
                }
                break;
            case R.id.tv_wb://微博登录
                iswx = "0";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(this, "请先同意用户协议！");
                } else {
                    WeiBo();
                }
                break;
            case R.id.tv_perpoprovision://用户协议
                iswx = "0";
                mIntent = new Intent(this, H5StackActivity.class);
                //添加用户协议
                mIntent.putExtra("title", "用户协议");
                mIntent.putExtra("url", "http://h5.example//html/useragreement.html");
                startActivity(mIntent);
                break;
            case R.id.tv_provision: //隐私协议
                iswx = "0";
                mIntent = new Intent(this, H5StackActivity.class);
                //添加隐私协议
                mIntent.putExtra("title", "隐私政策");
                mIntent.putExtra("url", "http://h5.example//html/andprivacy.html");
                startActivity(mIntent);
                break;
            case R.id.ll_xieyi://同意用户协议

                // Tapping the agreement row toggles between the two images, and the selected
                // image's visibility is the accepted state.
                if (xieyi_normal.getVisibility() == View.VISIBLE) {
                    xieyi_selector.setVisibility(View.VISIBLE);
                    xieyi_normal.setVisibility(View.GONE);
                } else {
                    xieyi_selector.setVisibility(View.GONE);
                    xieyi_normal.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ登录请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // mSsoHandler exists only after a Weibo attempt; forwarding the result is what triggers
        // SelfWbAuthListener for SSO logins.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // This switch is on resultCode, not requestCode: 55 carries a new country and 100 closes
        // this screen.
        switch (resultCode) {
            case 55:
                // The picker must return both DCODE and CCODE extras; each is copied only when it
                // differs from the current value.
                if (!data.getStringExtra("DCODE").equals(DCODE)) {
                    DCODE = data.getStringExtra("DCODE") + "";
                }
                if (!data.getStringExtra("CCODE").equals(CCODE)) {
                    CCODE = data.getStringExtra("CCODE") + "";
                }
                btn_country.setText("+" + DCODE);
                // The length limit matches the validators: 11 characters for "86", where isPhone
                // needs exactly 11, and 20 otherwise, the newPhone maximum.
                if (DCODE.equals("86")) {
                    EditTextGetPhoneAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    EditTextGetPhoneAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }
                break;
            case 100:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhone(String phone) {
        // Empty or null input fails before the pattern runs.
        if (StringUtils.isEmpty((phone))) {
            return false;
        }
        // Requires a leading 1, one character from the bracketed class, then exactly nine digits,
        // 11 characters in all; "13812345678" passes and "12812345678" fails on its second
        // character.
        Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$"); // 验证手机号
        Matcher m = p.matcher((phone));
        boolean b = m.matches();
        return b;
    }

    /**
     * Non-86 numbers only need a length from 4 to 20 characters, with no digit check: "1234"
     * passes, "123" fails.
     */
    private boolean newPhone(String phone) {
        if (StringUtils.isEmpty((phone)))
            return false;
        if (phone.length() < 4)
            return false;
        if (phone.length() > 20)
            return false;
        return true;
    }

    //验证密码格式
    private boolean checkPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            return false;
        }
        if (pwd.length() < 4) {
            return false;
        }
        if (pwd.length() > 6) {
            return false;
        }
        return true;
    }

    /**
     * A new Tencent instance and listener are made on each call; a still-valid session skips the
     * authorization screen and posts its existing token directly.
     */
    public void QQLogin() {
        String appid = "YOUR_QQ_APP_ID";
        //第一个参数为申请的APP_id；第二个参数为上下文，可以通过getApplicationContext()获取
        mTencent = Tencent.createInstance(appid, getApplicationContext());
        mIUiListener = new BaseUiListener();
        //all表示获取所有权限
        if (!mTencent.isSessionValid()) {
            mTencent.login(PhoneLoginFullScreeActivity.this, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            postQQ();
        }
    }

    /**
     * Receives the QQ authorization result forwarded by onActivityResult; only a non-empty
     * access_token leads on to postQQ().
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // The result object is cast to JSONObject; a missing access_token key throws
            // JSONException, which is only printed.
            JSONObject jsonObject = (JSONObject) o;
            try {
                //授权相关信息
                accessToken = jsonObject.getString("access_token");
                if (!StringUtils.isEmpty(accessToken)) {
                    postQQ();
                } else {
                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "登录获取信息失败！");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            UIUtils.showToast(PhoneLoginFullScreeActivity.this, "授权失败");
        }

        @Override
        public void onCancel() {
            // Cancelling only logs, leaving the screen as it was.
            Log.i("logcat", "授权取消");
        }
    }

    /**
     * Signs and posts the QQ access token for login; unlike the phone flow, the signature covers
     * only the key, timestamp, method and URL, not the token.
     */
    public void postQQ() {
        final long timesamp = System.currentTimeMillis();
        String qqSign = SignatureUtil.qqinterLogOn("YOUR_APP_KEY", timesamp + "", "GET", "http://api.example/app/sso/qqinterLogOn");
        String loginimei = UIUtils.getIMEI(this);
        String loginQQimei = UIUtils.getAndroidId(this);
        final String deviceToken = UIUtils.getdeviceToken(this);
        RxHttpUtils
                .createApi(ApiService.class)
                .qqinterLogOn("YOUR_APP_KEY", timesamp, qqSign, accessToken, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, loginimei, loginQQimei, deviceToken)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        if (mloginResultInfo.getDATA() != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("qq");
                                    switch (xml) {
                                        case "MFragment":

                                            finish();
                                            break;
                                        case "account":

                                            finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(PhoneLoginFullScreeActivity.this, true);
                                            finish();
                                            break;
                                        default:
                                            setResult(1, mIntent);
                                            finish();
                                            break;
                                    }
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "UNBIND":
                                    // "UNBIND" shows the server's own message text instead of a
                                    // fixed one.
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "授权失败！");
                                    break;
                                // "LINKTIP" stores the session like "TRUE" but finishes directly,
                                // without the origin-based routing or result code.
                                case "LINKTIP":
                                    addData("qq");
                                    finish();
                                    break;

                            }
                        }
                    }
                });
    }

    /**
     * Registers the Weibo SDK with the app key, redirect URL and scope, then starts authorization;
     * the handler is kept in a field so onActivityResult can forward SSO results.
     */
    private void WeiBo() {
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://account.example/weibo/login", WebConstants.SCOPE));
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     */
    private class SelfWbAuthListener implements WbAuthListener {
        /**
         * The token is handled on the UI thread because sendWB() and the views it affects must run
         * there; an invalid session is dropped silently.
         */
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            PhoneLoginFullScreeActivity.this.runOnUiThread(new Runnable() {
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
            UIUtils.showToast(PhoneLoginFullScreeActivity.this, errorMessage.getErrorMessage());
        }
    }

    /**
     * Posts the Weibo user id and token signed only over the key, timestamp, method and URL;
     * mAccessToken must already be set by the auth listener.
     */
    public void sendWB() {
        final long timesamp = System.currentTimeMillis();
        String wbSign = SignatureUtil.weiborLogOn("YOUR_APP_KEY", timesamp + "", "GET", "http://api.example/app/sso/weiboLogOn");
        String loginimei = UIUtils.getIMEI(this);
        String loginQQimei = UIUtils.getAndroidId(this);
        final String deviceToken = UIUtils.getdeviceToken(this);
        RxHttpUtils
                .createApi(ApiService.class)
                .weiborLogOn("YOUR_APP_KEY", timesamp, wbSign, mAccessToken.getUid(), mAccessToken.getToken(), UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, loginimei, loginQQimei, deviceToken)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(PhoneLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        if (mloginResultInfo.getDATA() != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("wb");
                                    switch (xml) {
                                        case "MFragment":

                                            finish();
                                            break;
                                        case "account":

                                            finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(PhoneLoginFullScreeActivity.this, true);
                                            finish();
                                            break;
                                        default:
                                            setResult(1, mIntent);
                                            finish();
                                            break;
                                    }
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "UNBIND":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(PhoneLoginFullScreeActivity.this, "授权失败！");
                                    break;
                                case "LINKTIP":
                                    addData("wb");
                                    finish();
                                    break;
                            }
                        }
                    }
                });
    }

    //注销弹框
    public void getCancellationDialog() {
        // The dialog shows the server's STRRESULT text and cannot be dismissed by touching outside
        // it.
        mcancellationDialog = new CancellationDialog(this, mloginResultInfo.getDATA().getSTRRESULT());
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        // The transparent background is applied after show(), once the dialog window exists.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {
                // "Send" opens CancelCancellationActivity to undo the cancellation, and "Back"
                // only dismisses the dialog.
                mIntent = new Intent(PhoneLoginFullScreeActivity.this, CancelCancellationActivity.class);
                startActivity(mIntent);
                mcancellationDialog.dismiss();
            }

            @Override
            public void Back() {
                mcancellationDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断当前是否登录
        if (preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from person", null);
            // The loop keeps overwriting uID and member, so the last row of the person table
            // decides the routing below.
            while (cursor.moveToNext()) {
                //游标往下走，有数据就获取
                uID = cursor.getString(cursor.getColumnIndex("UID"));
                member = cursor.getString(cursor.getColumnIndex("Member"));
            }
            cursor.close();
            db.close();
            // The WeChat branch also closes for "account" (when uID is not "0") and for unlisted
            // origins; the other branch leaves those screens open.
            if (iswx.equals("1")) {
                switch (xml) {
                    case "MFragment":
                        if (!member.equals("-1")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    // Example: origin "BookRead" with a last row of UID "42" and Member "3"
                    // returns result code 1 and closes; Member "-1" or UID "0" keeps the screen
                    // open.
                    case "BookRead":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                setResult(1, mIntent);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    case "account":
                        if (!uID.equals("0")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookReadnew":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                preferences.setCallback(PhoneLoginFullScreeActivity.this, true);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    default:
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            } else {
                switch (xml) {
                    case "MFragment":
                        if (!member.equals("-1")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookRead":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                setResult(1, mIntent);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    case "BookReadnew":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                preferences.setCallback(this, true);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing only a matching reference keeps a newer instance's handle intact when an older
        // one is destroyed later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
