/*
 * Drives the "my" page: it routes taps on the page's rows to other screens and keeps the page
 * header in step with the server's view of the logged-in user. Every action first calls getUID,
 * which reloads UID and token from the local person table and forces both to "0" when the login
 * preference is off; a UID of "0" means nobody is logged in. Rows that need an account send a
 * logged-out user to a login flow instead, chosen by the stored login method. On the network side,
 * addDayRead reports today's reading minutes when there are any and then calls TOKEN on every
 * path. TOKEN checks the token and either reloads the header through myInfo or clears the local
 * login and shows an empty header.
 */
package com.obvelix.FuzhuReader.frament.myframent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.HelpCenterH5;
import com.obvelix.FuzhuReader.activity.about.AboutActivity;
import com.obvelix.FuzhuReader.activity.contact.ContactActivity;
import com.obvelix.FuzhuReader.activity.friendmanagement.FriendmanagementActivity;
import com.obvelix.FuzhuReader.activity.invitation.InvitationActivity;
import com.obvelix.FuzhuReader.activity.login.thirdlogin.ThirdLoginActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.member.member.MemberActivity;
import com.obvelix.FuzhuReader.activity.myincome.MyincomeActivity;
import com.obvelix.FuzhuReader.activity.personaldata.Personal.PersonaldataActivity;
import com.obvelix.FuzhuReader.activity.readhistory.ReadHistoryActivity;
import com.obvelix.FuzhuReader.activity.readprefe.ReadPrefeActivity;
import com.obvelix.FuzhuReader.activity.setup.SetupActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.bean.myInfoBean;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.AlyFullScree;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Holds the host Activity, the view and a cached copy of the login state; UID and token are
 * rewritten by getUID at the start of every public method, so their values between calls are
 * stale.
 */
public class MyFramentPresenter implements MyFramentModel.Presenter {

    /**
     * Used as the context for every Intent, toast and device identifier lookup.
     */
    private  Activity activity;
    private  MyFramentModel.View mView;
    /**
     * aly handles the logged-out case for most account rows, while alyFullScree is used only by
     * the header row.
     */
    private Aly aly;
    private AlyFullScree alyFullScree;

    /**
     * "0" means logged out; every check compares against it with equals.
     */
    private String UID = "0";
    private String token;
    /**
     * Used by TOKEN to delete the person row when the server rejects the token.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Shared by all navigation cases and replaced with a new Intent on each tap.
     */
    private Intent mIntent = new Intent();
    /**
     * Holds whole minutes once addDayRead divides the cached milliseconds by 60000.
     */
    private long readtime = 0;//客户端计算的时间;
    /**
     * Holds a date string that addDayRead compares against today's date, formatted with the same
     * pattern.
     */
    private String readday = "0";//客户端计算的时间;

    /**
     * Both login helpers are bound to the same activity that receives the navigation intents.
     */
    public MyFramentPresenter(MyFramentModel.View mView,Activity activity) {
        this.mView = mView;
        this.activity = activity;
        aly=new Aly(activity);
        alyFullScree=new AlyFullScree(activity);
    }

