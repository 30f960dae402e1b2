/*
 * Shows a daily sign-in screen with three parts: a seven-column grid of sign-in days, a four-step
 * horizontal track of reading-time rewards, and rows for other bean rewards. All of it is filled
 * from a SignBean that the presenter passes back through notifyDataSetChanged. Taps on an unsigned
 * day or on the watch-video row go, depending on ReaderApplication.ADSHOW and the packing channel,
 * either straight to a presenter call or through a reward video from one of two ad SDKs picked at
 * random. The fields istrue and position record which action started the video, and the close
 * callbacks of both SDKs read them to call addDayRead or motivateVedio. When loading through
 * RewardVideoAD fails, onError falls back to the TTAdNative path.
 */
package com.obvelix.FuzhuReader.activity.sign;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.adapter.SignAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;
import com.obvelix.FuzhuReader.dialog.SignDialog;
import com.obvelix.FuzhuReader.dialog.SigntrueDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.global.ReaderApplication;
import com.obvelix.FuzhuReader.utils.RandomUntil;
import com.obvelix.FuzhuReader.utils.TTAdManagerHolder;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.timeAxis.HorizontalProgressListAdapter;
import com.obvelix.FuzhuReader.view.timeAxis.Node;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

/**
 * The activity is its own RewardVideoADListener, so every RewardVideoAD created in loadGDTAd
 * reports back to the callbacks at the bottom of this class.
 */
public class SignActivity extends BaseActivity implements SignModel.View, RewardVideoADListener {

    @BindView(R.id.rc_sign)
    RecyclerView rc_sign;
    @BindView(R.id.rc_sign_time)
    RecyclerView rc_sign_time;
    @BindView(R.id.ll_book_detail_back)
    LinearLayout ll_book_detail_back;
    @BindView(R.id.tv_sign_huangdou)
    TextView tv_sign_huangdou;
    @BindView(R.id.tv_sign_continuous)
    TextView tv_sign_continuous;
    @BindView(R.id.tv_sign_read)
    TextView tv_sign_read;
    @BindView(R.id.ll_sign_rule)
    LinearLayout ll_sign_rule;
    @BindView(R.id.tv_sign_exchange)
    TextView tv_sign_exchange;
    @BindView(R.id.tv_sign_member)
    TextView tv_sign_member;
    @BindView(R.id.tv_sign_comment)
    TextView tv_sign_comment;
    @BindView(R.id.tv_sign_invitation)
    TextView tv_sign_invitation;
    @BindView(R.id.tv_sign_watch)
    TextView tv_sign_watch;
    @BindView(R.id.tv_sign_rewardinto)
    TextView tv_sign_rewardinto;
    @BindView(R.id.rl_sign_member)
    RelativeLayout rl_sign_member;
    @BindView(R.id.rl_sign_comment)
    RelativeLayout rl_sign_comment;
    @BindView(R.id.view_sign_member)
    View view_sign_member;
    @BindView(R.id.view_sign_comment)
    View view_sign_comment;
    @BindView(R.id.rl_sign_watch)
    RelativeLayout rlSignWatch;
    @BindView(R.id.view_sign_watch)
    View viewSignWatch;
    @BindView(R.id.tv_sign_watch_frequency)
    TextView tv_sign_watch_frequency;
    @BindView(R.id.tv_sign_watch_reward)
    TextView tv_sign_watch_reward;

    /**
     * Shown by notifyDataSetChanged when the server result says the sign-in succeeded, with the
     * day's gift count and the streak length.
     */
    private SignDialog dialog;
    /**
     * Shown by addDayRead after a make-up sign-in for an earlier day, with both text arguments
     * empty.
     */
    private SignDialog signatureDialog;
    /**
     * Confirmation dialog for a make-up sign-in; its send listener starts the reward video, so the
     * video only plays after the user confirms.
     */
    private SigntrueDialog signtrueDialog;
    private SignAdapter mAdapter;
    /**
     * Backing list of the sign-in grid adapter. notifyDataSetChanged refills this same instance,
     * so the adapter keeps its reference and the click handler indexes the current data.
     */
    private List<SignBean.DATABean.SIGNINFOBean> mSigninfo;
    private SignPresenter mPresenter;
    /**
     * Adapter of the reading-time track; it gets a new list through bindData on each refresh.
     */
    private HorizontalProgressListAdapter ListAdapter;
    private static final String TAG = "SignActivity";

