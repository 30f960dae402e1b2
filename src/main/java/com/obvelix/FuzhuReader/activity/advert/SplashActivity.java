/*
 * Runs at app launch to set up local storage and reader defaults, get privacy consent, settle the
 * storage and phone-state permission prompt, report device identifiers, and optionally show a
 * splash ad before opening UseInFragmentActivity. initDate drives the flow. On a first run the
 * privacy dialog's accept listener initializes the SDKs. Later runs go straight to the permission
 * check, then to imei() and show(). Dialog listeners and PermissionHelper callbacks re-enter the
 * same steps. The isquanxian flag decides whether imei()'s network callbacks navigate; otherwise
 * show() or an ad callback does. SDK() must create mTTAdNative before loadSplashAd runs, and every
 * successful route ends in goToMainActivity, which finishes this activity.
 */
package com.obvelix.FuzhuReader.activity.advert;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionHelper;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionInterface;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.ImeiBean;
import com.obvelix.FuzhuReader.bean.ShowBean;
import com.obvelix.FuzhuReader.dialog.JurisdictionDialog;
import com.obvelix.FuzhuReader.dialog.PrivacyDialog;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.global.ReaderApplication;
import com.obvelix.FuzhuReader.helper.PushHelper;
import com.obvelix.FuzhuReader.utils.RandomUntil;
import com.obvelix.FuzhuReader.utils.SPUtils;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.TTAdManagerHolder;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.tablemanager.Connector;

/**
 * 开屏广告页
 */
public class SplashActivity extends BaseActivity implements SplashADListener, PermissionInterface {

    /**
     * Format for the skip button text; %d receives the remaining ad seconds rounded in onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Static flag that is true only between onResume and onPause of a SplashActivity instance.
     */
    public static boolean isForeground = false;
    private static final String TAG = "SplashActivity";//本类名称
    /**
     * Container that either ad SDK renders into; it becomes visible only once an ad view is ready.
     */
    private FrameLayout mSplashContainer;//广告所在的View
    private ImageView iv_bgd;
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Slot id passed to AdSlot.Builder.setCodeId in loadSplashAd.
     */
    private String mCodeId = "YOUR_TT_SPLASH_CODE_ID";//穿山甲开屏广告位id
    /**
     * Set by SDK(); loadSplashAd dereferences it, so SDK() has to run before any TTAdNative splash
     * request.
     */
    private TTAdNative mTTAdNative;


    /**
     * Shared-preferences file that holds the first-run flag and the identifier-reported flag.
     */
    String FIRST_LOGIN_SP_NAME = "first_login_ap";//初始化文件
    /**
     * Key whose absence (read as true) means the privacy dialog has not yet been accepted.
     */
    String SP_WORD_START_TIME = "start_time";//是否第一次进入
    /**
     * Key that stays true until imei() gets a 200 or 30012 reply and setIsImei clears it.
     */
    String SP_WORD_IMEI_TIME = "imei";//是否第一次imei

    private PermissionHelper mPermissionHelper;


    private TextView skipView;//跳过按钮
    //广点通开屏广告位ID
    private String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    private long fetchSplashADTime = 0;
    private SplashAD splashAD;
    /**
     * Last draw from RandomUntil.getNum(99); values 0 through 50 select loadSplashAd, anything
     * else fetchSplashAD.
     */
    private int random = 0;
    private Config config;

    /**
     * Taken once in initDate and compared against, then stored as, the last permission prompt
     * time.
     */
    private long timeStamp = 0;//隐私权限
    /**
     * Loaded from preferences in initDate, before any branch reads it to decide whether imei()
     * must run.
     */
    private boolean firstimei = true;//是否第一次imei

    /**
     * Config is built here with UIUtils.getContext() rather than the activity, because no activity
     * context exists before onCreate.
     */
    public SplashActivity() {
        this.config = new Config(UIUtils.getContext());
    }

