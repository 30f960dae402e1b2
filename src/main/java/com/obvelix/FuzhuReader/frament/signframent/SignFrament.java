/*
 * Runs the daily sign-in screen: a seven-column grid of sign cells, a strip of four reading-time
 * milestones, a calendar-reminder toggle and a repeatable watch-video reward row. User actions go
 * to SignPresenter, which calls back into addDayRead and notifyDataSetChanged to refresh the
 * views. Sign cells and the watch button can route through one of two reward-video SDKs (the CSJ
 * openadsdk one and the GDT qq.e one), or skip ads depending on ReaderApplication.ADSHOW and the
 * packing channel. The fields istrue and isposition record which action started an ad, so that
 * either SDK's close callback can finish that same action.
 */
package com.obvelix.FuzhuReader.frament.signframent;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.adapter.SignAdapter;
import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;
import com.obvelix.FuzhuReader.dialog.SignDialog;
import com.obvelix.FuzhuReader.dialog.SigntrueDialog;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.global.ReaderApplication;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.CalendarReminderUtils;
import com.obvelix.FuzhuReader.utils.RandomUntil;
import com.obvelix.FuzhuReader.utils.TTAdManagerHolder;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.button.ToggleButton;
import com.obvelix.FuzhuReader.view.timeAxis.HorizontalProgressListAdapter;
import com.obvelix.FuzhuReader.view.timeAxis.Node;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Acts as the presenter's view and as the listener for GDT reward-video callbacks; CSJ callbacks
 * are handled by anonymous listeners created in loadAd.
 */
public class SignFrament extends BaseFragment implements SignModel.View, RewardVideoADListener {
    private static final String TAG = "SignFrament";