    @Override
    public void onViewClick(View view) {
        // Ids without a case here are ignored.
        switch (view.getId()) {


            case R.id.tv_member://会员
                // Refreshes UID from storage so a login or logout made on another screen is seen.
                getUID();
                if (UID.equals("0")) {
                    // Logged out: with the "aly" login method, aly.logtoken starts the login;
                    // otherwise the full-screen login activity opens.
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  MemberActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case R.id.ll_my_signin://每日签到
                ((UseInFragmentActivity) activity).setFrament(3);
                break;

            case  R.id.ll_my_invitaion://我是邀请人
                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  InvitationActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case  R.id.ll_my_read_hist://阅读历史
                mIntent = new Intent(activity,  ReadHistoryActivity.class);
                activity.startActivity(mIntent);
                break;

            case  R.id.ll_myincome:
                //我的收益
                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  MyincomeActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case  R.id.ll_my_help://帮助和问题反馈
                mIntent = new Intent(activity,  HelpCenterH5.class);
                // HelpCenterH5 reads the page address from the "url" extra.
                mIntent.putExtra("url", "http://h5.reader.example//fuzhu_html/feedback.html");
                activity.startActivity(mIntent);
                break;

            case  R.id.ll_shopping://官方商城
                mIntent = new Intent(activity,  HelpCenterH5.class);
                mIntent.putExtra("url", "http://api.h5.mall.example/html/zofficialmall.html");
                activity.startActivity(mIntent);
                break;

            case R.id.ll_about://关于
                mIntent = new Intent(activity,  AboutActivity.class);
                activity.startActivity(mIntent);
                break;

            case R.id.ll_contact://多方互动
                mIntent = new Intent(activity,  ContactActivity.class);
                activity.startActivity(mIntent);
                break;

            case R.id.iv_my_set://设置
                mIntent = new Intent(activity,  SetupActivity.class);
                activity.startActivity(mIntent);
                break;

            // The header row uses the opposite pairing from the other account rows: alyFullScree
            // for the "aly" method and ThirdLoginActivity otherwise.
            case R.id.rl_my_home_login://个人信息
                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        alyFullScree.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  PersonaldataActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case  R.id.ll_my_readprefe://我的阅读偏好
                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  ReadPrefeActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case R.id.ll_friend ://我的朋友

                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity,  ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity,  FriendmanagementActivity.class);
                    activity.startActivity(mIntent);
                }
                break;

            case  R.id.ll_provision://隐私条款

                mIntent = new Intent(activity ,  H5StackActivity.class);
                // H5StackActivity also takes a "title" extra, unlike HelpCenterH5.
                mIntent.putExtra("title","隐私政策");
                mIntent.putExtra("url","http://h5.reader.example//fuzhu_html/andprivacy.html");
                activity.startActivity(mIntent);
                break;
        }
    }

    /**
     * Signs the request from the app name, the timestamp as a string, UID, the HTTP method and the
     * endpoint, then sends the same timestamp as a parameter. The header is updated only on
     * RETCODE 200; other codes are silently ignored, and transport errors show the server-busy
     * toast.
     */
    @Override
    public void myInfo() {
        getUID();
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.userInfo("FUZHU_ANDROID", time + "", UID, "GET", "http://a.reader.example/app/user/myInfo");
        RxHttpUtils.createApi(ApiService.class).myInfo("FUZHU_ANDROID", time, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<myInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(myInfoBean data) {
                        if (data.getRETCODE() == 200) {
                            mView.showHeadView(data);
                        }
                    }
                });
    }

    /**
     * Posts the "freshMemberA" action, signed like myInfo but with the action included. On RETCODE
     * 200 it calls myInfo, so the header shows the new state.
     */
    @Override
    public void freshGitt() {
        getUID();
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.freshGitt("FUZHU_ANDROID", time + "", UID, "freshMemberA", "POST", "http://a.reader.example/app/user/freshGift");
        RxHttpUtils.createApi(ApiService.class).freshGitt("FUZHU_ANDROID", time, sign, UID, token, "freshMemberA", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean data) {
                        if (data.getRETCODE() == 200) {
                            myInfo();
                        }
                    }
                });
    }

    /**
     * Reports today's reading time, then chains into TOKEN on every path: after success, after
     * error, or when nothing is sent.
     */
    @Override
    public void addDayRead() {
        //获取今日阅读时间
        getUID();
        // Takes the first cached ReadtimeCache row for this UID; if there is none, readtime and
        // readday keep whatever they held before.
        List<ReadtimeCache> US = LitePal.where("UID = ?", UID).find(ReadtimeCache.class);
        if (US.size() != 0) {
            // Integer division truncates: 150000 ms gives 2 minutes, and anything under 60000 ms
            // gives 0, which blocks the upload below.
            readtime = US.get(0).getReadtime() / 60000;
            readday = US.get(0).getReadday();

        }
        // This pattern must match the one used when readday was stored, or the equality test below
        // never passes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String ReadDay = formatter.format(curDate);

        // Uploads only when the cached day is today, the user is logged in and at least one whole
        // minute was read; a cache from yesterday skips straight to TOKEN.
        if (ReadDay.equals(readday) && !UID.equals("0") && readtime != 0) {
            long time = System.currentTimeMillis();
            String sign = SignatureUtil.addDayRead("FUZHU_ANDROID", time + "", UID, "accumulateRead", readtime + "", "POST", "http://a.reader.example/app/user/addDayRead");
            // Unlike myInfo and freshGitt, this builds the API against an explicit base address
            // through UIUtils.getApiKey.
            RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example",ApiService.class).accumulateRead("FUZHU_ANDROID", time, sign, UID, token, "accumulateRead", readtime + "", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            // TOKEN runs even after a failed upload, so the header still
                            // refreshes.
                            TOKEN();
                        }

                        @Override
                        protected void onSuccess(String data) {
                            TOKEN();
                        }
                    });
        } else {
            TOKEN();
        }
    }

    /**
     * Checks the stored token with the server when a user is logged in, and settles the header
     * either way.
     */
    @Override
    public void TOKEN() {
        getUID();
        if (!UID.equals("0")) {
            long time = System.currentTimeMillis();
            String sign = SignatureUtil.tokenLogOn("FUZHU_ANDROID", time + "", UID, "GET", "http://a.reader.example/app/sso/tokenLogOn");
            RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example",ApiService.class).tokenLogOn("FUZHU_ANDROID", time, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<TokenLogOnBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(TokenLogOnBean data) {
                            if (data.getRETCODE() == 200) {
                                // RESULT "TRUE" means the session is still valid, so the full
                                // profile is loaded.
                                if (data.getDATA().getRESULT().equals("TRUE")) {
                                    myInfo();
                                } else {
                                    //注销
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    // Logs out locally: the person row is removed, the login flag
                                    // is cleared, and getUID then resets UID and token to "0"
                                    // because the flag is now false.
                                    db.delete("person", "UID = ?", new String[]{UID});
                                    db.close();
                                    preferences.setlogin(UIUtils.getContext(), "is_user_login_showed", false);
                                    getUID();
                                    // A null bean tells the view to show the logged-out header.
                                    mView.showHeadView(null);
                                }
                            } else {
                                // A non-200 reply only shows the server's message and leaves the
                                // header and the stored login unchanged.
                                UIUtils.showToast(activity, data.getMSG());
                            }
                        }
                    });
        } else {
            // When logged out, the empty header is shown without any network call.
            mView.showHeadView(null);
        }

    }


    /**
     * Reads every row of person, so the last row returned wins; an empty table leaves UID and
     * token unchanged. The string concatenation turns a null Token column into the string "null".
     */
    private void getUID() {
        // 如果没有登录显示状态是假的则 UID归零；
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));//用户ID
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";//用户token
        }
        cursor.close();
        db.close();

        // The preference overrides the table: a missing flag defaults to false and forces UID and
        // token to "0" even when a row exists.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

}
