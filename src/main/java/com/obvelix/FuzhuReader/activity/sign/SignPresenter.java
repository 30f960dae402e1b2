/*
 * Drives the sign-in screen: each action reads the stored user id and token, signs the request
 * with a fresh timestamp, calls the matching server endpoint through RxHttpUtils, and reports back
 * through toasts or the SignModel.View callbacks. signInfo loads the screen data into mSign and
 * hands it to the view, and successful claims call signInfo again so the screen shows the new
 * totals. onViewClick routes taps either to other screens or to these requests; the comment and
 * gift taps read flags from mSign, so they only act after signInfo has succeeded. A failed request
 * in any method shows the same server-busy toast.
 */
package com.obvelix.FuzhuReader.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.invitation.InvitationActivity;
import com.obvelix.FuzhuReader.activity.myincome.MyincomeActivity;
import com.obvelix.FuzhuReader.activity.signrules.SignrulesActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.global.MainActivityState;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class SignPresenter implements SignModel.Presenter {
    private Activity activity;
    private SignModel.View mView;
    /**
     * Reused for the plain screen launches in onViewClick; each case replaces it before starting
     * the activity.
     */
    private Intent mIntent = new Intent();
    private String token;
    /**
     * Starts at "0", the same value getUID forces when nobody is logged in, so the id always has a
     * value to sign and send.
     */
    private String UID = "0";
    /**
     * Last successful signInfo reply; it is null while a load is pending or after a reply other
     * than 200, and then the comment and gift taps do nothing.
     */
    private SignBean mSign;

    public SignPresenter(SignModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }
    @Override
    public void signInfo() {
        // Cleared first so the click handlers cannot act on flags from the previous load while
        // this one is in flight.
        mSign = null;
        // getUID has to run before the signature is built, because UID is both signed and sent.
        getUID();
        // The one timestamp is signed as a string and sent as a number, so the server sees the
        // same value in both.
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.signInfo("FUZHU_ANDROID", "" + time, UID, "GET", "http://a.reader.example/app/user/signInfo");

        RxHttpUtils
                .createApi(ApiService.class)
                .signInfo("FUZHU_ANDROID", time, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SignBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(SignBean result) {
                        // Replies other than 200 are dropped without a message, leaving mSign null
                        // and the view unchanged.
                        if (result.getRETCODE() == 200) {
                            mSign = result;
                            mView.notifyDataSetChanged(mSign);
                        }
                    }
                });


    }

    @Override
    public void addDayRead(String readtime) {
        getUID();
        long time = System.currentTimeMillis();
        // readtime goes into the signature as well as the request, so the value signed here must
        // be the value sent below.
        String sign = SignatureUtil.afterDaySign("FUZHU_ANDROID", "" + time, UID, readtime, "POST", "http://a.reader.example/app/user/afterDaySign");

        RxHttpUtils
                .createApi(ApiService.class)
                .afterDaySign("FUZHU_ANDROID", time, sign, UID, token, readtime, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<addDayReadBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(addDayReadBean result) {
                        // Only a 200 reply whose RESULT is "TRUE" counts; the view is told first,
                        // then signInfo reloads the screen data.
                        if (result.getRETCODE() == 200 && result.getDATA().getRESULT().equals("TRUE")) {
                            mView.addDayRead(result);
                            signInfo();
                        }
                    }
                });
    }

    @Override
    public void motivateRead() {
        getUID();
        long time = System.currentTimeMillis();
        // The reward type name is both signed and sent; motivateVedio uses the same endpoint and
        // signing routine with only this name changed.
        String sign = SignatureUtil.motivateRead("FUZHU_ANDROID", "" + time, UID, "motivateRead", "POST", "http://a.reader.example/app/user/addDayFuli");

        RxHttpUtils
                .createApi(ApiService.class)
                .motivateRead("FUZHU_ANDROID", time, sign, UID, token, "motivateRead", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean result) {
                        // A 200 reply whose RESULT is not "TRUE" shows the server's STRRESULT text
                        // instead, while a non-200 reply shows nothing.
                        if (result.getRETCODE() == 200) {
                            if (result.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "领取成功！");
                                signInfo();
                            } else {
                                UIUtils.showToast(activity, result.getDATA().getSTRRESULT());
                            }
                        }
                    }
                });
    }

    @Override
    public void motivateVedio() {
        getUID();
        long time = System.currentTimeMillis();
        // Same request as motivateRead, distinguished only by the type name "motivateVedio" in the
        // signature and the request.
        String sign = SignatureUtil.motivateRead("FUZHU_ANDROID", "" + time, UID, "motivateVedio", "POST", "http://a.reader.example/app/user/addDayFuli");

        RxHttpUtils
                .createApi(ApiService.class)
                .motivateRead("FUZHU_ANDROID", time, sign, UID, token, "motivateVedio", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean result) {
                        if (result.getRETCODE() == 200) {
                            if (result.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "领取成功！");
                                signInfo();
                            } else {
                                UIUtils.showToast(activity, result.getDATA().getSTRRESULT());
                            }
                        }
                    }
                });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_book_detail_back://返回

                activity.finish();
                break;
            case R.id.ll_sign_rule://签到规则
                mIntent = new Intent(activity, SignrulesActivity.class);
                (activity).startActivity(mIntent);
                break;
            // Records state true and id 0 in MainActivityState, then closes this screen rather
            // than opening a new one.
            case R.id.tv_sign_read://签到阅读
                MainActivityState.setState(true);
                MainActivityState.setId(0);
                activity.finish();
                break;
            case R.id.tv_sign_exchange://兑换
                mIntent = new Intent(activity, MyincomeActivity.class);
                (activity).startActivity(mIntent);
                break;
            case R.id.tv_sign_comment://评论
                // Acts only once data has loaded and COMMENTFULI is "0"; with any other value, or
                // before signInfo succeeds, the tap does nothing.
                if (mSign != null) {
                    if (mSign.getDATA().getCOMMENTFULI().equals("0")) {
                        try {
                            // The store link is built from this app's own package name, so it
                            // opens this app's listing.
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            (activity).startActivity(intent);
                            // addCommentFuli comes after startActivity inside the try, so when no
                            // app handles the market link, startActivity throws, the reward
                            // request is skipped and the toast below is shown.
                            addCommentFuli();
                        } catch (Exception e) {//捕获异常
                            UIUtils.showToast(activity, "您的手机没有安装Android应用市场");
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tv_sign_invitation://邀请
                mIntent = new Intent(activity, InvitationActivity.class);
                (activity).startActivity(mIntent);
                break;
            case R.id.tv_sign_member://领取新人礼包

                // The gift request is sent only when data has loaded and FRESHGIFT is "0".
                if (mSign != null) {
                    if (mSign.getDATA().getFRESHGIFT().equals("0"))
                        freshGitt();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Claims the comment reward after the store page opens, with the same signing, error toast and
     * refresh as the other claims.
     */
    public void addCommentFuli() {
        getUID();
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.addCommentFuli("FUZHU_ANDROID", "" + time, UID, "POST", "http://a.reader.example/app/user/addCommentFuli");

        RxHttpUtils
                .createApi(ApiService.class)
                .addCommentFuli("FUZHU_ANDROID", time, sign, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean result) {
                        if (result.getRETCODE() == 200) {
                            if (result.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "领取成功！");
                                signInfo();
                            } else {
                                // An empty STRRESULT is not shown, so a refusal without text
                                // passes silently.
                                if(!result.getDATA().getSTRRESULT().equals(""))
                                    UIUtils.showToast(activity, result.getDATA().getSTRRESULT());
                            }
                        }
                    }
                });
    }

    /**
     * Claims the new-member gift under the fixed type "freshMemberA" with the usual signing.
     */
    public void freshGitt() {
        getUID();
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.freshGitt("FUZHU_ANDROID", "" + time, UID, "freshMemberA", "POST", "http://a.reader.example/app/user/freshGift");

        RxHttpUtils
                .createApi(ApiService.class)
                .freshGitt("FUZHU_ANDROID", time, sign, UID, token, "freshMemberA", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TokenLogOnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(TokenLogOnBean result) {
                        // Any 200 reply reloads through signInfo whatever its RESULT field, and no
                        // toast is shown either way.
                        if (result.getRETCODE() == 200) {
                            signInfo();
                        }
                    }
                });
    }

    /**
     * Opens a new DatabaseHelper on each call and reads every row of the person table; the loop
     * keeps the values of the last row, and with no rows UID and token keep whatever they held
     * before.
     */
    private void getUID() {
        DatabaseHelper mDbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            // Appending "" turns a null Token column into the text "null" rather than a null
            // reference.
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        // Cursor and database are closed on each call, since every call opens its own.
        cursor.close();
        db.close();
        // The login preference overrides the table: unless is_user_login_showed is true, both are
        // sent as "0", so a row left in the table is not used while logged out.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
