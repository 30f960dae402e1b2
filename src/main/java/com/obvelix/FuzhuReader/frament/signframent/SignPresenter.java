/*
 * Drives the sign-in and daily-reward screen. Each request method first reads the user id and
 * token from the local database. It then signs the request with app key, timestamp, id, HTTP
 * method and endpoint, and sends it through RxHttpUtils with switched schedulers. A successful
 * reward or day call reloads sign info, which is cached in mSign and pushed to the view, so the
 * screen redraws from the server's reply. onViewClick routes taps: it sends logged-out users (UID
 * "0") into a login flow, and gates some rewards on flags in the cached mSign.
 */
package com.obvelix.FuzhuReader.frament.signframent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.invitation.InvitationActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.myincome.MyincomeActivity;
import com.obvelix.FuzhuReader.activity.mysprayer.newsprayer.NewSprayerActivity;
import com.obvelix.FuzhuReader.activity.signrules.SignrulesActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class SignPresenter implements SignModel.Presenter {
    private SignModel.View mView;//view
    private Activity activity;
    /**
     * Last successful sign info. signInfo resets it to null at the start of each call, so the taps
     * that read it do nothing until a new 200 reply arrives.
     */
    private SignBean mSign;//实体bean
    private Intent mIntent=new Intent();
    /**
     * "0" means logged out. getUID overwrites this before each request and before each login-gated
     * tap.
     */
    private String UID="0";
    /**
     * Set together with UID by getUID, and null until the first getUID call.
     */
    private String token;
    private Aly aly;
    public SignPresenter(SignModel.View mView, Activity activity){
        this.mView=mView;
        this.activity=activity;
        aly=new Aly(activity);
    }
    //签到信息接口
    @Override
    public void signInfo() {
        // Clearing first means a failed or non-200 reply leaves mSign null rather than stale,
        // which disables the member and comment taps.
        mSign=null;
        Log.i("777777777","77777777777");
        getUID();
        // The value is in milliseconds. The same number is used both in the signature string and
        // as the request parameter.
        long timeStampSec = System.currentTimeMillis();
        // The signed method and endpoint differ for each call, so every request method builds its
        // own signature rather than sharing one.
        String sign= SignatureUtil.signInfo("FUZHU_ANDROID", timeStampSec+"", UID,"GET", "http://api.reader.example/app/user/signInfo");
        RxHttpUtils.createApi(ApiService.class)
                .signInfo("FUZHU_ANDROID",timeStampSec,sign,UID,token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<SignBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any failure reported by the observer shows the generic server-busy toast
                        // and leaves mSign null.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(SignBean signBean) {
                        // Only RETCODE 200 updates mSign and the view. Other codes are dropped
                        // without a toast.
                        if (signBean.getRETCODE() ==200){
                            mSign=signBean;
                            mView.notifyDataSetChanged(mSign);
                        }
                    }
                });
    }

    /**
     * 天数+1
     */
    @Override
    public void addDayRead(String motype) {
        getUID();
        long timeStampSec = System.currentTimeMillis();
        // motype is both signed and sent as a request field, so the same string goes into both.
        String sign= SignatureUtil.afterDaySign("FUZHU_ANDROID", timeStampSec+"", UID, motype,"POST", "http://api.reader.example/app/user/afterDaySign");
        RxHttpUtils.createApi(ApiService.class)
                .afterDaySign("FUZHU_ANDROID",timeStampSec,sign,UID,token,motype, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<addDayReadBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(addDayReadBean addDayReadBean) {
                        if (addDayReadBean.getRETCODE() ==200){
                            // Only a DATA.RESULT of exactly "TRUE" counts. The view then gets the
                            // reply, and signInfo reloads. For example, one successful add-day tap
                            // leads to a second request that refreshes the counts.
                            if (addDayReadBean.getDATA().getRESULT().equals("TRUE")){
                                mView.addDayRead(addDayReadBean);
                                signInfo();
                            }

                        }
                    }
                });
    }

    /**
     * 每日领取阅读豆
     */
    @Override
    public void motivateRead() {
        getUID();
        long timeStampSec = System.currentTimeMillis();
        // The reading and video rewards share this endpoint and ApiService method and differ only
        // in the type string, "motivateRead" or "motivateVedio", which is signed and sent. Unlike
        // the other requests, this one sends no IMEI or Android id.
        String sign= SignatureUtil.motivateRead("FUZHU_ANDROID", timeStampSec+"", UID,"motivateRead", "POST","http://api.reader.example/app/user/addDayFuli");
        RxHttpUtils.createApi(ApiService.class)
                .motivateRead("FUZHU_ANDROID",timeStampSec,sign,UID,token,"motivateRead", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean tokenBean) {
                        if (tokenBean.getRETCODE() ==200){
                            // "TRUE" shows a success toast and reloads sign info. Any other result
                            // shows the server's STRRESULT text instead.
                            if (tokenBean.getDATA().getRESULT().equals("TRUE")){
                                UIUtils.showToast(activity,"领取成功！");
                                signInfo();
                            }else UIUtils.showToast(activity,tokenBean.getDATA().getSTRRESULT());
                        }
                    }
                });

    }

    /**
     * 每日领取视频豆
     */
    @Override
    public void motivateVedio() {
        getUID();
        long timeStampSec = System.currentTimeMillis();
        // Same flow as motivateRead with type "motivateVedio". The signature also comes from
        // SignatureUtil.motivateRead.
        String sign= SignatureUtil.motivateRead("FUZHU_ANDROID", timeStampSec+"", UID,"motivateVedio", "POST","http://api.reader.example/app/user/addDayFuli");
        RxHttpUtils.createApi(ApiService.class)
                .motivateRead("FUZHU_ANDROID",timeStampSec,sign,UID,token,"motivateVedio", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean tokenBean) {
                        if (tokenBean.getRETCODE() ==200){
                            if (tokenBean.getDATA().getRESULT().equals("TRUE")){
                                UIUtils.showToast(activity,"领取成功！");
                                signInfo();
                            }else UIUtils.showToast(activity,tokenBean.getDATA().getSTRRESULT());

                        }
                    }
                });
    }

    /**
     * onclick
     * @param view
     */
    @Override
    public void onViewClick(View view) {
        // The read tap and the rule tap work without login. Member, comment, exchange and
        // invitation first need a UID other than "0", and otherwise start a login.
        switch (view.getId()) {
            case R.id.tv_sign_read://阅读
                ((UseInFragmentActivity)activity).setFrament(1);
                break;
            case R.id.tv_sign_member://天使
                getUID();
                if (UID.equals("0")){
                    // The stored login method decides the path: "aly" calls the Aly instance's
                    // logtoken(), and anything else opens ThirdLoginFullScreeActivity. The same
                    // branch is repeated in every gated case.
                    if (preferences.getLoginmethod(activity).equals("aly")) aly.logtoken();
                    else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                }else {
                    // When logged in, freshGitt runs only if the cached FRESHGIFT is "0". If mSign
                    // is null, because it is loading or the load failed, the tap does nothing.
                    if (mSign!=null&&mSign.getDATA().getFRESHGIFT().equals("0")) freshGitt();
                }

                break;
            case R.id.tv_sign_comment://评论
                getUID();
                if (UID.equals("0")){
                    if (preferences.getLoginmethod(activity).equals("aly")) aly.logtoken();
                    else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                }else {
                    // When COMMENTFULI is "0", the tap opens this package's store page and then
                    // claims the comment reward right after startActivity returns, without waiting
                    // for any review.
                    if (mSign!=null&&mSign.getDATA().getCOMMENTFULI().equals("0")){
                        try{
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            addCommentFuli();
                        }
                        catch (Exception e)
                        {
                            // If no app handles the market link, startActivity throws, so
                            // addCommentFuli is skipped and only this toast appears.
                            UIUtils.showToast(activity,"您的手机没有安装Android应用市场");
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tv_sign_exchange://兑换
                getUID();
                if (UID.equals("0")){
                    if (preferences.getLoginmethod(activity).equals("aly")) aly.logtoken();
                    else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                }else{
                    mIntent=new Intent(activity, MyincomeActivity.class);
                    activity.startActivity(mIntent);
                }
                break;
            case R.id.tv_sign_invitation://邀请
                getUID();
                if (UID.equals("0")){
                    if (preferences.getLoginmethod(activity).equals("aly")) aly.logtoken();
                    else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                }else {
                    mIntent = new Intent(activity, InvitationActivity.class);
                    activity.startActivity(mIntent);
                }
                break;
            case R.id.ll_sign_rule://规则
                // The rules screen needs no login check.
                mIntent = new Intent(activity, SignrulesActivity.class);
                activity.startActivity(mIntent);
                break;
        }
    }
    //评论送  i豆
    public void addCommentFuli(){
        getUID();
        long timeStampSec = System.currentTimeMillis();
        String sign= SignatureUtil.addCommentFuli("FUZHU_ANDROID", timeStampSec+"",UID,"POST", "http://api.reader.example/app/user/addCommentFuli");
        RxHttpUtils.createApi(ApiService.class)
                .addCommentFuli("FUZHU_ANDROID",timeStampSec,sign, UID,token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean tokenBean) {
                        if (tokenBean.getRETCODE() ==200){
                            // A RESULT of "OCCUPY" is handled like "TRUE" and reloads sign info.
                            // Any other result shows a toast of STRRESULT, but only when that text
                            // is non-null and non-empty.
                            if (tokenBean.getDATA().getRESULT().equals("TRUE")||tokenBean.getDATA().getRESULT().equals("OCCUPY")){
                                signInfo();
                            }else if (tokenBean.getDATA().getSTRRESULT()!=null&&!tokenBean.getDATA().getSTRRESULT().equals(""))
                                UIUtils.showToast(activity,tokenBean.getDATA().getSTRRESULT());
                        }
                    }
                });
    }
    //新人礼包
    public void freshGitt(){
        getUID();
        long timeStampSec = System.currentTimeMillis();
        // Signs and sends the fixed type "freshMemberA" along with the device fields.
        String sign= SignatureUtil.freshGitt("FUZHU_ANDROID", timeStampSec+"",UID,"freshMemberA","POST", "http://api.reader.example/app/user/freshGift");
        RxHttpUtils.createApi(ApiService.class)
                .freshGitt("FUZHU_ANDROID",timeStampSec,sign, UID,token,"freshMemberA", UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers()) //线程调度
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean tokenBean) {
                        // Any RETCODE 200 reloads sign info whatever DATA.RESULT says, and no
                        // toast is shown on either branch.
                        if (tokenBean.getRETCODE() ==200){
                            signInfo();
                        }
                    }
                });
    }

    public void startActivity(){
        // Reuses the shared mIntent field, replacing whatever intent it held before.
        mIntent=new Intent(activity, NewSprayerActivity.class);
        activity.startActivity(mIntent);
    }

    /**
     * Opens a new DatabaseHelper on each call and reads UID and Token from every row of person, so
     * the last row wins. If there are no rows, the previous values stay, starting as "0" and null.
     */
    private void getUID() {
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {//判断游标中是否还有数据
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            token=cursor.getString(cursor.getColumnIndex("Token"))+"";
        }
        // Both are closed here because each call opens its own cursor and database.
        cursor.close();
        db.close();
        // The login preference overrides the database. With is_user_login_showed false, or unset
        // and so defaulting to false, both values become "0" and callers treat the user as logged
        // out.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed",false)) {
            UID="0";
            token="0";
        }
    }
}