    @BindView(R.id.rc_sign)
    RecyclerView rc_sign;
    @BindView(R.id.tv_sign_huangdou)
    TextView tv_sign_huangdou;
    @BindView(R.id.tv_sign_exchange)
    TextView tv_sign_exchange;
    @BindView(R.id.tv_sign_continuous)
    TextView tv_sign_continuous;
    @BindView(R.id.tv_sign_member)
    TextView tv_sign_member;
    @BindView(R.id.tv_sign_invitation)
    TextView tv_sign_invitation;
    @BindView(R.id.tv_sign_rewardinto)
    TextView tv_sign_rewardinto;
    @BindView(R.id.tv_sign_read)
    TextView tv_sign_read;
    @BindView(R.id.ll_sign_rule)
    LinearLayout ll_sign_rule;
    @BindView(R.id.sign_os)
    ToggleButton sign_os;
    @BindView(R.id.rc_sign_time)
    RecyclerView rc_sign_time;
    @BindView(R.id.tv_sign_comment)
    TextView tv_sign_comment;
    @BindView(R.id.rl_sign_comment)
    RelativeLayout rl_sign_comment;
    @BindView(R.id.view_sign_comment)
    View view_sign_comment;
    @BindView(R.id.tv_sign_watch_frequency)
    TextView tv_sign_watch_frequency;
    @BindView(R.id.tv_sign_watch_reward)
    TextView tv_sign_watch_reward;
    @BindView(R.id.tv_sign_watch)
    TextView tv_sign_watch;
    @BindView(R.id.rl_sign_member)
    RelativeLayout rl_sign_member;
    @BindView(R.id.view_sign_member)
    View view_sign_member;
    @BindView(R.id.view_sign_watch)
    View viewSignWatch;
    @BindView(R.id.rl_sign_watch)
    RelativeLayout rlSignWatch;
    private SignAdapter mAdapter;
    /**
     * Backs the sign grid; notifyDataSetChanged refills this same list in place rather than
     * assigning a new one.
     */
    private List<SignBean.DATABean.SIGNINFOBean> mSigninfo;
    private SignPresenter mPresenter;
    private Unbinder unbinder;
    private Config config;
    private Aly aly;
    /**
     * "0" stands for no logged-in user; getUID overwrites it before each use.
     */
    private String UID = "0";
    private Intent mIntent = new Intent();
    /**
     * Count taken from the server's RESTREAD field; getProgressList turns it into the stared flags
     * of the four milestone nodes.
     */
    private int RESTREAD = 0;
    private HorizontalProgressListAdapter ListAdapter;
    /**
     * Read by the milestone click listener through the field, so reassigning it in
     * notifyDataSetChanged makes later clicks see the rebuilt nodes.
     */
    private List<Node> mode = new ArrayList<>();
    private RewardVideoAD rewardVideoAD;
    /**
     * istrue 0 means the ad was started from a sign cell at index isposition, and 1 means it was
     * started from the watch button; both ad close paths and the GDT error fallback branch on it.
     */
    private int isposition = 0, istrue = 0;
    private SignDialog dialog;
    private SigntrueDialog signtrueDialog;
    //CSJ
    private TTAdNative mTTAdNative;
    private String mHorizontalCodeId = "YOUR_CSJ_HORIZONTAL_CODE_ID";
    private String mVerticalCodeId = "YOUR_CSJ_VERTICAL_CODE_ID";
    private boolean mIsLoaded = false;
    private TTRewardVideoAd mttRewardVideoAd;
    //GDT
    private String everydayCodeId = "YOUR_GDT_EVERYDAY_CODE_ID";
    private String signatureCodeId = "YOUR_GDT_SIGNATURE_CODE_ID";
    private SignDialog signatureDialog;
    /**
     * Holds the last RandomUntil.getNum(99) draw; values 0 to 50 pick the CSJ ad and anything else
     * picks GDT.
     */
    private int random = 0;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_sign);
        // The unbinder is kept so the ButterKnife bindings made on the inflated view can be
        // released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up adapters, the toggle and the click routing; it needs initViews to have bound the
     * views first, and mTTAdNative is only created at the end, which is before any click can call
     * loadAd.
     */
    @Override
    public void initData() {
        WeakReference<SignFrament> contexWeak = new WeakReference<>(this);
        mPresenter = new SignPresenter(contexWeak.get(), mActivity);
        config = new Config(UIUtils.getContext());
        mSigninfo = new ArrayList<>();
        aly = new Aly(mActivity);
        mAdapter = new SignAdapter(R.layout.item_sign, mSigninfo);
        // Seven columns put one calendar week on each grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 7, GridLayoutManager.VERTICAL, false);
        rc_sign.setLayoutManager(gridLayoutManager);
        rc_sign.setAdapter(mAdapter);
        rc_sign_time.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ListAdapter = new HorizontalProgressListAdapter(mode);
        rc_sign_time.setAdapter(ListAdapter);
        // A milestone asks the presenter for its reward only when both its stared and nodeStatus
        // flags are 0; see getProgressList for how those flags are set.
        ListAdapter.setOnitemClickLintener(position -> {
            if (mode.get(position).stared == 0 && mode.get(position).nodeStatus == 0) {
                mPresenter.motivateRead();
            }
        });
        // The saved state is applied before the change listener is attached, so restoring it
        // cannot trigger the add or delete logic below.
        if (config.getSign()) {
            sign_os.setToggleOn();
        } else {
            sign_os.setToggleOff();
        }
        sign_os.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning on without WRITE_CALENDAR flips the switch back off and asks for
                // permission, so config stays false until a later toggle succeeds. Turning on with
                // the permission adds one event per day for the next seven days. Turning off
                // deletes events by title, so that title must match the one used when adding.
                if (on) {//开启
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        sign_os.setToggleOff();
                        UIUtils.verifyCalendarPermissions(getActivity());
                    } else {
                        //添加之后7天的日历提醒
                        for (int i = 0; i < 7; i++) {
                            // The offset i runs 0 to 6 and is passed to getMillisNextEarlyMorning,
                            // so each event gets a different start time.
                            CalendarReminderUtils.addCalendarEvent(getActivity(), "【腐竹小说】叮！您的签到福利即将过期！快来领取！", "", "今天还没在腐竹小说签到哦，快来看看吧", CalendarReminderUtils.getMillisNextEarlyMorning(i), 0);
                        }
                        config.setSign(true);
                    }
                } else {
                    //删除日历提醒
                    CalendarReminderUtils.deleteCalendarEvent(getActivity(), "【腐竹小说】叮！您的签到福利即将过期！快来领取！");
                    config.setSign(false);
                }
            }
        });


        tv_sign_read.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        ll_sign_rule.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });

        tv_sign_exchange.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        tv_sign_member.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        tv_sign_comment.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        tv_sign_invitation.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        // Only cells whose AFTERSIGN is "0" react; other cells ignore taps.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSigninfo.get(position).getAFTERSIGN().equals("0")) {
                istrue = 0;
                isposition = position;
                // ADSHOW 1 always shows the confirmation dialog, then plays an ad picked by the
                // random draw; the sign request is sent from the ad's close callback.
                if (ReaderApplication.ADSHOW == 1) {
                    signtrueDialog = new SigntrueDialog(getActivity(), mSigninfo.get(position).getDATE());
                    signtrueDialog.show();
                    signtrueDialog.setSendListener(() -> {
                        random = RandomUntil.getNum(99);
                        if (random >= 0 && random <= 50) {
                            loadAd(mHorizontalCodeId, 2);
                        } else {
                            loadGDTAd(signatureCodeId);
                        }
                    });
                } else if (ReaderApplication.ADSHOW == 10) {
                    // On these three channels with ADSHOW 10, the day-offset request is sent right
                    // away with no dialog or ad; other channels under ADSHOW 10 follow the ADSHOW
                    // 1 path.
                    if (GlobalContends.PACKINGCHANNEL.equals("OPPO") || GlobalContends.PACKINGCHANNEL.equals("VIVO") || GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
                        String position1 = mSigninfo.get(isposition).getDATE();
                        // The offset is the tapped cell's DATE minus today, counted in calendar
                        // days, e.g. day 10 against day 12 gives -2.
                        int dda = dayOffset(position1);
                        mPresenter.addDayRead("" + dda);
                    }else {
                        signtrueDialog = new SigntrueDialog(getActivity(), mSigninfo.get(position).getDATE());
                        signtrueDialog.show();
                        signtrueDialog.setSendListener(() -> {
                            random = RandomUntil.getNum(99);
                            if (random >= 0 && random <= 50) {
                                loadAd(mHorizontalCodeId, 2);
                            } else {
                                loadGDTAd(signatureCodeId);
                            }
                        });
                    }
                }else if(ReaderApplication.ADSHOW == 8){
                    // ADSHOW 8 skips the dialog and always uses GDT, which still falls back to CSJ
                    // through onError.
                    loadGDTAd(signatureCodeId);
                } else {
                    // Any other ADSHOW value sends the request with no ad.
                    String position1 = mSigninfo.get(isposition).getDATE();
                    int dda = dayOffset(position1);
                    mPresenter.addDayRead("" + dda);
                }
            }
        });
        // Uses the vertical CSJ id and the everyday GDT id, and the ad close leads to
        // motivateVedio instead of addDayRead.
        tv_sign_watch.setOnClickListener(v -> {
            istrue = 1;
            if(ReaderApplication.ADSHOW== 1){
                random = RandomUntil.getNum(99);
                if (random >= 0 && random <= 50) {
                    loadAd(mVerticalCodeId, 2);
                } else {
                    loadGDTAd(everydayCodeId);
                }
            }else if (ReaderApplication.ADSHOW== 10){
                // Same three channels as the sign-cell path, and here too the reward is requested
                // without an ad; the row is also hidden for them below.
                if (GlobalContends.PACKINGCHANNEL.equals("OPPO") || GlobalContends.PACKINGCHANNEL.equals("VIVO") || GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
                    mPresenter.motivateVedio();
                }else {
                    random = RandomUntil.getNum(99);
                    if (random >= 0 && random <= 50) {
                        loadAd(mVerticalCodeId, 2);
                    } else {
                        loadGDTAd(everydayCodeId);
                    }
                }
            } else if(ReaderApplication.ADSHOW == 8){
                loadGDTAd(everydayCodeId);
            }else {
                mPresenter.motivateVedio();
            }
        });
        // Under ADSHOW 10 the watch row and its divider are hidden for these three channels, and
        // under every other combination they are shown.
        if (ReaderApplication.ADSHOW == 10 && GlobalContends.PACKINGCHANNEL.equals("VIVO")) {
            viewSignWatch.setVisibility(View.GONE);
            rlSignWatch.setVisibility(View.GONE);
        } else if (ReaderApplication.ADSHOW == 10 && GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
            viewSignWatch.setVisibility(View.GONE);
            rlSignWatch.setVisibility(View.GONE);
        } else if (ReaderApplication.ADSHOW == 10 && GlobalContends.PACKINGCHANNEL.equals("OPPO")) {
            viewSignWatch.setVisibility(View.GONE);
            rlSignWatch.setVisibility(View.GONE);
        } else {
            viewSignWatch.setVisibility(View.VISIBLE);
            rlSignWatch.setVisibility(View.VISIBLE);
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
    }

    /**
     * 加载广告
     */
    private void loadAd(String codeId, int orientation) {
        // Every request asks for a reward of 100 黄豆; the caller supplies the code id and the
        // orientation value, which is always 2 in this class.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)//是否支持深度链接
                .setRewardName("黄豆") // 奖励的名称
                .setRewardAmount(100)  //奖励的数量
                .setExpressViewAcceptedSize(500,500) //期望模板广告view的size
                .setUserID("user123")//用户id
                .setOrientation(orientation) //设置横竖屏
                .build();
        //请求激励视频广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // CSJ load errors are only logged; unlike the GDT path, there is no fallback to the
            // other SDK here.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                Log.e(TAG, "rewardVideoAd loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));

                // The loaded ad is stored but not shown here; showing waits for
                // onRewardVideoCached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        // The pending action is finished when the ad closes, using the same istrue
                        // and isposition values that onADClose uses for GDT; onRewardVerify below
                        // does nothing.
                        if (istrue == 0) {
                            String position1 = mSigninfo.get(isposition).getDATE();
                            int dda = dayOffset(position1);
                            mPresenter.addDayRead(""+dda);
                        } else {
                            mPresenter.motivateVedio();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }

                });
                // The download callbacks only log and toggle mHasShowDownloadActive; none of them
                // affect the sign flow.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // mIsLoaded was set true on the line above, so this branch depends on
                // mttRewardVideoAd still being held from onRewardVideoAdLoad.
                if (mttRewardVideoAd != null && mIsLoaded) {
                    mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing the reference means a second cached callback for the same ad
                    // reaches the toast branch instead of showing the ad again.
                    mttRewardVideoAd = null;
                } else {
                    UIUtils.showToast(getContext(), "请先加载广告");
                }
            }
        });
    }

    /**
     * Set by the CSJ download listener when a download becomes active and cleared when it goes
     * idle.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Expects DATE to start with eight digits in yyyyMMdd order; a shorter or non-numeric string
     * throws from substring or parseInt.
     */
    private int dayOffset(String date) {
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // clear() removes the time of day, so both calendars sit at local midnight and only whole
        // days are compared.
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar target = Calendar.getInstance();
        target.clear();
        // The month is reduced by 1 because Calendar months are zero-based.
        target.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)));
        // Rounding absorbs daylight-saving shifts: two midnights 23 hours apart give 82800000 /
        // 86400000 ≈ 0.958, which rounds to 1 day instead of truncating to 0.
        return (int) Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Builds a log label for the CSJ reward video type code; it is only used in log output.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * Logged-out users get placeholder reward text and are sent to a login flow; logged-in users
     * trigger a server fetch whose result arrives in notifyDataSetChanged.
     */
    public void signInfo() {
        getUID();
        if (UID.equals("0")) {
            tv_sign_exchange.setText("去登录");
            String text = "再签3天可得额外获得" + 50 + "黄豆";
            SpannableString mSpanableString = new SpannableString(text);
            // In "再签3天可得额外获得50黄豆" (length 14), the span runs from index 10 to 12, which colors
            // just the "50".
            mSpanableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF507E")), 10, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_sign_rewardinto.setText(mSpanableString);
            // A saved login method of "aly" reuses the Aly helper's token login; any other value
            // opens the full-screen third-party login activity.
            if (preferences.getLoginmethod(getActivity()).equals("aly")) {
                aly.logtoken();
            } else {
                mIntent = new Intent(getContext(), ThirdLoginFullScreeActivity.class);
                startActivity(mIntent);
            }
        } else {
            mPresenter.signInfo();
            tv_sign_exchange.setText("去兑换");
        }
    }


    @Override
    public void addDayRead(addDayReadBean bean) {
        // Presenter callback after addDayRead succeeds; the dialog gets empty gift and day
        // strings, so it shows no counts from the response.
        signatureDialog = new SignDialog(mActivity, "", "");
        signatureDialog.show();
    }

    @Override
    public void notifyDataSetChanged(SignBean bean) {
        // Only an exact "签到成功" result records the reminder flag and time and shows the gift
        // dialog; the rest of the screen is refreshed for every response.
        if (bean.getDATA().getSIGNRESULT().equals("签到成功")) {//签到成功
            preferences.setSignremind(getContext(), 1);
            preferences.setSignremindtime(getContext(), System.currentTimeMillis());
            dialog = new SignDialog(mActivity, bean.getDATA().getTODAYGIFTNUM(), bean.getDATA().getDAYNUM());
            dialog.show();
        }
        tv_sign_huangdou.setText(bean.getDATA().getRESTHUANGDOU());
        tv_sign_continuous.setText("已连续签到" + bean.getDATA().getDAYNUM() + "天");
        // A FRESHGIFT of "0" leaves the row claimable; any other value hides the row and its
        // divider and also restyles the button as claimed.
        if (bean.getDATA().getFRESHGIFT().equals("0")) {
            tv_sign_member.setText("领取");
            tv_sign_member.setBackgroundResource(R.drawable.gradients_read_sign);
        } else {
            rl_sign_member.setVisibility(View.GONE);
            view_sign_member.setVisibility(View.GONE);
            tv_sign_member.setText("已领取");
            tv_sign_member.setBackgroundResource(R.drawable.gradients_read_lingqusign);
        }
        // COMMENTFULI follows the same "0" versus anything-else rule for the comment task row.
        if (bean.getDATA().getCOMMENTFULI().equals("0")) {
            tv_sign_comment.setText("去完成");
            tv_sign_comment.setBackgroundResource(R.drawable.gradients_read_sign);
        } else {
            rl_sign_comment.setVisibility(View.GONE);
            view_sign_comment.setVisibility(View.GONE);
            tv_sign_comment.setText("已完成");
            tv_sign_comment.setBackgroundResource(R.drawable.gradients_read_lingqusign);
        }
        String text = "再签" + bean.getDATA().getNEXTSTAGEDAY() + "天可得额外获得";
        SpannableString mSpanableString = new SpannableString(text + bean.getDATA().getNEXTBONUS() + "黄豆");
        // The span starts after the fixed prefix and stops two characters from the end, so only
        // NEXTBONUS is colored; NEXTSTAGEDAY "3" and NEXTBONUS "50" give prefix length 10, total
        // 14, span 10 to 12.
        mSpanableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF507E")), text.length(), mSpanableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_sign_rewardinto.setText(mSpanableString);

        tv_sign_watch_frequency.setText("每日观看视频(" + bean.getDATA().getUSEDVEDIO() + "/" + bean.getDATA().getALLVEDIO() + ")");
        SpannableString spannableString = new SpannableString("+" + bean.getDATA().getVEDIOFL() + "黄豆/次");
        // Cutting the last four characters "黄豆/次" colors the plus sign and the amount: VEDIOFL
        // "20" gives "+20黄豆/次" (length 7), span 0 to 3.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF507E")), 0, spannableString.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_sign_watch_reward.setText(spannableString);

        // An empty SIGNINFO keeps the previous cells on screen instead of blanking the grid.
        if (bean.getDATA().getSIGNINFO().size() != 0) {
            mSigninfo.clear();
            mSigninfo.addAll(bean.getDATA().getSIGNINFO());
            mAdapter.notifyDataSetChanged();
        }
        RESTREAD = bean.getDATA().getRESTREAD();
        // RESTREAD is stored first because getProgressList reads the field.
        mode = getProgressList();
        ListAdapter.bindData(mode);
    }

    /**
     * Builds the four milestones (30, 60, 120 and 180 minutes) from two inputs: RESTREAD sets
     * stared, and the locally cached reading time sets nodeStatus. For example, RESTREAD 2 with
     * 130 minutes read leaves stared 0 on nodes 2 and 3 and nodeStatus 0 on nodes 0 to 2, so only
     * node 2 is clickable.
     */
    private List<Node> getProgressList() {
        List<Node> progressList = new ArrayList<>();
        getUID();
        Node node0 = new Node();
        Node node1 = new Node();
        Node node2 = new Node();
        Node node3 = new Node();
        // Refreshes UID first, so the reading time comes from the cached row of the current user;
        // only the first matching row is used.
        List<ReadtimeCache> rui = LitePal.where("UID = ?", UID).find(ReadtimeCache.class);
        long alltime = 0;
        if (rui.size() != 0) {
            // The stored value is divided by 60 and then 1000 to give whole minutes, e.g. 4500000
            // becomes 75, which reaches the 30 and 60 marks only.
            alltime = rui.get(0).getReadtime() / 60 / 1000;
        }
        node0.nodeName = "+200";
        node0.number = "30分钟";
        node1.nodeName = "+400";
        node1.number = "60分钟";
        node2.nodeName = "+600";
        node2.number = "120分钟";
        node3.nodeName = "+800";
        node3.number = "180分钟";
        // Each step down from 4 sets stared to 1 on one more node from the front; 0 and any value
        // outside 1 to 4 fall to the last branch, which sets stared to 1 on every node.
        if (RESTREAD == 4) {
            node0.stared = 0;
            node1.stared = 0;
            node2.stared = 0;
            node3.stared = 0;
        } else if (RESTREAD == 3) {
            node0.stared = 1;
            node1.stared = 0;
            node2.stared = 0;
            node3.stared = 0;
        } else if (RESTREAD == 2) {
            node0.stared = 1;
            node1.stared = 1;
            node2.stared = 0;
            node3.stared = 0;
        } else if (RESTREAD == 1) {
            node0.stared = 1;
            node1.stared = 1;
            node2.stared = 1;
            node3.stared = 0;
        } else {
            node0.stared = 1;
            node1.stared = 1;
            node2.stared = 1;
            node3.stared = 1;
        }

        // The thresholds are checked from the highest down; nodeStatus 0 marks each milestone
        // whose minutes have been reached and 1 marks the rest.
        if (alltime >= 180) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 0;
            node3.nodeStatus = 0;
        } else if (alltime >= 120) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 0;
            node3.nodeStatus = 1;
        } else if (alltime >= 60) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 1;
            node3.nodeStatus = 1;
        } else if (alltime >= 30) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 1;
            node2.nodeStatus = 1;
            node3.nodeStatus = 1;
        } else {
            node0.nodeStatus = 1;
            node1.nodeStatus = 1;
            node2.nodeStatus = 1;
            node3.nodeStatus = 1;
        }

        progressList.add(node0);
        progressList.add(node1);
        progressList.add(node2);
        progressList.add(node3);
        return progressList;
    }

    private void getUID() {
        //从本地SQLite数据库读取UID
        DatabaseHelper databaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // Every row is read and the last UID wins; with no rows, UID keeps whatever value it
        // already had.
        Cursor resultSet = sqLiteDatabase.rawQuery("select * from person", null);
        while (resultSet.moveToNext()) {
            UID = resultSet.getString(resultSet.getColumnIndex("UID"));
        }
        resultSet.close();
        sqLiteDatabase.close();
        // The login preference overrides the table, so a stored UID still counts as logged out
        // while that flag is false.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
        }
    }

    /**
     * A new GDT ad object is made on every call, with this fragment as listener; loading ends in
     * onADLoad, which shows it, or onError, which falls back to CSJ.
     */
    private void loadGDTAd(String codeId) {
        rewardVideoAD = new RewardVideoAD(getActivity(), codeId, this);
        rewardVideoAD.loadAD();
    }

    private void showAD() {
        // 检查广告有效性后展示
        VideoAdValidity validity = rewardVideoAD.checkValidity();
        // A shown or expired ad is refused with a toast and needs a new load; a NONE_CACHE result
        // is only logged and the ad is still shown.
        switch (validity) {
            case SHOWED:
                UIUtils.showToast(getActivity(), "此条广告已经展示过，请再次请求广告后进行广告展示！");
                Log.i(TAG, "onClick: " + validity.getMessage());
                return;
            case OVERDUE:
                UIUtils.showToast(getActivity(), "激励视频广告已过期，请再次请求广告后进行广告展示！");
                Log.i(TAG, "onClick: " + validity.getMessage());
                return;
            case NONE_CACHE:
                Log.i(TAG, "广告素材未缓存成功");
                break;
            default:
                break;
        }
        rewardVideoAD.showAD();
    }

    @Override
    public void onADLoad() {
        // Type 0 also logs the video duration, type 1 logs only the eCPM level, and either way the
        // ad is shown right after loading.
        if (rewardVideoAD.getRewardAdType() == 0) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD.getVideoDuration());
        } else if (rewardVideoAD.getRewardAdType() == 1) {
            Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        }
        showAD();
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        // Mirrors the CSJ onAdClose: a sign cell sends the tapped cell's day offset, the watch
        // button asks for the video reward.
        if (istrue == 0) {
            String position1 = mSigninfo.get(isposition).getDATE();
            int dda = dayOffset(position1);
            mPresenter.addDayRead(dda+"");
        } else {
            mPresenter.motivateVedio();
        }
    }

    @Override
    public void onError(AdError adError) {
        //GDT加载失败时改用CSJ广告
        Log.d(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        // Picks the CSJ code id that matches the action that started the ad, horizontal for a sign
        // cell and vertical for the watch button.
        if (istrue == 0) {
            loadAd(mHorizontalCodeId, 2);
        } else {
            loadAd(mVerticalCodeId, 2);
        }
    }
}
