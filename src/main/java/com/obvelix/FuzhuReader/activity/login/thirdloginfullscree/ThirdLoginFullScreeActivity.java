/*
 * Shows the last third-party account used on this device, with its avatar, its nickname and a
 * one-tap login button for WeChat, QQ or Weibo, chosen by the login method saved in preferences.
 * The user must tick the agreement image before any login starts. QQ and Weibo get an access token
 * through their SDKs, and postQQ or sendWB sends it to the server. On success, addData saves the
 * login to preferences and to the local person table, and moves bookshelf rows from a Member -1
 * row to the new UID. The screen then closes in a way set by the caller tag in xml. WeChat only
 * sends an auth request from here, so onResume reads the login flag and the person table to decide
 * whether to close.
 */
package com.obvelix.FuzhuReader.activity.login.thirdloginfullscree;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.WeiBo.WebConstants;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.CircleImageView;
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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 第三方登录全屏Activity
 *
 */
public class ThirdLoginFullScreeActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity.
     */
    public static ThirdLoginFullScreeActivity instance;

    @BindView(R.id.ll_third_login_back)
    LinearLayout ll_third_login_back;//返回键
    @BindView(R.id.third_close)
    ImageView third_close;//关闭
    @BindView(R.id.third_view)
    View third_view;//关闭
    @BindView(R.id.iv_member)
    CircleImageView iv_member;//头像
    @BindView(R.id.third_name)
    TextView third_name;//昵称
    @BindView(R.id.btn_third_login)
    TextView btn_third_login;//一键登录
    @BindView(R.id.TextView_third_SignUp)
    TextView TextView_third_SignUp;//返回
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;//用户协议
    @BindView(R.id.tv_provision)
    TextView tv_provision;//隐私政策

    @BindView(R.id.xieyi_selector)
    ImageView xieyi_selector;
    @BindView(R.id.xieyi_normal)
    ImageView xieyi_normal;

    /**
     * Only initialized here; the code below never reads it.
     */
    boolean repetition = true;

    private Gson gson;
    private JsonValidator mJsonValidator;
    private Intent mIntent;//Intent

    private LoginResultBean mloginResultInfo;
    private PhoneLoginBean mphoneLoginBean;

    private BitmapUtils utils;
    /**
     * "1" after the WeChat button is pressed and "0" after other actions; onResume uses it to pick
     * which close rules apply.
     */
    private String iswx = "0";
    private String name = "";
    private String typeuid = "";
    private String type = "";
    /**
     * Caller tag from the launch intent, narrowed in onCreate to one of account, BookRead,
     * BookReadnew, phonelogin or MFragment; the close, login and onResume branches all switch on
     * it.
     */
    private String xml;
    private String account;
    private String pwd;
    private DatabaseHelper mDatabaseHelper;
    /**
     * Filled by addData with every UName found in the person table, so rows with the new login's
     * name can be deleted before the insert.
     */
    private ArrayList<String> mStrings;
    /**
     * KEYIDs of bookshelf rows the new UID already owns; upData uses it to skip keys that would
     * otherwise be duplicated.
     */
    private ArrayList<String> mList;
    private Aly aly;
    private CancellationDialog mcancellationDialog;


    /**
     * Scratch values written during the person-table scan in addData and read by upData; their
     * order of assignment matters because upData has no parameters.
     */
    private String UName, BID;

    private String uID, member, cachaID, cachaUName, bid;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, or the platform rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 使用透明状态栏,使背景布局延伸到状态栏区
        Window window = getWindow();
        // On Lollipop and later, the content draws under a fully transparent status bar.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // On Nougat and later, the DecorView still tints the status bar; this reflective write
            // clears that tint. Any failure, such as the field not existing, is swallowed, so the
            // screen just keeps the default tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }
        // The layout must be inflated before ButterKnife.bind, or the @BindView fields stay unset.
        setContentView(R.layout.third_party_login_activity);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置状态栏文字颜色及图标为深色, true为深色
        UIUtils.getWindow(getWindow());//获取沉浸式状态栏
        UIUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), true);
        instance = this;
        mIntent = new Intent();
        // The launch intent replaces the empty one; close paths later hand it back through
        // setResult(1, mIntent).
        mIntent = this.getIntent();
        aly = new Aly(this);
        utils = new BitmapUtils(UIUtils.getContext());

        // Appending "" turns a missing extra into the string "null" instead of null, so the switch
        // below cannot throw; "null" falls to default and becomes "MFragment".
        xml = mIntent.getStringExtra("XML") + "";

        switch (xml) {
            case "account":
            case "BookRead":
            case "BookReadnew":
            case "phonelogin":
                break;
            default:
                xml = "MFragment";
                break;
        }
        // These three values are the ones addData stored on the last successful login, so the
        // screen shows that previous account.
        name = preferences.getLoginuname(ThirdLoginFullScreeActivity.this);
        type = preferences.getLoginmethod(ThirdLoginFullScreeActivity.this);
        typeuid = preferences.getLoginphone(ThirdLoginFullScreeActivity.this);
        // initData must run first because initEvent and the handlers rely on the helper, lists and
        // parsers it creates.
        initData();//初始化数据
        initEvent();
    }

    private void initData() {
        gson = new Gson();
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        mHandler = new Handler();
        mStrings = new ArrayList<>();
        mList = new ArrayList<>();
        mJsonValidator = new JsonValidator();
    }

    private void initEvent() {
        // The avatar folder is the UID divided by 10000 with integer division; for example, UID
        // 1234567 gives folder 123 and file 1234567_100.gif. parseInt throws NumberFormatException
        // if the stored UID is empty or not numeric.
        utils.display(iv_member, "http://pic.reader.example/pic/portrait/" + Integer.parseInt(typeuid) / 10000 + "/" + typeuid + "_100.gif");
        third_name.setText(name);
        // Any other method value leaves the button with its layout text.
        if (type.equals("wx")) {
            btn_third_login.setText("微信登录");
        } else if (type.equals("qq")) {
            btn_third_login.setText("QQ登录");
        } else if (type.equals("wb")) {
            btn_third_login.setText("微博登录");
        }
        // Every control is routed to the single onClick switch below.
        third_view.setOnClickListener(this);
        ll_third_login_back.setOnClickListener(this);
        third_close.setOnClickListener(this);
        btn_third_login.setOnClickListener(this);
        xieyi_selector.setOnClickListener(this);
        xieyi_normal.setOnClickListener(this);
        tv_perpoprovision.setOnClickListener(this);
        tv_provision.setOnClickListener(this);
        TextView_third_SignUp.setOnClickListener(this);
    }


    /**
     * 数据库处理
     */
    private void addData(String tag) {
        // These preference values are what onCreate reads the next time this screen opens.
        preferences.setLoginmethod(this, tag);//存入登录方法
        preferences.setLoginuname(this, mloginResultInfo.getDATA().getUNAME());//存入登录昵称
        preferences.setLoginphone(this, mloginResultInfo.getDATA().getUID());//存入登录id
        // This flag lets onResume run its close checks.
        preferences.setlogin(this, "is_user_login_showed", true);//存储登录用户登录标识

        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Prefixing "" turns a null column into the string "null", so the equals calls below
            // never see null.
            UName = "" + cursor.getString(cursor.getColumnIndex("UName"));
            member = "" + cursor.getString(cursor.getColumnIndex("Member"));
            // For a row whose Member is -1, its UID and name are kept, upData moves its bookshelf
            // rows to the new UID and deletes its person row, and then its OfflineCache rows are
            // removed.
            if (member.equals("-1")) {
                cachaID = "" + cursor.getString(cursor.getColumnIndex("UID"));
                cachaUName = UName;
                uID = mloginResultInfo.getDATA().getUID();
                upData();
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            // Every name is collected, including the Member -1 row's name.
            mStrings.add(UName);
        }
        cursor.close();

        // Removes existing rows with the same name as the new login, so logging in again replaces
        // the row instead of adding a second one.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultInfo.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        //插入数据
        db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)",
                new Object[]{mloginResultInfo.getDATA().getUID(),
                        mloginResultInfo.getDATA().getTOKEN(),
                        mloginResultInfo.getDATA().getUNAME(),
                        mloginResultInfo.getDATA().getMEMBER()});
        //关闭连接
        db.close();
        // Also clears offline-cache rows stored under UID "0".
        LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");
    }

    /**
     * Must be called only after addData has set uID, cachaID and cachaUName.
     */
    private void upData() {
        // Collects the KEYIDs the new UID already has on its bookshelf.
        List<RackCache> notesStore = LitePal.where("UID = ?", uID).find(RackCache.class);
        if (notesStore.size() == 0) {
        } else {
            for (int i = 0; i < notesStore.size(); i++) {
                BID = "" + notesStore.get(i).getKEYID();
                mList.add(BID);
            }
        }
        // Rows under the cached UID whose KEYID is not yet owned by the new UID are moved to it
        // with ATYPE 10. For example, if the new UID has keys {5,7} and the cached UID has {7,9},
        // only 9 moves and 7 stays under the cached UID.
        List<RackCache> notesCache = LitePal.where("UID = ?", cachaID).find(RackCache.class);
        if (notesCache.size() == 0) {
        } else {
            for (int i = 0; i < notesCache.size(); i++) {
                bid = "" + notesCache.get(i).getKEYID();
                if (!mList.contains(bid)) {
                    ContentValues values = new ContentValues();
                    // parseInt throws if the UID from the server is not numeric.
                    values.put("UID", Integer.parseInt(uID));
                    values.put("ATYPE", 10);
                    LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", cachaID, bid);
                }
            }
        }
        // Removes the cached person row by name, so only the new login's row and other accounts
        // remain.
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        // the same open database addData still reads and closes afterwards
        db.delete("person", "UName = ?", new String[]{cachaUName});
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down event, the keyboard is hidden when UIUtils decides the touch is outside
        // the focused view; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (UIUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
        // Touches the window does not consume fall through to the activity's own onTouchEvent.
        return onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back, close and overlay controls close the screen the same way. MFragment and
            // account just finish, BookReadnew sets the callback preference, and BookRead or
            // phonelogin return result code 1.
            case R.id.ll_third_login_back:
            case R.id.third_close:
            case R.id.third_view:
                switch (xml) {
                    case "MFragment":
                        //直接结束当前页面
                        finish();
                        break;
                    case "account":
                        //直接结束当前页面
                        finish();
                        break;
                    case "BookReadnew":
                        preferences.setCallback(ThirdLoginFullScreeActivity.this, true);
                        finish();
                        break;
                    default:
                        //设置回传值
                        setResult(1, mIntent);
                        //直接结束当前页面
                        finish();
                        break;
                }
                // Replaces the default transition with a fade, and must follow finish.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The visibility of xieyi_selector is the only record of agreement consent; the login
            // branches check it.
            case R.id.xieyi_normal:
                xieyi_selector.setVisibility(View.VISIBLE);
                xieyi_normal.setVisibility(View.GONE);
                btn_third_login.setBackgroundResource(R.mipmap.button_true);
                break;
            case R.id.xieyi_selector:
                xieyi_selector.setVisibility(View.GONE);
                xieyi_normal.setVisibility(View.VISIBLE);
                btn_third_login.setBackgroundResource(R.mipmap.button_false);
                break;
            case R.id.btn_third_login:
                // For WeChat, iswx becomes "1" before the consent check, so onResume uses the
                // WeChat rules even when only the consent toast was shown.
                if (type.equals("wx")) {
                    iswx = "1";
                    if (xieyi_selector.getVisibility() == View.GONE) {
                        UIUtils.showToast(ThirdLoginFullScreeActivity.this, "请先同意用户协议！");
                    } else {
                        // The API object is created and registered on every tap.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                        wxapi.registerApp("YOUR_WECHAT_APP_ID");
                        if (wxapi.isWXAppInstalled()) {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            // The state is "APPUP" for BookRead callers and "APP" for all others,
                            // phonelogin included.
                            switch (xml) {
                                case "MFragment":
                                case "account":
                                    req.state = "APP";
                                    break;
                                case "BookRead":
                                case "BookReadnew":
                                    req.state = "APPUP";
                                    break;
                                default:
                                    req.state = "APP";
                                    break;
                            }
                            // No response handler for this request exists in this class; onResume
                            // detects the login from the person table.
                            wxapi.sendReq(req);
                        } else {
                            UIUtils.showToast(ThirdLoginFullScreeActivity.this, "请先安装微信客户端！");
                        }
                    }
                } else if (type.equals("qq")) {
                    iswx = "0";
                    if (xieyi_selector.getVisibility() == View.GONE) {
                        UIUtils.showToast(ThirdLoginFullScreeActivity.this, "请先同意用户协议！");
                    } else {
                        QQLogin();
                    }
                } else if (type.equals("wb")) {
                    iswx = "0";
                    if (xieyi_selector.getVisibility() == View.GONE) {
                        UIUtils.showToast(ThirdLoginFullScreeActivity.this, "请先同意用户协议！");
                    } else {
                        WeiBo();
                    }
                }
                break;
            case R.id.tv_perpoprovision:
                iswx = "0";
                // This replaces mIntent, so a later setResult(1, mIntent) returns this page intent
                // instead of the launch intent.
                mIntent = new Intent(ThirdLoginFullScreeActivity.this, H5StackActivity.class);
                mIntent.putExtra("title", "用户协议");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/useragreement.html");
                startActivity(mIntent);
                break;
            case R.id.tv_provision:
                iswx = "0";
                mIntent = new Intent(ThirdLoginFullScreeActivity.this, H5StackActivity.class);
                mIntent.putExtra("title", "隐私政策");
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/andprivacy.html");
                startActivity(mIntent);
                break;
            case R.id.TextView_third_SignUp:
                // Passes the caller tag to Aly before the screen closes.
                aly.logtoken(xml);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录回调请求码
        if (requestCode == 11101) {
            // Passes the QQ login result to the SDK, which reports it to BaseUiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // Passes any result to the Weibo SSO handler once WeiBo has created it.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Result code 100 from any activity started from here closes this screen as well.
        if (resultCode == 100) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static boolean isPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        // The number must be exactly 11 characters: a 1, then one character from the class, which
        // holds digits 3 to 9 and the pipe sign, then nine digits. For example, 13812345678
        // matches and 12812345678 does not.
        String regex = "^1[3|4|5|6|7|8|9]\\d{9}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    /**
     * True for lengths 4 to 20 inclusive; "123" is false and a 20-character string is true.
     */
    private boolean newPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() < 4) {
            return false;
        } else return phone.length() <= 20;
    }

    /**
     * True for lengths 4 to 6 inclusive; "12345" is true and "1234567" is false.
     */
    private boolean checkPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            return false;
        } else if (pwd.length() < 4) {
            return false;
        } else return pwd.length() <= 6;
    }

    /**
     * QQ登录
     */
    private Tencent mTencent;
    /**
     * Written by BaseUiListener or QQLogin and read by postQQ.
     */
    private String accessToken;
    private BaseUiListener mIUiListener;

    public void QQLogin() {
        // A new Tencent instance is made on each tap. With no valid session, login opens QQ, and
        // the result comes back through onActivityResult to BaseUiListener; a valid session skips
        // that step and posts its cached token right away.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new BaseUiListener();
        if (!mTencent.isSessionValid()) {
            mTencent.login(ThirdLoginFullScreeActivity.this, "all", mIUiListener);
        } else {
            accessToken = mTencent.getAccessToken();
            postQQ();
        }
    }

    public void postQQ() {
        long timeStamp = System.currentTimeMillis();
        // The same timestamp is signed as a string and sent as a long, so both must come from this
        // single value.
        String signature = SignatureUtil.qqinterLogOn("FUZHU_ANDROID", timeStamp + "", "GET", "http://a.reader.example/app/sso/qqinterLogOn");
        // Sends the QQ token together with device name, channel, IMEI, Android ID and device
        // token.
        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .qqinterLogOn("FUZHU_ANDROID", timeStamp, signature, accessToken, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(this), UIUtils.getAndroidId(this), UIUtils.getdeviceToken(this))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(ThirdLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean bean) {
                        mloginResultInfo = bean;
                        // A response without DATA is ignored with no message.
                        if (mloginResultInfo.getDATA() != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                // Saves the login, then closes the screen with the same
                                // caller-based rules as the close buttons.
                                case "TRUE"://登录成功
                                    ThirdLoginFullScreeActivity.this.addData("qq");
                                    switch (xml) {
                                        case "MFragment":
                                            //直接结束当前页面
                                            finish();
                                            break;
                                        case "account":
                                            //直接结束当前页面
                                            finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(ThirdLoginFullScreeActivity.this, true);
                                            finish();
                                            break;
                                        default:
                                            //设置回传值
                                            setResult(1, mIntent);
                                            //直接结束当前页面
                                            finish();
                                            break;
                                    }
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "FALSE"://服务器繁忙，关联失败
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "INVALID": //授权失败
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "授权失败！");
                                    break;
                                case "FORBID": //原账户禁止登录，详情联系客服
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "ANNUL"://已申请注销
                                    // The account has a cancellation pending; the dialog offers a
                                    // way to undo it.
                                    ThirdLoginFullScreeActivity.this.getCancellationDialog();
                                    break;
                                case "UNBIND"://未绑定
                                    // Shows the server's own message text.
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                case "LINKTIP"://关联提示登录
                                    // Saves the login and finishes without a result, callback flag
                                    // or fade.
                                    ThirdLoginFullScreeActivity.this.addData("qq");
                                    //直接结束当前页面
                                    finish();
                                    break;

                            }
                        }
                    }
                });
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The SDK response is cast to JSONObject; a missing access_token throws JSONException,
            // which is only printed, so the user sees no message.
            JSONObject obj = (JSONObject) response;
            try {
                accessToken = obj.getString("access_token");
                if (!StringUtils.isEmpty(accessToken)) {
                    ThirdLoginFullScreeActivity.this.postQQ();
                } else {
                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "登录获取信息失败！");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {

            UIUtils.showToast(ThirdLoginFullScreeActivity.this, "授权失败");
        }

        @Override
        public void onCancel() {
            // Cancelling only logs; the screen stays open.
            Log.i("logcat", "授权取消");
        }
    }

    /**
     * 微博登录
     */
    private SsoHandler mSsoHandler;

    private void WeiBo() {
        // The SDK is set up again on each tap, and then authorization starts. The result comes
        // back through onActivityResult to mSsoHandler and then to SelfWbAuthListener.
        WbSdk.install(ThirdLoginFullScreeActivity.this, new AuthInfo(ThirdLoginFullScreeActivity.this, "YOUR_WEIBO_APP_KEY", "http://account.reader.example/weibo/fzLogin", WebConstants.SCOPE));
        mSsoHandler = new SsoHandler(ThirdLoginFullScreeActivity.this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * Set by SelfWbAuthListener before sendWB reads its UID and token.
     */
    private Oauth2AccessToken mAccessToken;

    public void sendWB() {
        long timeStamp = System.currentTimeMillis();
        // The signature scheme is the same as postQQ, with a timestamp shared between the
        // signature and the request.
        String signature = SignatureUtil.weiborLogOn("FUZHU_ANDROID", timeStamp + "", "GET", "http://a.reader.example/app/sso/weiboLogOn");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .weiborLogOn("FUZHU_ANDROID", timeStamp, signature, mAccessToken.getUid(), mAccessToken.getToken(), UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(this), UIUtils.getAndroidId(this), UIUtils.getdeviceToken(this))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(ThirdLoginFullScreeActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LoginResultBean bean) {
                        mloginResultInfo = bean;
                        // The RESULT codes are handled as in postQQ, but this method saves the
                        // login under the "wb" method tag.
                        if (mloginResultInfo.getDATA() != null) {
                            switch (mloginResultInfo.getDATA().getRESULT()) {
                                case "TRUE"://登录成功
                                    ThirdLoginFullScreeActivity.this.addData("wb");
                                    switch (xml) {
                                        case "MFragment":
                                            //直接结束当前页面
                                            finish();
                                            break;
                                        case "account":
                                            //直接结束当前页面
                                            finish();
                                            break;
                                        case "BookReadnew":
                                            preferences.setCallback(ThirdLoginFullScreeActivity.this, true);
                                            finish();
                                            break;
                                        default:
                                            //设置回传值
                                            setResult(1, mIntent);
                                            //直接结束当前页面
                                            finish();
                                            break;
                                    }
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    break;
                                case "FALSE"://服务器繁忙，关联失败
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "服务器繁忙，关联失败！");
                                    break;
                                case "INVALID": //授权失败
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "授权失败！");
                                    break;
                                case "FORBID": //原账户禁止登录，详情联系客服
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, "原账户禁止登录，详情联系客服！");
                                    break;
                                case "ANNUL"://已申请注销
                                    ThirdLoginFullScreeActivity.this.getCancellationDialog();
                                    break;
                                case "UNBIND"://未绑定
                                    UIUtils.showToast(ThirdLoginFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
                                    break;
                                case "LINKTIP"://关联提示登录
                                    ThirdLoginFullScreeActivity.this.addData("wb");
                                    //直接结束当前页面
                                    finish();
                                    break;
                                // Unknown result codes do nothing.
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is stored and posted on the UI thread; an invalid session stops silently
            // here.
            ThirdLoginFullScreeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        ThirdLoginFullScreeActivity.this.sendWB();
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
            // Shows the SDK's error text.
            UIUtils.showToast(ThirdLoginFullScreeActivity.this, errorMessage.getErrorMessage());
        }
    }

    /**
     * 注销弹框
     */
    public void getCancellationDialog() {
        // The server's STRRESULT text is the dialog message; mloginResultInfo must already hold
        // the ANNUL response.
        mcancellationDialog = new CancellationDialog(ThirdLoginFullScreeActivity.this, mloginResultInfo.getDATA().getSTRRESULT());
        mcancellationDialog.setCanceledOnTouchOutside(false);
        mcancellationDialog.show();
        // The background is set after show so the dialog window is ready.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {
                // Opens the undo-cancellation screen while this screen stays open underneath.
                mIntent = new Intent(ThirdLoginFullScreeActivity.this, CancelCancellationActivity.class);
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
        // The check keeps a newer instance from being cleared when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays set in preferences, so these checks also run on the first resume after
        // onCreate if an earlier login set it.
        if (preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from person", null);
            // uID and member end up holding the last row read. With rows (0,-1) then (5,1), they
            // become "5" and "1".
            while (cursor.moveToNext()) {
                uID = cursor.getString(cursor.getColumnIndex("UID"));
                member = cursor.getString(cursor.getColumnIndex("Member"));
            }
            cursor.close();
            db.close();
            // WeChat branch: MFragment closes once member is not -1, account once uID is not "0",
            // BookRead and BookReadnew need both, and any other tag closes without conditions.
            if (iswx.equals("1")) {
                switch (xml) {
                    case "MFragment":
                        if (!member.equals("-1")) {
                            //直接结束当前页面
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "account":
                        if (!uID.equals("0")) {
                            //直接结束当前页面
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookReadnew":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                preferences.setCallback(ThirdLoginFullScreeActivity.this, true);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    case "BookRead":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                //设置回传值
                                setResult(1, mIntent);
                                //直接结束当前页面
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    default:
                        //直接结束当前页面
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            } else {
                // Other logins: account and phonelogin fall to default and stay open, since the QQ
                // and Weibo callbacks already close the screen on success.
                switch (xml) {
                    case "MFragment":
                        if (!member.equals("-1")) {
                            //直接结束当前页面
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                    case "BookReadnew":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                preferences.setCallback(ThirdLoginFullScreeActivity.this, true);
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    case "BookRead":
                        if (!uID.equals("0")) {
                            if (!member.equals("-1")) {
                                //设置回传值
                                setResult(1, mIntent);
                                //直接结束当前页面
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

}
