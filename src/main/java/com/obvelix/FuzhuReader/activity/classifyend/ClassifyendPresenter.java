/*
 * Fetches one page of books for the screen. listcooksorts reads the user id, signs the request
 * parameters with a timestamp, calls the list API through RxHttpUtils and hands the result to the
 * view. Only the reply to the latest request is delivered; older ones are ignored. Errors show a
 * busy toast and, like non-200 codes, just end the load through setLoadComp.
 */
package com.obvelix.FuzhuReader.activity.classifyend;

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

public class ClassifyendPresenter implements ClassifyendModel.Presenter {

    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private String UID, token;
    private ClassifyendModel.View mView;
    private Activity activity;
    // Counts the requests, so that a reply to one that a newer request (another filter) replaced is
    // dropped.
    private int request;

    public ClassifyendPresenter(ClassifyendModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity=activity;
    }

    @Override
    public void listcooksorts(String TN, String BTID, String TAGID, String SORTID, String START ) {

        getUID();
        // If a filter click makes request 3 while page 2 is pending, the page-2 reply compares
        // mine 2 with request 3 and is dropped.
        final int mine = ++request;

        long mTime = System.currentTimeMillis();
        // The same mTime goes into both the signature and the request, so both must use this one
        // value.
        String sign = SignatureUtil.listcommbook("FUZHU_ANDROID", "" + mTime, TN, UID, BTID, "0", TAGID, SORTID, START, "GET", "http://api.reader.example/app/list/commbooks");

        RxHttpUtils.createApi(ApiService.class)
                .listcooksorts("FUZHU_ANDROID", mTime, sign, TN, UID, BTID, "0", TAGID, SORTID, START, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ListCookbooksBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        if (mine != request) return;
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.setLoadComp();
                    }

                    @Override
                    protected void onSuccess(ListCookbooksBean bean) {
                        if (mine != request) return;

                        if (bean.getRETCODE() == 200) {
                            // Passes the book page, with SORTLIST_50 as the categories.
                            mView.BooksnotifyDataSetChanged(bean.getDATA().getKEYLIST(), bean.getDATA().getSORTLIST_50());
                        } else {
                            mView.setLoadComp();
                        }
                    }
                });
    }

    private void getUID() {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Keeps the last row's UID and Token; with no rows, they keep what they held before.
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();

        // When the login flag is unset or false, UID and token are sent as 0, whatever the table
        // holds.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }

    }

}