    /**
     * Number of still-unclaimed reading rewards from the server; getProgressList uses it to decide
     * how many of the four track nodes count as claimed.
     */
    private int RESTREAD = 0;
    /**
     * Filled by getUID just before the LitePal query in getProgressList; it is "0" when the login
     * preference is unset.
     */
    private String UID;
    /**
     * Index of the grid item the user tapped. It is kept until an ad closes, because the close
     * callbacks rebuild the day offset from mSigninfo.get(position).
     */
    private int position = 0;
    private int istrue = 0;//为0 表示点击的是签到，为1表示点击的是每日观看视频；

    //横屏的代码位Id
    private String mHorizontalCodeId = "PANGLE_HORIZONTAL_CODE_ID";
    //竖屏的代码位Id
    private String mVerticalCodeId = "PANGLE_VERTICAL_CODE_ID";

    /**
     * Holds a loaded TTAdNative video only between its load and cached callbacks; it is cleared
     * right after showing, so each loaded ad is shown once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * Set to true in onRewardVideoCached before the show check, and reset to false when a new ad
     * finishes loading.
     */
    private boolean mIsLoaded = false;
    /**
     * Replaced with a new instance on every loadGDTAd call; onADLoad and showAD always act on the
     * latest request.
     */
    private RewardVideoAD rewardVideoAD;
    private String everydayCodeId = "GDT_EVERYDAY_POS_ID";
    private String signatureCodeId = "GDT_SIGNATURE_POS_ID";
    /**
     * Draw that picks which ad SDK to use: values 0 to 50 go to loadAd, any other value goes to
     * loadGDTAd.
     */
    private int random = 0;
    private boolean mHasShowDownloadActive = false;

