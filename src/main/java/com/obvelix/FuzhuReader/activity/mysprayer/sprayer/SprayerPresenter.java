/*
 * Fetches pages of the user's feedback sheets from the server and opens the detail or new-sheet
 * screen on clicks. Each request first reads UID and token from the local person table and skips
 * the call when the login preference is off. Each page is copied into sheetlistBeanList as well as
 * handed to the view, so positions reported by the view can be resolved here. A failed request
 * shows a toast and ends the load state with load-more left on.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayer;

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
import com.obvelix.FuzhuReader.activity.mysprayer.newsprayer.NewSprayerActivity;
import com.obvelix.FuzhuReader.activity.mysprayer.sprayerdetail.SprayerDetailActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.SprayerListBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class SprayerPresenter implements SprayerModel.Presenter {
    private SprayerModel.View mView;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private Activity activity;
    /**
     * Replaced on each click with an intent for the target screen.
     */
    private Intent mIntent = new Intent();
    private String UID,token;
    /**
     * Mirror of the view's list; onItemClick reads from it, so it must receive the same pages in
     * the same order.
     */
    private List<SprayerListBean.SHEETLISTBean> sheetlistBeanList;
    public SprayerPresenter(SprayerModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
        sheetlistBeanList = new ArrayList<>();
    }

    @Override
    public void getSheetList(String pn) {
        getUID();
        // "0" is the logged-out marker set by getUID; no request is made and the view gets no
        // callback.
        if (!UID.equals("0")){
            RxHttpUtils.createApi(ApiService.class)
                    .getSheetList("FUZHU_ANDROID",UID,token,"getSheetList",pn)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<SprayerListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            mView.setFinishRefresh(true);
                        }
                        @Override
                        protected void onSuccess(SprayerListBean s) {
                            // pn is the offset string captured from this call, so "0" makes the
                            // page replace this copy, matching the view's own reset.
                            if (pn.equals("0")){
                                sheetlistBeanList.clear();
                            }
                            sheetlistBeanList.addAll(s.getSHEETLIST());
                            mView.notifyRightDataSetChanged(s.getSHEETLIST());
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int position) {
        mIntent = new Intent(activity,SprayerDetailActivity.class);
        // The id is sent as a string; the detail screen reads it back with getStringExtra("sID").
        mIntent.putExtra("sID",""+sheetlistBeanList.get(position).getSID());
        activity.startActivity(mIntent);
    }

    @Override
    public void onViewClick(View view) {
        // Only the problem button is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_sprayer_problem:
                mIntent = new Intent(activity,NewSprayerActivity.class);
                activity.startActivity(mIntent);
                break;
        }
    }

    /**
     * Reads credentials from every row of the person table, so with several rows the last one
     * wins. If the login flag stored under "is_user_login_showed" is false, both values are forced
     * to "0", which callers treat as logged out.
     */
    private void getUID(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person",null);
        while (cursor.moveToNext()) {
            // Concatenating with "" turns a null column into the text "null" rather than a null
            // reference.
            UID = cursor.getString(cursor.getColumnIndex("UID"))+"";
            token = cursor.getString(cursor.getColumnIndex("Token"))+"";
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false)){
            UID ="0";
            token = "0";
        }
    }
}
