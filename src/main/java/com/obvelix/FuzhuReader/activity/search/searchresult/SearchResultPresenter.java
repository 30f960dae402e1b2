/*
 * Fetches one page of keyword search results from the server for the view, and closes the screen
 * on the back button. keyBooks reloads the user id from the local database, numbers the request,
 * signs it and sends it with device details. The reply is delivered on the schedulers set by
 * Transformer.switchSchedulers. Only the newest request's reply reaches the view: getKeyData on
 * success, or getFinishRefresh(true) on an error or a non-200 code.
 */
package com.obvelix.FuzhuReader.activity.search.searchresult;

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
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.KeybooksBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class SearchResultPresenter implements SearchResulthModel.Presenter {
    private SearchResulthModel.View mView;
    private Activity activity;
    private Intent mIntent = new Intent();
    /**
     * Sent as the user id, "0" when nobody is logged in; getUID rewrites it before every request.
     */
    private String UID = "0";
    // Counts the requests, so that a reply to one that a newer request (another keyword) replaced
    // is dropped.
    private int request;

    public SearchResultPresenter(SearchResulthModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // Only the back button id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_search_back:
                activity.finish();
                break;

        }
    }

    @Override
    public void keyBooks(String keyword, int pointStart) {
        getUID();
        // Captured per call. For example, if requests 1 and 2 are both in flight, the reply to 1
        // finds request equal to 2 and is ignored.
        final int mine = ++request;
        long ts = System.currentTimeMillis();
        // The signature covers the app key, the timestamp as text, the user id, the offset, the
        // method and the endpoint; the same timestamp is sent alongside it.
        String sign = SignatureUtil.keyBooks("APP_KEY_PLACEHOLDER", ts + "", UID, pointStart + "", "POST", "http://reader-api.example/app/query/keybooks");
        RxHttpUtils.createApi(ApiService.class).keyBooks("APP_KEY_PLACEHOLDER", ts, sign, UID, keyword, pointStart + "", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<KeybooksBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mine != request) return;
                        // Also ends the refresh and makes the activity step its offset back.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.getFinishRefresh(true);
                    }

                    @Override
                    protected void onSuccess(KeybooksBean bean) {
                        if (mine != request) return;
                        // A reply can arrive with a non-200 RETCODE; it is handled like an error,
                        // but without a toast.
                        if (bean.getRETCODE() == 200) {
                            mView.getKeyData(bean);
                        } else {
                            mView.getFinishRefresh(true);
                        }
                    }
                });
    }

    /**
     * Reads every row of person, so the last row read sets UID; an empty table leaves the previous
     * value. A false login flag then forces UID back to "0".
     */
    private void getUID() {
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("UID"));
            UID = name;
        }
        cursor.close();
        db.close();
        boolean is_user_login_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_user_login_showed) {
            UID = "0";
        }
    }
}
