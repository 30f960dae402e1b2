/*
 * Fetches one page of a book category from the list endpoint and reports it to the view. Each call
 * reads the user id from the local person table, signs the query parameters with a timestamp, and
 * sends them with device details. Replies to calls that a newer call has replaced are ignored.
 * Others end in BooksnotifyDataSetChanged on code 200, or in setLoadComp for any other code or an
 * error.
 */
package com.obvelix.FuzhuReader.activity.classifydetail;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ClassifyDetailPresenter implements ClassifyDetailModel.Presenter{
    private ClassifyDetailModel.View mView;
    /**
     * Used for device ids and for showing the error toast.
     */
    private Activity activity;    //创建一个数据库及其帮助器的对象
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private String UID, token;
    // Counts the requests, so that a reply to one that a newer request (another filter) replaced is
    // dropped.
    private int request;
    public ClassifyDetailPresenter(ClassifyDetailModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    @Override
    public void listcooksorts(String limit, String type, String state, String rank, String point) {
        // UID must be read first because it goes into both the signature and the query.
        getUID();
        // Captures this call's number; a later call raises request, so the replies below can tell
        // they are stale.
        final int mine = ++request;
        // The value is milliseconds since the epoch, and the same value is signed and sent.
        long secondsTime = System.currentTimeMillis();
        // The signature covers the same values the query sends, including the fixed "0" between
        // type and state, so the two calls must change together.
        String GET1 = SignatureUtil.listcommbook("FUZHU_ANDROID", secondsTime + "", limit, UID, type, "0", state, rank,
                point, "GET", "http://api.reader.example/app/list/commbooks");
        RxHttpUtils.createApi(ApiService.class)
                .listcooksorts("FUZHU_ANDROID", secondsTime, GET1, limit, UID, type, "0", state, rank, point,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<ListCookbooksBean>() {
            @Override
            protected void onError(String errorMsg) {
                // A failed stale call neither shows a toast nor touches the loading state of the
                // newer one.
                if (mine != request) return;
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                mView.setLoadComp();
            }

            @Override
            protected void onSuccess(ListCookbooksBean bean) {
                if (mine != request) return;
                // Any code other than 200 adds no books but still ends loading through
                // setLoadComp.
                if (bean.getRETCODE() == 200) {
                    mView.BooksnotifyDataSetChanged(bean.getDATA().getKEYLIST());
                }else {
                    mView.setLoadComp();
                }
            }
        });
    }
    //查询数据库获得UID和Token
    private void getUID() {
        // If several rows exist the last one wins; with no rows, UID and token keep whatever they
        // held before.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        // When the login preference is false, both values become "0" whatever the table held.
        boolean mIsUserLogin = preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false);
        if (!mIsUserLogin){
            UID="0";
            token="0";
        }
    }
}
