/*
 * Runs the login screen: account-and-password login, plus third-party sign-in through WeChat, QQ
 * and Weibo, with the two agreement pages reachable from links. A successful server reply is
 * stored by addData in preferences and the local "person" table, and a guest's bookshelf rows are
 * moved to the new account through upData. The "XML" launch extra, normalised into xml, decides
 * how every exit leaves: a plain finish, setResult(1), or preferences.setCallback. The
 * mloginResultInfo field is written by each network callback before addData or
 * getCancellationDialog reads it. onCreate must run getPrefer, findViews and initEvent in that
 * order, because each step uses state the previous one sets.
 */
package com.obvelix.FuzhuReader.activity.login.thirdloginfullscree;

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
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.SQLite.PreferHelper;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 用户登录页面
 */
public class LogHomeFullScreeActivity extends Activity implements View.OnClickListener {

    private EditText EditText_Login_Account, EditText_Login_Pwd;
    private TextView btn_my_login, TextView_Login_SignUp, tv_wx, tv_qq, tv_wb;
    private HttpUtils mHttpUtils;
    /**
     * account and pwd hold the latest field text, written by the text watchers and again by the
     * login tap. xml is the normalised caller tag. UID and Member are read from the last "person"
     * row in onResume. UName is scratch space for addData's table scan.
     */
    private String account, pwd, xml, UID, Member, UName;
    private Intent mIntent;
    private DatabaseHelper dbHelper;
    /**
     * Set to 1 while the account field passes checkAccount, and to 0 otherwise. The password
     * watcher reads this flag instead of re-checking the account, so the login button turns on
     * only when both fields pass.
     */
    private int mInt = 0;
    private View pass_number_iv, pass_password_iv;
    private ImageView pass_password_false, pass_password_true;
    /**
     * mStrings gathers every UName seen by addData, and mList gathers the bookshelf KEYIDs already
     * owned by the new UID in upData. Both are created once in onCreate and are only ever appended
     * to, so a second login in the same activity sees the first login's entries too.
     */
    private ArrayList<String> mStrings, mList;
    private LinearLayout ll_my_login_back;
    private PhoneLoginBean mPhoneLoginResultInfo;
    private ImageView xieyi_normal, xieyi_selector;
    private View login_view;
    private TextView tv_provision, tv_perpoprovision;
    private ImageView login_close;
    /**
     * Static handle to the live login screen, set in onCreate. onDestroy clears it only if it
     * still points at this instance.
     */
    public static LogHomeFullScreeActivity instance;
    private LoginResultBean mloginResultInfo;
    private Gson gson;
    /**
     * Set to "1" only by the WeChat button; the password, QQ, Weibo and agreement-link paths all
     * reset it to "0". WeChat's sendReq hands control to the WeChat app and reports nothing back
     * to this class, so onResume uses this flag to pick the exit table it checks when the user
     * comes back.
     */
    private String iswx = "0";
    /**
     * QQ access token, taken either from an existing valid Tencent session or from the login JSON,
     * and sent to the server by postQQ.
     */
    private String accessToken;
    private PreferHelper mPreferHelper;
    /**
     * Channel value from the "channel" table; getPrefer keeps the value from the last row it
     * reads.
     */
    private String prefer;
    private CancellationDialog mcancellationDialog;
    private Handler mHandler;
    private String member;
    /**
     * cachaID and cachaUName identify the guest "person" row (Member "-1") found by addData, and
     * uID is the UID of the account just logged in. All three are set immediately before upData
     * reads them.
     */
    private String cachaID, uID, cachaUName;
    /**
     * Scratch strings for the KEYID of each bookshelf row while upData walks the two lists.
     */
    private String BID, bid;
    private LinearLayout ll_xieyi;
    private String tags = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise the framework throws.
        // For that reason the window is set up first and the layout is inflated afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // On Lollipop and later, the status bar is made transparent so the full-screen layout can
        // draw under it.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // From N onward, the internal DecorView keeps its own semi-transparent
                    // status-bar colour. It is cleared through reflection, and any failure, such
                    // as a missing class or field on some builds, is swallowed so the default look
                    // simply stays.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }
        setContentView(R.layout.my_login_full_scree_home);
        UIUtils.getWindow(getWindow());
        UIUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), true);
        instance = this;
        mStrings = new ArrayList<>();
        mList = new ArrayList<>();
        mHandler = new Handler();
        gson = new Gson();
        mIntent = new Intent();
        // The launch intent replaces the freshly built one. It is the Intent later returned by
        // setResult(1, mIntent), unless a tap in onClick has already put a new Intent in this
        // field.
        mIntent = getIntent();
        // Appending "" turns a missing extra into the text "null", so the switch never sees a
        // null. Any value other than the four listed ones falls to "MFragment". For example, no
        // extra gives "null", which becomes "MFragment", while "BookRead" is kept as it is.
        xml = mIntent.getStringExtra("XML") + "";
        switch (xml) {
            case "phonelogin":
            case "BookReadnew":
            case "account":
            case "BookRead":
                break;
            default:
                xml = "MFragment";
        }
        // Both helpers are built before getPrefer, which opens the preference database straight
        // away.
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        mPreferHelper = new PreferHelper(UIUtils.getContext());
        getPrefer();
        findViews();
        initEvent();
    }

    /*
     * 获取渠道号
     * */
    private void getPrefer() {
        // Every row of "channel" is read, and each one overwrites prefer, so the last row wins. An
        // empty table leaves prefer null, and a null column is stored as the text "null" because
        // of the appended "".
        SQLiteDatabase db = mPreferHelper.getWritableDatabase();
        String sql = "select * from channel";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            prefer = cursor.getString(cursor.getColumnIndex("prefer")) + "";

        }
        cursor.close();
        db.close();
    }

    /*
     * 初始化控件
     * */
    private void findViews() {
        EditText_Login_Account = (EditText) findViewById(R.id.EditText_Login_Account);
        EditText_Login_Pwd = (EditText) findViewById(R.id.EditText_Login_Pwd);
        ll_my_login_back = (LinearLayout) findViewById(R.id.ll_my_login_back);
        btn_my_login = (TextView) findViewById(R.id.btn_my_login);
        TextView_Login_SignUp = (TextView) findViewById(R.id.TextView_Login_SignUp);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_wb = (TextView) findViewById(R.id.tv_wb);
        pass_number_iv = (View) findViewById(R.id.pass_number_iv);
        pass_password_iv = (View) findViewById(R.id.pass_password_iv);
        pass_password_false = (ImageView) findViewById(R.id.pass_password_false);
        pass_password_true = (ImageView) findViewById(R.id.pass_password_true);
        EditTextUtils.clearButtonListener(EditText_Login_Account, pass_number_iv);//账号清空
        EditTextUtils.clearButtonListener(EditText_Login_Pwd, pass_password_iv);//密码清空
        tv_provision = (TextView) findViewById(R.id.tv_provision);
        tv_perpoprovision = (TextView) findViewById(R.id.tv_perpoprovision);
        xieyi_normal = (ImageView) findViewById(R.id.xieyi_normal);
        xieyi_selector = (ImageView) findViewById(R.id.xieyi_selector);
        login_view = (View) findViewById(R.id.login_view);
        login_close = (ImageView) findViewById(R.id.login_close);
        ll_xieyi = (LinearLayout) findViewById(R.id.ll_xieyi);
        //Google Play渠道屏蔽QQ,微博快捷登录
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")) {
            // INVISIBLE, unlike GONE, keeps the space of the hidden QQ and Weibo entries, so the
            // WeChat entry does not shift in the layout.
            tv_wb.setVisibility(View.INVISIBLE);
            tv_qq.setVisibility(View.INVISIBLE);
        } else {
            tv_wb.setVisibility(View.VISIBLE);
            tv_qq.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 为控件注册相应的点击事件
     * */
    private void initEvent() {
        // The button starts disabled; only the two text watchers below turn it on once both fields
        // pass their length checks.
        btn_my_login.setEnabled(false);
        ll_my_login_back.setOnClickListener(this);
        btn_my_login.setOnClickListener(this);
        TextView_Login_SignUp.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_wb.setOnClickListener(this);
        tv_provision.setOnClickListener(this);
        tv_perpoprovision.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        login_view.setOnClickListener(this);
        login_close.setOnClickListener(this);
        pass_password_true.setOnClickListener(this);
        pass_password_false.setOnClickListener(this);
        EditText_Login_Account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field text is re-read instead of using the watcher's CharSequence
                // argument, so account always matches what is on screen.
                account = EditText_Login_Account.getText().toString();
                // With the account "abc" (3 characters), the button is disabled and mInt becomes
                // 0. With "abcd" and the stored pwd "123456", mInt becomes 1 and the button is
                // enabled with the true background. pwd holds only what the password watcher last
                // stored.
                if (!checkAccount(account)) {
                    btn_my_login.setEnabled(false);
                    btn_my_login.setBackgroundResource(R.mipmap.button_false);
                    mInt = 0;
                } else {
                    mInt = 1;
                    if (!checkPwd(pwd)) {
                        btn_my_login.setEnabled(false);
                        btn_my_login.setBackgroundResource(R.mipmap.button_false);
                    } else {
                        btn_my_login.setEnabled(true);
                        btn_my_login.setBackgroundResource(R.mipmap.button_true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EditText_Login_Account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when the field loses focus. An account that was never typed,
                // or is shorter than 4 characters, shows the toast and forces the button off.
                if (!hasFocus) {
                    if (!checkAccount(account)) {
                        btn_my_login.setEnabled(false);
                        btn_my_login.setBackgroundResource(R.mipmap.button_false);
                        Toast.makeText(UIUtils.getContext(), "账户输入字符不得少于4个", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        EditText_Login_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd = EditText_Login_Pwd.getText().toString();
                // The account is not re-checked here; the result depends on mInt being kept
                // current by the account watcher. A valid 6-character password typed before a
                // valid account still leaves the button off until the account changes again.
                if (mInt != 1) {
                    btn_my_login.setEnabled(false);
                    btn_my_login.setBackgroundResource(R.mipmap.button_false);
                } else {
                    if (!checkPwd(pwd)) {
                        btn_my_login.setEnabled(false);
                        btn_my_login.setBackgroundResource(R.mipmap.button_false);
                    } else {
                        btn_my_login.setEnabled(true);
                        btn_my_login.setBackgroundResource(R.mipmap.button_true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when UIUtils.isShouldHideInput says the touch
        // fell outside the focused view. The event is then dispatched normally. Other actions go
        // to the window first and then to onTouchEvent, which is the same order the base Activity
        // uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (UIUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /*
     * 已登录时根据来源页面关闭登录页
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored-login flag, which addData sets, gates everything here. The loop leaves UID
        // and Member from the last row of "person".
        if (preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "select * from person";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                UID = cursor.getString(cursor.getColumnIndex("UID"));
                Member = cursor.getString(cursor.getColumnIndex("Member"));
            }
            cursor.close();
            db.close();
            // WeChat table. "BookReadnew" and "BookRead" close only when UID is not "0" and Member
            // is not "-1". "MFragment" checks only Member, and "account" checks only UID. The
            // default, reached only for "phonelogin", always closes. "BookReadnew" sets the
            // callback flag and "BookRead" returns result 1.
            if (iswx.equals("1")) {
                switch (xml) {
                    case "BookReadnew":
                        if (!UID.equals("0") && !Member.equals("-1")) {
                            preferences.setCallback(this, true);
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookRead":
                        if (!UID.equals("0") && !Member.equals("-1")) {
                            setResult(1, mIntent);
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "MFragment":
                        if (!Member.equals("-1")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "account":
                        if (!UID.equals("0")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    default:
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            } else {
                // Non-WeChat table. It has no "account" or "phonelogin" case, so for those sources
                // the screen stays open when resumed.
                switch (xml) {
                    case "MFragment":
                        if (!Member.equals("-1")) {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookRead":
                        if (!UID.equals("0") && !Member.equals("-1")) {
                            setResult(1, mIntent);
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookReadnew":
                        if (!UID.equals("0") && !Member.equals("-1")) {
                            preferences.setCallback(this, true);
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same exit table as the close buttons: "BookReadnew" sets the
        // callback flag, while "BookRead" and "phonelogin" fall to the default and return result
        // 1. Returning true consumes the key, so the base class never finishes the activity a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_perpoprovision:
                iswx = "0";
                // mIntent is overwritten here, so any later setResult(1, mIntent) returns this
                // page intent instead of the launch intent.
                mIntent = new Intent(this, H5StackActivity.class);
                mIntent.putExtra("title", "用户协议");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/useragreement.html");
                startActivity(mIntent);
                break;
            case R.id.tv_provision:
                iswx = "0";
                mIntent = new Intent(this, H5StackActivity.class);
                mIntent.putExtra("title", "隐私政策");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/andprivacy.html");
                startActivity(mIntent);
                break;
            case R.id.ll_my_login_back:
            // The back row, the background view and the close icon all leave through the same
            // xml-based exit used by the back key.
            case R.id.login_view:
            case R.id.login_close:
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
            case R.id.btn_my_login:
                iswx = "0";
                account = EditText_Login_Account.getText().toString();
                pwd = EditText_Login_Pwd.getText().toString();
                // Agreement consent exists only as image visibility: a GONE selector image means
                // the box is unchecked. Each login path below checks this before doing anything.
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(LogHomeFullScreeActivity.this, "请先同意用户协议！");
                } else {
                    // The fields are re-read on tap, and the network check runs before pwdLogOn is
                    // called.
                    if (UIUtils.isNetworkAvailable(LogHomeFullScreeActivity.this)) {
                        pwdLogOn();
                    } else {
                        UIUtils.showToast(LogHomeFullScreeActivity.this, "网络异常，请检查您的网络是否正常连接！");
                    }
                }
                break;
            case R.id.TextView_Login_SignUp:
                // The caller tag is passed on so the phone-login screen can pick the same exit
                // behaviour. This activity finishes right after starting it, so it does not wait
                // for that request's result.
                mIntent = new Intent(this, PhoneLoginFullScreeActivity.class);
                mIntent.putExtra("XML", xml);
                startActivityForResult(mIntent, 1);
                overridePendingTransition(R.anim.anim_login_bottom_in, R.anim.anim_login_bottom_silent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tv_wx: //微信登录
                // iswx is set before the agreement check, so even a tap that is refused marks the
                // next onResume as a WeChat return.
                iswx = "1";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(LogHomeFullScreeActivity.this, "请先同意用户协议！");
                } else {
                    // A WeChat API object is created and registered again on every tap. Login is
                    // attempted only when the WeChat app is installed.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    if (wxapi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // The state sent with the request is "APPUP" for the two reader sources
                        // and "APP" for everything else. It is the custom value that travels
                        // through the WeChat round trip.
                        switch (xml) {
                            case "MFragment":
                                req.state = "APP"; //weixin,放入自定义参数，用以跳转
                                break;
                            case "account":
                                req.state = "APP";
                                break;
                            case "BookRead":
                            case "BookReadnew":
                                req.state = "APPUP";
                                break;
                            default:
                                req.state = "APP"; //weixin,放入自定义参数，用以跳转
                                break;
                        }
                        wxapi.sendReq(req);
                    } else {
                        UIUtils.showToast(LogHomeFullScreeActivity.this, "请先安装微信客户端！");
                    }
                }
                break;
            case R.id.tv_qq://QQ登录
                iswx = "0";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(LogHomeFullScreeActivity.this, "请先同意用户协议！");
                } else {
                    QQLogin();
                }
                break;
            case R.id.tv_wb://微博登录
                iswx = "0";
                if (xieyi_selector.getVisibility() == View.GONE) {
                    UIUtils.showToast(LogHomeFullScreeActivity.this, "请先同意用户协议！");
                } else {
                    WeiBo();
                }
                break;
            case R.id.pass_password_true: //点击后隐藏密码
                // Whichever eye image is visible shows the current mode: tapping the visible
                // "true" image masks the password, and tapping the "false" image shows it as plain
                // text.
                pass_password_false.setVisibility(View.VISIBLE);
                pass_password_true.setVisibility(View.GONE);
                EditText_Login_Pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.pass_password_false:  //点击后显示密码
                pass_password_false.setVisibility(View.GONE);
                pass_password_true.setVisibility(View.VISIBLE);
                EditText_Login_Pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.ll_xieyi:
                // Flips the agreement check by swapping which of the two images is visible.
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

    /**
     * 微博登录
     */
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSsoHandler;

    /**
     * The SDK is installed with a fresh AuthInfo on every tap. The SsoHandler is kept in a field
     * because onActivityResult must pass the authorization result back to it.
     */
    private void WeiBo() {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://account.reader.example/weibo/fzLogin", WebConstants.SCOPE);
        WbSdk.install(this, authInfo);
        mSsoHandler = new SsoHandler(LogHomeFullScreeActivity.this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    private class SelfWbAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Work moves to the UI thread, and only a token whose session is valid goes on to the
            // server call.
            LogHomeFullScreeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        send();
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
            UIUtils.showToast(LogHomeFullScreeActivity.this, errorMessage.getErrorMessage());
        }
    }


    /* 发送微博信息到服务器端获取用户信息
     * */
    public void send() {
        // The same millisecond timestamp goes into the signature and into the request, together
        // with the app id, method and endpoint. The device name, channel, IMEI, Android id and
        // device token are sent alongside it.
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.weiborLogOn("FUZHU_ANDROID", time + "", "GET", "http://api.reader.example/app/sso/weiboLogOn");
        RxHttpUtils
                .createApi(ApiService.class)
                .weiborLogOn(
                        "FUZHU_ANDROID",
                        time,
                        sign,
                        mAccessToken.getUid(),
                        mAccessToken.getToken(),
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(this),
                        UIUtils.getAndroidId(this),
                        UIUtils.getdeviceToken(this)
                )
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(LogHomeFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        if (mloginResultInfo != null) {
                            // A null bean is ignored. "TRUE" saves the login as "wb" and leaves
                            // through the xml exit table. "LINKTIP" saves it but only finishes,
                            // with no result code or callback flag. "ANNUL" opens the cancellation
                            // dialog. The remaining listed codes show a toast, and any other code
                            // does nothing.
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
                                            preferences.setCallback(LogHomeFullScreeActivity.this, true);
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
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "授权失败！");
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "UNBIND":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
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

    /**
     * QQ登录
     */
    private BaseUiListener mIUiListener;
    private Tencent mTencent;

    /**
     * A new Tencent instance is made on every tap. If it already holds a valid session, the stored
     * token goes straight to postQQ with no UI. Otherwise the login is shown with scope "all". The
     * listener is kept so onActivityResult can route the result to it.
     */
    public void QQLogin() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mIUiListener = new BaseUiListener();
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            postQQ();
        }
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // The result is treated as JSON and only "access_token" is read. An empty token shows
            // a toast, and a missing key ends up in the catch block, which only prints the trace.
            JSONObject jsonObject = (JSONObject) o;
            try {
                accessToken = jsonObject.getString("access_token");
                if (!StringUtils.isEmpty(accessToken)) {
                    postQQ();
                } else {
                    UIUtils.showToast(LogHomeFullScreeActivity.this, "登录获取信息失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            UIUtils.showToast(LogHomeFullScreeActivity.this, "授权失败");
        }

        @Override
        public void onCancel() {
            Log.i("logcat", "授权取消");
        }

    }

    public void postQQ() {
        long time = System.currentTimeMillis();
        // This is signed like the Weibo call, but the request carries only the QQ access token and
        // no UID.
        String sign = SignatureUtil.qqinterLogOn("FUZHU_ANDROID", time + "", "GET", "http://api.reader.example/app/sso/qqinterLogOn");
        RxHttpUtils
                .createApi(ApiService.class)
                .qqinterLogOn(
                        "FUZHU_ANDROID",
                        time,
                        sign,
                        accessToken,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(this),
                        UIUtils.getAndroidId(this),
                        UIUtils.getdeviceToken(this)
                ).compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(LogHomeFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        if (mloginResultInfo != null) {
                            // Same reply table as the Weibo login; the login method saved here is
                            // "qq".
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
                                            preferences.setCallback(LogHomeFullScreeActivity.this, true);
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
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, "授权失败！");
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "UNBIND":
                                    UIUtils.showToast(LogHomeFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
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
     * 登录成功，添加到数据库
     *
     * @param mtype 登录方式
     */
    private void addData(String mtype) {
        // The login method, name, UID and login flag go into preferences before the table changes.
        // onResume later relies on that flag.
        preferences.setLoginmethod(LogHomeFullScreeActivity.this, mtype);
        preferences.setLoginuname(LogHomeFullScreeActivity.this, mloginResultInfo.getDATA().getUNAME());
        preferences.setLoginphone(LogHomeFullScreeActivity.this, mloginResultInfo.getDATA().getUID());
        preferences.setlogin(LogHomeFullScreeActivity.this, "is_user_login_showed", true);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from person";
        Cursor cursor = db.rawQuery(sql, null);
        // For each row whose Member is "-1", its UID and name are kept, its bookshelf rows move to
        // the new UID through upData (which also deletes that row), and its OfflineCache rows are
        // removed. Every row's UName is gathered in mStrings.
        while (cursor.moveToNext()) {
            UName = cursor.getString(cursor.getColumnIndex("UName")) + "";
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
        cursor.close();
        // Every stored row with the same UName as the new login is deleted before the insert, so
        // that name has exactly one row afterwards.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        String sqlSave = "insert into person(UID, Token,UName,Member) values(?,?,?,?)";
        db.execSQL(sqlSave, new Object[]{
                mloginResultInfo.getDATA().getUID(),
                mloginResultInfo.getDATA().getTOKEN(),
                mloginResultInfo.getDATA().getUNAME(),
                mloginResultInfo.getDATA().getMEMBER()});
        db.close();
        // The first array element is LitePal's where clause and the rest are its arguments, so
        // this removes OfflineCache rows whose UID is "0".
        String[] args = {"UID = ?", "0"};
        LitePal.deleteAll(OfflineCache.class, args);
    }

    private void upData() {
        // KEYIDs already on the new account's shelf are gathered first. Each guest row is then
        // moved to the new UID with ATYPE 10 unless its KEYID is already owned. For example, if
        // the account has books 5 and 7 and the guest has 7 and 9, only 9 moves and the guest's 7
        // stays under the guest UID. parseInt throws on a UID that is not numeric.
        List<RackCache> idList = LitePal.where("UID = ?", uID).find(RackCache.class);
        if (idList.size() != 0) {
            for (int i = 0; i < idList.size(); i++) {
                BID = idList.get(i).getKEYID() + "";
                mList.add(BID);
            }
        }

        List<RackCache> caList = LitePal.where("UID = ?", cachaID).find(RackCache.class);
        if (caList.size() != 0) {
            for (int i = 0; i < caList.size(); i++) {
                bid = caList.get(i).getKEYID() + "";
                if (!mList.contains(bid)) {
                    ContentValues values = new ContentValues();
                    values.put("UID", Integer.parseInt(uID));
                    values.put("ATYPE", 10);
                    LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", cachaID, bid);
                }
            }
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // the same open database addData still reads and closes afterwards
        db.delete("person", "UName = ?", new String[]{cachaUName});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录回调
        if (requestCode == 11101) {
            // Requests with code 11101 are passed to the Tencent SDK, which reports through
            // mIUiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // Every result reaches the Weibo handler once a Weibo login has been started, whatever its
        // request code.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Any result for request code 100 closes the screen with the fade transition.
        if (requestCode == 100) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The account must be non-empty and at least 4 characters long: "abc" fails and "abcd" passes.
     */
    private boolean checkAccount(String account) {
        if (StringUtils.isEmpty(account)) {
            return false;
        }
        if (account.length() >= 4) {
            return true;
        }
        return false;
    }

    /**
     * The password must be non-empty and at least 6 characters long: "12345" fails and "123456"
     * passes.
     */
    private boolean checkPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            return false;
        }
        if (pwd.length() >= 6) {
            return true;
        }
        return false;
    }

    public void pwdLogOn() {
        long time = System.currentTimeMillis();
        // The account and password are included in the signature, unlike the third-party logins.
        String sign = SignatureUtil.pwdLogOn("FUZHU_ANDROID", time + "", account, pwd, "GET", "http://api.reader.example/app/sso/pwdLogOn");
        RxHttpUtils
                .createApi(ApiService.class)
                .pwdLogOn(
                        "FUZHU_ANDROID",
                        time,
                        sign,
                        account,
                        pwd,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(this),
                        UIUtils.getAndroidId(this),
                        UIUtils.getdeviceToken(this)
                )
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(LogHomeFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        mloginResultInfo = loginResultBean;
                        // Unlike the Weibo and QQ handlers, this one first requires RETCODE 200
                        // and shows a server-error toast otherwise. The method saved for this
                        // login is "aly". Only the four listed codes are handled.
                        if (mloginResultInfo.getRETCODE() == 200) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE":
                                    addData("aly");
                                    switch (xml) {
                                        case "MFragment":
                                            finish();
                                            break;
                                        case "account":
                                            finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(LogHomeFullScreeActivity.this, true);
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
                                    Toast.makeText(UIUtils.getContext(), "通行证或者密码错误！", Toast.LENGTH_SHORT).show();
                                    break;
                                case "FORBID":
                                    Toast.makeText(UIUtils.getContext(), "账户已被封，禁止登录！", Toast.LENGTH_SHORT).show();
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                            }
                        } else {
                            UIUtils.showToast(LogHomeFullScreeActivity.this, "服务器异常，请稍后再试！");
                        }
                    }
                });
    }

    /**
     * 是否注销
     */
    public void getCancellationDialog() {
        // The dialog shows the server's STRRESULT text and cannot be dismissed by touching outside
        // it. Send opens CancelCancellationActivity and closes the dialog, while Back only closes
        // it. The transparent background is applied after show().
        mcancellationDialog = new CancellationDialog(this, mloginResultInfo.getDATA().getSTRRESULT());
        mcancellationDialog.setCanceledOnTouchOutside(false);    //点击外部不可取消
        mcancellationDialog.show();
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {
                mIntent = new Intent(LogHomeFullScreeActivity.this, CancelCancellationActivity.class);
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
    protected void onDestroy() {
        // The handle is cleared only when it still points at this instance, so a newer login
        // screen created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