    /**
     * Nodes of the reading-time track. The anonymous click listener reads this field rather than a
     * captured list, so it sees the list that notifyDataSetChanged assigns.
     */
    private List<Node> mode = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.atcitivty_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created here and used by initDate, so initDate can only work once this
        // has run.
        setStatusBarTranslucent();
        WeakReference weakReference = new WeakReference(this);
        mPresenter = new SignPresenter((SignModel.View) weakReference.get(), SignActivity.this);
        mSigninfo = new ArrayList<>();
    }

    @Override
    protected void initDate() {
        // Starts the sign-info request; its result comes back later through notifyDataSetChanged,
        // so the adapters set up below start empty.
        mPresenter.signInfo();

        mAdapter = new SignAdapter(R.layout.item_sign, mSigninfo);
        // Seven items per row in the sign-in grid, laid out vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        rc_sign.setLayoutManager(manager);
        rc_sign.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rc_sign_time.setLayoutManager(linearLayoutManager);
        ListAdapter = new HorizontalProgressListAdapter(mode);
        rc_sign_time.setAdapter(ListAdapter);

        ListAdapter.setOnitemClickLintener(new HorizontalProgressListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // A node can be claimed only when it is still unclaimed (stared 0) and its reading
                // threshold is met (nodeStatus 0). For example, with RESTREAD 3 and 75 minutes
                // read, only the 60-minute node passes both tests.
                if (mode.get(position).stared == 0 && mode.get(position).nodeStatus == 0) {
                    mPresenter.motivateRead();
                }
            }
        });

        ll_book_detail_back.setOnClickListener(view -> mPresenter.onViewClick(view));

        tv_sign_read.setOnClickListener(view -> mPresenter.onViewClick(view));
        ll_sign_rule.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_sign_exchange.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_sign_member.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_sign_comment.setOnClickListener(view -> mPresenter.onViewClick(view));
        tv_sign_invitation.setOnClickListener(view -> mPresenter.onViewClick(view));
        // Only grid items whose AFTERSIGN is "0" react. The lambda parameter position is copied
        // into the field so the ad close callbacks can find the same item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSigninfo.get(position).getAFTERSIGN().equals("0")) {
                this.istrue = 0;
                this.position = position;
                // With ADSHOW 1, the user first confirms in SigntrueDialog, and then one of the
                // two SDKs is chosen at random, each with its own sign-in code id.
                if (ReaderApplication.ADSHOW == 1) {
                    signtrueDialog = new SigntrueDialog(this, mSigninfo.get(position).getDATE());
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
                    if (GlobalContends.PACKINGCHANNEL.equals("OPPO") || GlobalContends.PACKINGCHANNEL.equals("VIVO") || GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
                        // The offset is the item's DATE minus today's date, both read as yyyyMMdd
                        // integers. An item dated today gives "0", and an item one day earlier in
                        // the same month gives "-1".
                        String date = df.format(new Date(System.currentTimeMillis()));
                        mPresenter.addDayRead("" + (Integer.parseInt(mSigninfo.get(position).getDATE()) - Integer.parseInt(date)));
                    } else {
                        signtrueDialog = new SigntrueDialog(this, mSigninfo.get(position).getDATE());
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
                } else if (ReaderApplication.ADSHOW == 8) {
                    loadGDTAd(signatureCodeId);
                } else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
                    String date = df.format(new Date(System.currentTimeMillis()));
                    mPresenter.addDayRead("" + (Integer.parseInt(mSigninfo.get(position).getDATE()) - Integer.parseInt(date)));
                }
            }
        });
        // The watch-video row sets istrue to 1 so that closing the ad calls motivateVedio instead
        // of addDayRead. Its ADSHOW branches mirror the sign-in branches but use the vertical and
        // everyday code ids.
        tv_sign_watch.setOnClickListener(view -> {
            this.istrue = 1;
            if (ReaderApplication.ADSHOW == 1) {
                random = RandomUntil.getNum(99);
                if (random >= 0 && random <= 50) {
                    loadAd(mVerticalCodeId, 2);
                } else {
                    loadGDTAd(everydayCodeId);
                }
            } else if (ReaderApplication.ADSHOW == 10) {
                if (GlobalContends.PACKINGCHANNEL.equals("OPPO") || GlobalContends.PACKINGCHANNEL.equals("VIVO")  || GlobalContends.PACKINGCHANNEL.equals("HUAWEI")) {
                    mPresenter.motivateVedio();
                } else {
                    random = RandomUntil.getNum(99);
                    if (random >= 0 && random <= 50) {
                        loadAd(mVerticalCodeId, 2);
                    } else {
                        loadGDTAd(everydayCodeId);
                    }
                }
            } else if (ReaderApplication.ADSHOW == 8) {
                loadGDTAd(everydayCodeId);
            } else {
                mPresenter.motivateVedio();
            }
        });
        // With ADSHOW 10, the watch-video row and its divider are hidden for the three named
        // channels and shown in every other case.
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
        // The TTAdNative instance is created last; loadAd needs it, and it only runs from click
        // handlers and onError after setup.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
    }

    /**
     * 加载广告
     */
    private void loadAd(String codeId, int orientation) {
        //AdSlot.Builder对象，设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("黄豆") //奖励的名称
                .setRewardAmount(100)   //奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("user123")//用户id
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");
                Log.e(TAG, "rewardVideoAd loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));//广告类型
                // The new ad is stored here and shown in onRewardVideoCached; load errors are only
                // logged, so no action follows a failed load.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd close");
                        // Same branch as onADClose of the other SDK: istrue 0 applies the make-up
                        // sign-in for the stored grid position, and anything else reports a
                        // watched video.
                        if (istrue == 0) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
                            String date = df.format(new Date(System.currentTimeMillis()));
                            mPresenter.addDayRead("" + (Integer.parseInt(mSigninfo.get(position).getDATE()) - Integer.parseInt(date)));
                        } else {
                            mPresenter.motivateVedio();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                // The download callbacks only log and toggle mHasShowDownloadActive; the sign-in
                // flow does not depend on them.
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
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
                //展示广告，并传入广告展示的场景
                if (mttRewardVideoAd != null && mIsLoaded) {
                    mttRewardVideoAd.showRewardVideoAd(SignActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    UIUtils.showToast(mContext, "请先加载广告");
                }
            }
        });
    }

    /**
     * Turns the reward video type code into a label for the load log. Codes 0, 1 and 2 have their
     * own labels, and any other code is logged as unknown with its number.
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

    @Override
    public void addDayRead(addDayReadBean bean) {
        signatureDialog = new SignDialog(this, "", "");
        signatureDialog.show();
    }

    @Override
    public void notifyDataSetChanged(SignBean sign) {
        // The success dialog and the reminder preferences depend on an exact match with this
        // result text; any other result only refreshes the screen.
        if (sign.getDATA().getSIGNRESULT().equals("签到成功")) {
            preferences.setSignremind(this, 1);
            preferences.setSignremindtime(this, System.currentTimeMillis());
            dialog = new SignDialog(this, sign.getDATA().getTODAYGIFTNUM(), sign.getDATA().getDAYNUM());
            dialog.show();
        }

        tv_sign_huangdou.setText(sign.getDATA().getRESTHUANGDOU());
        tv_sign_continuous.setText("已连续签到" + sign.getDATA().getDAYNUM() + "天");
        // FRESHGIFT "0" keeps the claim button active. Any other value hides the whole row and its
        // divider, and sets the claimed text anyway.
        if (sign.getDATA().getFRESHGIFT().equals("0")) {
            tv_sign_member.setText("领取");
            tv_sign_member.setBackgroundResource(R.drawable.gradients_read_sign);
        } else {
            rl_sign_member.setVisibility(View.GONE);
            view_sign_member.setVisibility(View.GONE);
            tv_sign_member.setText("已领取");
            tv_sign_member.setBackgroundResource(R.drawable.gradients_read_lingqusign);
        }
        // Same rule for the comment reward: "0" leaves the task open, and anything else hides its
        // row.
        if (sign.getDATA().getCOMMENTFULI().equals("0")) {
            tv_sign_comment.setText("去完成");
            tv_sign_comment.setBackgroundResource(R.drawable.gradients_read_sign);
        } else {
            rl_sign_comment.setVisibility(View.GONE);
            view_sign_comment.setVisibility(View.GONE);
            tv_sign_comment.setText("已完成");
            tv_sign_comment.setBackgroundResource(R.drawable.gradients_read_lingqusign);
        }
        String str1 = "再签" + sign.getDATA().getNEXTSTAGEDAY() + "天可得额外获得";
        SpannableString spannableString = new SpannableString(str1 + sign.getDATA().getNEXTBONUS() + "黄豆");
        ForegroundColorSpan colorSpan_green = new ForegroundColorSpan(Color.parseColor("#FF507E"));
        // The color runs from the end of str1 to two characters before the end, so it covers only
        // the bonus number and leaves out the trailing "黄豆". With NEXTBONUS "50", only "50" is
        // colored.
        spannableString.setSpan(colorSpan_green, str1.length(), spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_sign_rewardinto.setText(spannableString);

        tv_sign_watch_frequency.setText("每日观看视频(" + sign.getDATA().getUSEDVEDIO() + "/" + sign.getDATA().getALLVEDIO() + ")");
        SpannableString spannableString1 = new SpannableString("+" + sign.getDATA().getVEDIOFL() + "黄豆/次");
        ForegroundColorSpan colorSpan_green1 = new ForegroundColorSpan(Color.parseColor("#FF507E"));
        // The span stops four characters before the end, leaving out "黄豆/次". With VEDIOFL "20" the
        // text is "+20黄豆/次" and the colored part is "+20".
        spannableString1.setSpan(colorSpan_green1, 0, spannableString1.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_sign_watch_reward.setText(spannableString1);


        // An empty SIGNINFO list leaves the previous grid data in place instead of clearing it.
        if (sign.getDATA().getSIGNINFO().size() != 0) {
            mSigninfo.clear();
            mSigninfo.addAll(sign.getDATA().getSIGNINFO());
            mAdapter.notifyDataSetChanged();
        }
        RESTREAD = sign.getDATA().getRESTREAD();
        // The track is rebuilt from RESTREAD, which is assigned just above, so this order matters;
        // the new list replaces the field that the click listener reads.
        mode = getProgressList();
        ListAdapter.bindData(mode);
    }

    /**
     * Builds the four reward nodes at 30, 60, 120 and 180 minutes. It takes the claimed state from
     * RESTREAD and the reached state from the stored reading time of the current UID.
     */
    private List<Node> getProgressList() {
        List<Node> list = new ArrayList<>();
        long length = 0;//阅读时间长短（分钟）
        getUID();
        List<ReadtimeCache> readtimeCaches = LitePal.where("UID = ?", UID).find(ReadtimeCache.class);
        if (readtimeCaches.size() != 0) {
            // Only the first cached row is used, and its read time is divided by 1000 and then 60
            // to get whole minutes. If there are no rows, length stays 0 and no node is reached.
            length = readtimeCaches.get(0).getReadtime() / 1000 / 60;
        }
        Node node0 = new Node();
        Node node1 = new Node();
        Node node2 = new Node();
        Node node3 = new Node();
        node0.nodeName = "+200";
        node0.number = "30分钟";
        node1.nodeName = "+400";
        node1.number = "60分钟";
        node2.nodeName = "+600";
        node2.number = "120分钟";
        node3.nodeName = "+800";
        node3.number = "180分钟";
        // RESTREAD counts unclaimed nodes from the end: 4 leaves all four open and 0 marks all as
        // claimed. For example, RESTREAD 2 marks the first two as claimed (stared 1) and the last
        // two as open. Values outside 1 to 4 fall into the all-claimed branch.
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
        // nodeStatus 0 means the threshold is reached. With 75 minutes, the 30- and 60-minute
        // nodes get 0 and the 120- and 180-minute nodes get 1.
        if (length >= 180) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 0;
            node3.nodeStatus = 0;
        } else if (length >= 120) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 0;
            node3.nodeStatus = 1;
        } else if (length >= 60) {
            node0.nodeStatus = 0;
            node1.nodeStatus = 0;
            node2.nodeStatus = 1;
            node3.nodeStatus = 1;
        } else if (length >= 30) {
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
        list.add(node0);
        list.add(node1);
        list.add(node2);
        list.add(node3);
        return list;
    }

    /**
     * Sets UID from the person table. Every row is scanned and the last one wins, so UID keeps its
     * old value when the table is empty. It is then forced to "0" when the login preference is
     * false.
     */
    private void getUID() {
        SQLiteDatabase db;
        Cursor cursor;
        db = new DatabaseHelper(UIUtils.getContext()).getWritableDatabase();
        cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
        }
    }

    /**
     * Each call creates a fresh RewardVideoAD with this activity as listener and starts loading;
     * onADLoad shows the video as soon as it loads.
     */
    private void loadGDTAd(String codeId) {
        this.rewardVideoAD = new RewardVideoAD(SignActivity.this, codeId, this);
        this.rewardVideoAD.loadAD();
    }

    /**
     * Checks the loaded ad before showing it: an already-shown or expired ad only produces a
     * toast, so no video plays and no close callback follows. A missing cache is logged, and the
     * ad is still shown.
     */
    private void showAD() {
        VideoAdValidity validity = this.rewardVideoAD.checkValidity();
        switch (validity) {
            case SHOWED:
                UIUtils.showToast(SignActivity.this, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                Log.i(TAG, "onClick: " + validity.getMessage());
                return;
            case OVERDUE:
                UIUtils.showToast(SignActivity.this, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                Log.i(TAG, "onClick: " + validity.getMessage());
                return;
            case NONE_CACHE:
                Log.i(TAG, "广告素材未缓存成功");
                break;
            default:
                break;

        }
        this.rewardVideoAD.showAD();
    }

    @Override
    public void onADLoad() {
        // The log has two forms: reward type 0 also logs the video duration, and type 1 logs only
        // the eCPM level.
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
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClick() {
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
    public void onADClose() {
        if (istrue == 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
            String date = df.format(new Date(System.currentTimeMillis()));
            mPresenter.addDayRead("" + (Integer.parseInt(mSigninfo.get(position).getDATE()) - Integer.parseInt(date)));
        } else {
            mPresenter.motivateVedio();
        }
    }

    @Override
    public void onError(AdError adError) {
        Log.d(
                TAG,
                String.format(
                        Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
        if (istrue == 0) {
            loadAd(mHorizontalCodeId, 2);
        } else {
            loadAd(mVerticalCodeId, 2);
        }
    }
}