    /**
     * Only makes the status bar translucent; all other setup happens in initDate.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranslucent();
    }

    @Override
    protected void initDate() {

//初始化数据库
        Connector.getDatabase();
//创建sd卡存放路径
        createSDCardDir();

        // Views are looked up here, so the ad callbacks that touch mSplashContainer and iv_bgd
        // depend on initDate having run.
        mSplashContainer = findViewById(R.id.splash_container);
        iv_bgd = (ImageView) findViewById(R.id.iv_bgd);


        //第一次进入初始化字号
        if (!config.getInitializeFont()) {
            config.setFontSize(23);
            config.setTitleFontSize(28);
            config.setRowSpacting(2);
            config.setInitializeFont(true);
            config.setLineSpace(UIUtils.dpToPx(UIUtils.getContext(), config.getFontSize()));
        }
        //初始化时间戳
        timeStamp = System.currentTimeMillis();

        mPermissionHelper = new PermissionHelper(this, this);

        final PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this, SplashActivity.this, false);
        final JurisdictionDialog jurisdictionDialog = new JurisdictionDialog(SplashActivity.this, SplashActivity.this, false);


        // Both flags default to true when the key is missing, so a fresh install counts as first
        // run and as not yet reported.
        SPUtils spUtils = new SPUtils(SplashActivity.this, FIRST_LOGIN_SP_NAME);
        firstimei = spUtils.getBoolean(SP_WORD_IMEI_TIME, true);
        //检查是否是第一次运行
        Boolean isFirst = spUtils.getBoolean(SP_WORD_START_TIME, true);

        // First run: nothing else proceeds until the privacy dialog's accept listener runs.
        if (isFirst) {
            // Declining finishes the activities in this list before the process ends.
            PrivacyDialog.activityList.add(this);
            // keyListener swallows the back press so the dialog cannot be dismissed without a
            // choice.
            privacyDialog.setOnKeyListener(keyListener);
            privacyDialog.show();

        } else {


            // Creates mTTAdNative before show() can choose loadSplashAd.
            SDK();
            //验证权限
            int tstodyday = UIUtils.Date2Compare(timeStamp, preferences.getYinsiquanxian(SplashActivity.this));
            // The prompt is due when no prompt time has been stored (0), or when Date2Compare of
            // now against the stored time returns 1.
            if (preferences.getYinsiquanxian(SplashActivity.this) == 0 || tstodyday == 1) {//权限时间于今日版本不符合则弹出权限申请
                // If any of the three permissions from getPermissions is missing, the dialog's
                // listeners take over the flow; otherwise it continues directly.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    jurisdictionDialog.show();
                } else {
                    // isquanxian is still false here, so imei() only reports and does not
                    // navigate; show() runs alongside it and owns navigation.
                    if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
                        imei();
                    }
                    show();
                }
            } else {
                if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
                    imei();
                }
                show();
            }

        }

        //隐私权限
        privacyDialog.setSendListener(new PrivacyDialog.SendListener() {
            @Override
            public void Send() {//同意
                // Clearing the first-run flag means the privacy dialog is skipped on every later
                // launch.
                SPUtils spUtils = new SPUtils(mContext, FIRST_LOGIN_SP_NAME);
                spUtils.putBoolean(SP_WORD_START_TIME, false);
                privacyDialog.dismiss();

                //初始化广告Sdk--穿山甲
                TTAdManagerHolder.init(SplashActivity.this);
                //初始化X5内核
                preInitX5Core();
                //初始化广点通adSDK
                GDTADManager.getInstance().initWith(SplashActivity.this, "YOUR_GDT_APP_ID");

                //初始化穿山甲广告
                SDK();
//初始化推送sdk
                initPushSDK();

                int tstodyday = UIUtils.Date2Compare(timeStamp, preferences.getYinsiquanxian(SplashActivity.this));
                // Inverse of the due-prompt test in initDate. When no prompt is due, the flow
                // skips the permission dialog and also skips show(), so no splash ad appears on
                // this run.
                if (preferences.getYinsiquanxian(SplashActivity.this) != 0 && tstodyday != 1) {
                    // Set before imei() so its callbacks, or the else branch, perform the
                    // navigation.
                    isquanxian = true;
                    //第一次imei
                    if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
                        imei();
                    } else {
                        goToMainActivity();
                    }

                } else {//权限时间于今日版本不符合则弹出权限申请
                    jurisdictionDialog.show();
                }
            }
        });
        jurisdictionDialog.setSendListener(new JurisdictionDialog.SendListener() {
            @Override
            public void Send() {//同意
                jurisdictionDialog.dismiss();

                // The result returns through onRequestPermissionsResult to
                // requestPermissionsSuccess or requestPermissionsFail.
                mPermissionHelper.requestPermissions();
            }

            @Override
            public void Cancel() {//取消
                jurisdictionDialog.dismiss();

                // Declining still records the prompt time, so the dialog stays hidden until
                // Date2Compare reports it due again.
                preferences.setYinsiquanxian(SplashActivity.this, timeStamp);

                // No ad is shown on this path, so imei() must navigate when it finishes.
                isquanxian = true;
                //操作进入下一步
                if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
                    imei();
                } else {
                    goToMainActivity();
                }


            }
        });
    }

    /**
     * 初始化推送sdk
     */
    private void initPushSDK() {
        // Push initialization runs on a plain background thread with the application context, off
        // the main thread that drives the splash flow.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushHelper.init(getApplicationContext());
            }
        }).start();
    }


    //账号激活推广接口
    private void imei() {
        // The same millisecond time is used in the signature and in the request, so both must come
        // from this one read.
        long time = System.currentTimeMillis();
        // Signature over app id, time, IMEI value, HTTP method and endpoint URL; changing any of
        // these without matching the request would break verification.
        String sign = SignatureUtil.imeiadd("FUZHU_ANDROID", time + "", UIUtils.getIMEIVALUE(SplashActivity.this), "GET", "http://api.reader.example/imei/add");

        String phone = UIUtils.getImeiAndroidId(SplashActivity.this);
        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .imei("FUZHU_ANDROID", time, sign, UIUtils.getIMEIVALUE(SplashActivity.this), phone, UIUtils.getUUID(), UIUtils.getVersionName(SplashActivity.this) + "", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.<ImeiBean>switchSchedulers())
                .subscribe(new CommonObserver<ImeiBean>() {

                    // A failed report only navigates when isquanxian is set; otherwise show() or
                    // an ad callback leaves the screen.
                    @Override
                    protected void onError(String errorMsg) {
                        if (isquanxian) {
                            goToMainActivity();
                        }
                    }

                    @Override
                    protected void onSuccess(ImeiBean data) {
                        if (data != null) {

                            // Codes 200 and 30012 both count as accepted: the returned IMEI value,
                            // Android id and spread tag are stored, and setIsImei stops the report
                            // from repeating on later launches.
                            if (data.getRETCODE() == 200 || data.getRETCODE() == 30012) {
                                preferences.setImeivalue(SplashActivity.this, data.getDATA().getIMEIVALUE());
                                preferences.setAndroidid(SplashActivity.this, data.getDATA().getANDROIDID());
                                preferences.setSpreadtag(SplashActivity.this, data.getDATA().getSPREADTAG());
                                setIsImei();
                            }
                        }
                        if (isquanxian) {
                            goToMainActivity();
                        }
                    }
                });
    }

    /**
     *   记录imei已上报，之后不再是第一次
     */
    public void setIsImei() {
        // Writes false under SP_WORD_IMEI_TIME in the same preferences file initDate reads
        // firstimei from.
        SPUtils spUtils = new SPUtils(SplashActivity.this, FIRST_LOGIN_SP_NAME);
        spUtils.putBoolean(SP_WORD_IMEI_TIME, false);
    }

    /**
     * Fetches the ad switch ADSHOW, stores it in ReaderApplication.ADSHOW, then picks an ad source
     * or goes to the main screen.
     */
    private void show() {
        String appid;
        // Only the GOOGLEPLAY channel uses the separate app id; every other channel shares
        // FUZHU_ANDROID.
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")) {
            appid = "FUZHU_ANDROID_GOOGLE";
        } else {
            appid = "FUZHU_ANDROID";
        }

        RxHttpUtils
                .createApi(ApiService.class)
                .show(appid)
                .compose(Transformer.<ShowBean>switchSchedulers())
                .subscribe(new CommonObserver<ShowBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // On a network error there is no ADSHOW, so OPPO, VIVO and HUAWEI fall
                        // back to SplashAD and other channels to the random split.
                        if(GlobalContends.PACKINGCHANNEL.equals("OPPO")||GlobalContends.PACKINGCHANNEL.equals("VIVO")||GlobalContends.PACKINGCHANNEL.equals("HUAWEI")){
                            //显示腾讯开屏广告
                            fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                        }else {
                            // For example, a draw of 37 calls loadSplashAd and a draw of 72 calls
                            // fetchSplashAD.
                            random = RandomUntil.getNum(99);
                            if (random >= 0 && random <= 50) {//0～50tt
                                //显示穿山甲开屏广告
                                loadSplashAd();
                            } else {//其余腾讯
                                //显示腾讯开屏广告
                                fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(ShowBean data) {
                        // Any code other than 200 goes straight to the main screen with no ad.
                        if (data.getRETCODE() == 200) {
                            ReaderApplication.ADSHOW = data.getDATA().getADSHOW();

                            // These three channels get SplashAD whatever ADSHOW says.
                            if(GlobalContends.PACKINGCHANNEL.equals("OPPO")||GlobalContends.PACKINGCHANNEL.equals("VIVO")||GlobalContends.PACKINGCHANNEL.equals("HUAWEI")){
                                //显示腾讯开屏广告
                                fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                            }else {
                                // ADSHOW 1 uses the random split, 8 forces SplashAD, 10 uses the
                                // split for other channels, and any other value shows no ad.
                                if (ReaderApplication.ADSHOW == 1) {
                                    random = RandomUntil.getNum(99);
                                    if (random >= 0 && random <= 50) {//0～50tt
                                        //显示穿山甲开屏广告
                                        loadSplashAd();
                                    } else {//其余腾讯
                                        //显示腾讯开屏广告
                                        fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                                    }
                                } else if (ReaderApplication.ADSHOW == 8) {
                                    //显示腾讯开屏广告
                                    fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                                } else if (ReaderApplication.ADSHOW == 10) {
                                    if (GlobalContends.PACKINGCHANNEL.equals("OPPO") || GlobalContends.PACKINGCHANNEL.equals("VIVO") || GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
                                        goToMainActivity();
                                    } else {
                                        random = RandomUntil.getNum(99);

                                        if (random >= 0 && random <= 50) {//0～ 50tt
                                            //显示穿山甲开屏广告
                                            loadSplashAd();
                                        } else {//其余腾讯
                                            //显示腾讯开屏广告
                                            fetchSplashAD(SplashActivity.this, mSplashContainer, skipView, SPLASH_POS_ID, SplashActivity.this, 0);
                                        }

                                    }
                                } else {
                                    goToMainActivity();
                                }
                            }
                        } else {
                            goToMainActivity();
                        }
                    }
                });

    }

    //只获取广告配置
    private void showadvert() {

        String appid;
        if (GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY")) {
            appid = "FUZHU_ANDROID_GOOGLE";
        } else {
            appid = "FUZHU_ANDROID";
        }

        RxHttpUtils
                .createApi(ApiService.class)
                .show(appid)
                .compose(Transformer.<ShowBean>switchSchedulers())
                .subscribe(new CommonObserver<ShowBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ShowBean data) {
                        if (data.getRETCODE() == 200) {
                            ReaderApplication.ADSHOW = data.getDATA().getADSHOW();
                        }
                    }
                });

    }


    //穿山甲开屏广告
    private void loadSplashAd() {

        //根据屏幕尺寸设置期望的开屏尺寸，单位为dp
        int splashWidth = (int) UIUtils.getScreenWidthDp(SplashActivity.this);
        // The int and float copies differ only in truncation; both are only logged, and the int
        // pair is converted to pixels for the AdSlot.
        int splashHeight = (int) UIUtils.getHeight(SplashActivity.this) + (int) UIUtils.getStatusBarHeight(SplashActivity.this);
        float SplashWidth = UIUtils.getScreenWidthDp(SplashActivity.this);
        float SplashHeight = UIUtils.getHeight(SplashActivity.this) + UIUtils.getStatusBarHeight(SplashActivity.this);

        Log.i(TAG, "宽" + UIUtils.dp2px(splashWidth) + "高" + UIUtils.dp2px(splashHeight));
        Log.i(TAG, "宽" + SplashWidth + "高" + SplashHeight);


        // setImageAcceptedSize takes pixels, hence dp2px on both dp values.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)	//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(UIUtils.dp2px(splashWidth), UIUtils.dp2px(splashHeight))	//单位px
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                Log.d(TAG, "开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only if the activity is not finishing, so an ad arriving
                // after navigation is dropped and navigation is requested again.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clears any earlier ad view so only one splash view is in the container.
                    mSplashContainer.removeAllViews();

                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);

                    // The static background stays visible until an ad view is actually in place.
                    iv_bgd.setVisibility(View.GONE);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "开屏广告跳过");

                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "开屏广告倒计时结束");

                        goToMainActivity();
                    }
                });
                // Download listeners are attached only for ads whose interaction type is a
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the progress toast appear once per ad, however many times
                        // onDownloadActive fires.
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showToast("安装完成...");
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    /**
     * 创建sd卡存放路径
     */
    public void createSDCardDir() {
        // The directory is created only when external storage is mounted. The activity title is
        // then set to a status text: the created path, or false when storage is absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            String path = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
                this.setTitle("path ok,path:" + path);
            }
        } else {
            this.setTitle("false");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashActivity.isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivity.isForeground = false;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back and Home key events are consumed so the user cannot leave before navigation.
     */
    @Override//屏蔽返回键和Home键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)//返回键
                || (keyCode == KeyEvent.KEYCODE_HOME)) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //跳转主页
    public void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, UseInFragmentActivity.class);
        startActivity(intent);
        finish();

    }


    /**
     * 拉取广点通开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipView      自定义的跳过按钮
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipView,
                               String posId, SplashADListener adListener, int fetchDelay) {
        // Records the start time, then creates a SplashAD that reports back through this
        // activity's SplashADListener methods and renders into adContainer.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipView, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }


    /**
     * Shows the container in place of the background once SplashAD has an ad.
     */
    @Override//开屏广告加载成功
    public void onADLoaded(long expireTimestamp) {

        iv_bgd.setVisibility(View.GONE);
        mSplashContainer.setVisibility(View.VISIBLE);

    }

    @Override//开屏广告曝光
    public void onADExposure() {
    }

    @Override//开屏广告点击
    public void onADClicked() {
    }

    /**
     * Rounds to whole seconds; for example, 2600 ms gives 2.6 and then 3, so the text reads 点击跳过
     * 3.
     */
    @Override//倒计时回调，返回广告还将被展示的剩余时间
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // The text is updated only when a skip view exists; without one the tick is just logged.
        if (skipView != null) {
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override//开屏广告展示
    public void onADPresent() {
    }

    /**
     * Both the countdown end and onNoAD leave for the main screen, so a missing ad never blocks
     * startup.
     */
    @Override//倒计时结束
    public void onADDismissed() {
        Log.i("AD_DEMO", "倒计时结束");
        goToMainActivity();

    }

    @Override//广告无法展示
    public void onNoAD(AdError error) {
        goToMainActivity();
    }


    //隐私政策弹窗屏蔽返回键
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    //申请权限
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() != 0) {
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            requestPermissions(requestArray, 1024);
        }
    }


    //创建穿山甲广告加载对象
    private void SDK() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * Starts X5 initialization with the application context; both callbacks are empty, so nothing
     * waits on completion.
     */
    private void preInitX5Core() {
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    /**
     * PermissionHelper gets the first chance. A true return means it handled the result and routed
     * to requestPermissionsSuccess or requestPermissionsFail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            Log.i("权限申请", "开启321");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same three permissions that initDate checks to decide whether the permission dialog is
     * needed.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    /**
     * Records the prompt time and sets isquanxian so imei() navigates. showadvert refreshes ADSHOW
     * without showing an ad, then the flow reports identifiers or goes straight to the main
     * screen.
     */
    @Override
    public void requestPermissionsSuccess() {
        preferences.setYinsiquanxian(SplashActivity.this, timeStamp);
        isquanxian = true;
        //获取广告配置
        showadvert();
        //第一次imei
        if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
            imei();
        } else {
            goToMainActivity();
        }
    }

    /**
     * False until a consent or permission decision sets it. While false, imei()'s callbacks leave
     * navigation to show() and the ad callbacks.
     */
    private boolean isquanxian = false;

    /**
     * Same handling as success: the prompt time is stored whether or not permissions were granted,
     * so the flow continues the same way.
     */
    @Override
    public void requestPermissionsFail() {

        preferences.setYinsiquanxian(SplashActivity.this, timeStamp);
        isquanxian = true;
        //获取广告配置
        showadvert();
        //第一次imei
        if (firstimei || UIUtils.getIMEI(SplashActivity.this).equals("")) {
            imei();
        } else {
            goToMainActivity();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
}
