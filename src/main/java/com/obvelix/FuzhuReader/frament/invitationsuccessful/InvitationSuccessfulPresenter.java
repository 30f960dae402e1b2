/*
 * Loads pages of accepted invitations for the logged-in user and opens the invitation screen on
 * demand. inviteList first reads the stored UID and token through getUID. It then signs and sends
 * the request and reports back to the view through refresh or setFinishRefresh. getUID fills the
 * UID and token fields before each request, so they hold the values from the most recent read.
 */
package com.obvelix.FuzhuReader.frament.invitationsuccessful;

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
import com.obvelix.FuzhuReader.activity.invitation.InvitationActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AcceptListBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class InvitationSuccessfulPresenter implements InvitationSuccessfulModel.Presenter {
    private Activity activity;
    private InvitationSuccessfulModel.View mView;
    private String UID;
    private String token;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private Intent mIntent = new Intent();

    public InvitationSuccessfulPresenter(InvitationSuccessfulModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void inviteList(String pn) {
        getUID();
        // A logged-out user sends no request, and the view gets no callback.
        if (!UID.equals("0")) {
            // The same timestamp goes into both the signature and the request, so both must come
            // from this one value.
            long timestamp = System.currentTimeMillis();
            String signature = SignatureUtil.inviteList("FUZHU_ANDROID", timestamp + "", UID, pn, "GET", "http://api.reader.example/app/user/acceptList");
            RxHttpUtils.createApi(ApiService.class).acceptList("FUZHU_ANDROID", timestamp, signature, UID, token, pn, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity)).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<AcceptListBean>() {
                @Override
                protected void onError(String errorMsg) {
                    UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    // The error path passes true to setFinishRefresh, the same flag a full page
                    // produces.
                    mView.setFinishRefresh(true);
                }

                @Override
                protected void onSuccess(AcceptListBean bookListBean) {
                    // Only RETCODE 200 reaches the view. Other codes only end the loading, and
                    // network errors also show a toast.
                    if (bookListBean.getRETCODE() == 200) {
                        mView.refresh(bookListBean);
                    } else {
                        mView.setFinishRefresh(true);
                    }
                }
            });
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.friend_login:
                // Only the friend_login id is handled. Other views fall through the switch and do
                // nothing.
                mIntent = new Intent(activity, InvitationActivity.class);
                activity.startActivity(mIntent);
        }
    }

    // Reads the stored login; UID and token are "0" when the user is not logged in
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // With several rows, the last one read wins. With no rows, UID and token keep their
        // earlier values.
        while (cursor.moveToNext()) {
            // Appending empty text turns a null column into the text "null".
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // The login flag overrides the table, so a stored row still counts as logged out when the
        // flag is false.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
