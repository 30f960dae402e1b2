/*
 * Sends the three signed server requests for the locked-group-book screen and opens the screens
 * that follow from them. Before each request, getUID reloads UID and token from the local person
 * table into shared fields. The signature is built from the header value, timestamp, UID, HTTP
 * method and endpoint, and the same values are sent with the call. Replies arrive through
 * RxHttpUtils observers on switched schedulers. booklist passes data to the view, gethdUnlock
 * reloads the list on success, and launch opens GroupDetailActivity. Any transport error shows the
 * server-busy toast.
 */
package com.obvelix.FuzhuReader.frament.groupnotunlocked;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.group.groupdetail.GroupDetailActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.bean.HdUnlockBean;
import com.obvelix.FuzhuReader.bean.LaunchBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class GroupNotUnlockedPresenter implements GroupNotUnlockedModel.Presenter {
    /**
     * The fragment; refresh is called on it only from a successful booklist reply.
     */
    private GroupNotUnlockedModel.View mView;
    private Activity activity;
    /**
     * Replaced by a new Intent on every navigation, so no extras carry over from an earlier
     * screen.
     */
    private Intent mIntent;
    private DatabaseHelper dbHelper;
    private String token;
    /**
     * UID and token are rewritten by getUID at the start of every request, so each call sends the
     * login state current at that moment.
     */
    private String UID;
    public GroupNotUnlockedPresenter(GroupNotUnlockedModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        // Built with the application context from UIUtils rather than the activity.
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        mIntent = new Intent();
    }

    @Override
    public void booklist() {
        // Must run before signing, because the signature and the request headers both use UID and
        // token.
        getUID();
        // The same timestamp goes into the signature as text and into the request as a long; if
        // two different values were taken, the signature would not match the request.
        long dateTime = System.currentTimeMillis();
        String hands = "FUZHU_ANDROID";
        String shdSign = SignatureUtil.booklist(hands, dateTime + "", UID, "GET", "http://api.reader.example/app/groupon/booklist");
        RxHttpUtils.createApi(ApiService.class)
                .booklist(
                        hands,
                        dateTime,
                        shdSign,
                        UID,
                        token,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity)
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On any request or parsing error the list is left as it was and only a
                        // generic server-busy message is shown.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookListBean bookListBean) {
                        // A reply whose RETCODE is not 200 is ignored without any message, and the
                        // view keeps its current list.
                        if (bookListBean.getRETCODE() == 200) {
                            mView.refresh(bookListBean);
                        }
                    }
                });
    }

    @Override
    public void gethdUnlock(String bID) {
        getUID();
        long dateTime = System.currentTimeMillis();
        String hands = "FUZHU_ANDROID";
        String url = "http://api.reader.example/app/user/hdUnlock";
        String chid = "unlockBook";
        // chid is fixed at "unlockBook", and it is part of both the signature and the request
        // body.
        String shdSign = SignatureUtil.hdUnlock(hands, dateTime + "", UID, bID, chid, "POST", url);
        RxHttpUtils.createApi(ApiService.class)
                .hdUnlock(
                        hands, dateTime, shdSign, UID, token, bID,chid,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity)
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HdUnlockBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(HdUnlockBean hdUnlockBean) {
                        if (hdUnlockBean.getRETCODE() == 200) {
                            // RESULT "TRUE" triggers booklist again so the fragment is refilled
                            // from the server. The server's STRRESULT message is shown whether or
                            // not RESULT is "TRUE".
                            if (hdUnlockBean.getDATA().getRESULT().equals("TRUE")) {
                                booklist();
                            }
                            UIUtils.showToast(activity, hdUnlockBean.getDATA().getSTRRESULT());
                        }else{
                            // A RETCODE other than 200 is treated like a transport error and shows
                            // the server-busy text.
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                    }
                });
    }

    @Override
    public void launch(String bID) {
        getUID();
        long dateTime = System.currentTimeMillis();
        String hands = "FUZHU_ANDROID";
        String url = "http://api.reader.example/app/groupon/launch";
        String chid = "unlockBook";
        // Uses the same signature helper and the same fixed chid as gethdUnlock; only the endpoint
        // in url differs.
        String shdSign = SignatureUtil.hdUnlock(hands, dateTime + "", UID, bID, chid, "POST", url);
        RxHttpUtils.createApi(ApiService.class)
                .launch(
                        hands, dateTime, shdSign, UID, token, bID,chid,
                        UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity)
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LaunchBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LaunchBean launchBean) {
                        if (launchBean.getRETCODE() == 200) {
                            // Both "TRUE" and "LIMIT" open the group detail screen, with GOID
                            // turned into a String under the key "goID". Any other RESULT shows
                            // the server's STRRESULT instead.
                            if (launchBean.getDATA().getRESULT().equals("TRUE") ||launchBean.getDATA().getRESULT().equals("LIMIT") ) {
                                mIntent = new Intent(activity, GroupDetailActivity.class);
                                mIntent.putExtra("goID", launchBean.getDATA().getGOID() + "");
                                activity.startActivity(mIntent);
                            }else{
                                UIUtils.showToast(activity, launchBean.getDATA().getSTRRESULT());
                            }
                        }else{
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                    }
                });
    }

    @Override
    public void startBookActivity(String bID,int mMEMBERNUM) {
        // Carries the row's KEYID as "bID", a fixed "10000" as "lmID", and the member count as an
        // int extra "MEMBERNUM".
        mIntent = new Intent(activity, BookActivity.class);
        mIntent.putExtra("bID", bID);
        mIntent.putExtra("lmID", "10000");
        mIntent.putExtra("MEMBERNUM", mMEMBERNUM);
        activity.startActivity(mIntent);
    }

    /**
     * 获取登录信息
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Every row of person is read, so the values from the last row are kept. With no rows, UID
        // and token keep whatever they held before, which is null on the first call.
        while (cursor.moveToNext()) {
            // Concatenating with an empty string turns a null column value into the text "null"
            // rather than a null reference.
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        //判断是否登录
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
