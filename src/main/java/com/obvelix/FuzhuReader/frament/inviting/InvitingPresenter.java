/*
 * Fetches pages of the invite list for the invite screen and opens the invitation page on click.
 * inviteList first reloads UID and token from the local person table and the login preference, and
 * a UID of "0" skips the request entirely. Otherwise it signs the request with the current time
 * and calls the API. The bean goes to the view on RETCODE 200, and any other code or a network
 * error only ends the loading state.
 */
package com.obvelix.FuzhuReader.frament.inviting;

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
import com.obvelix.FuzhuReader.bean.InviteListBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class InvitingPresenter implements InvitingModel.Presenter {

    private DatabaseHelper dbHelper;
    private InvitingModel.View mView;
    private Activity activity;

    private String UID, token;

    private Intent mIntent = new Intent();

    public InvitingPresenter(InvitingModel.View mView, Activity activity){
        this.mView = mView;
        this.activity = activity;
        // The helper is built on the application context rather than the activity, and each getUID
        // call opens and closes a database from it.
        dbHelper = new DatabaseHelper(UIUtils.getContext());
    }

    @Override
    public void inviteList(String pn) {
        getUID();
        if (!UID.equals("0")) {

            // The same timestamp goes into both the signature and the request, so the two values
            // match.
            long time = System.currentTimeMillis();
            String verify = SignatureUtil.inviteList("FUZHU_ANDROID", "" + time, UID, pn, "GET", "http://a.reader.example/app/user/inviteList");

            RxHttpUtils
                    .createApi(ApiService.class)
                    .inviteList("FUZHU_ANDROID", time, verify, UID, token, pn, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<InviteListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity,"网络正忙，请稍后再试！");
                            // Passing true keeps load-more enabled, so the user can try the same
                            // page again after the toast.
                            mView.setFinishRefresh(true);
                        }

                        @Override
                        protected void onSuccess(InviteListBean mData) {
                            // Only RETCODE 200 reaches the view. Other codes only end the loading,
                            // without a message.
                            if (mData.getRETCODE() == 200) {
                                mView.refresh(mData);
                            } else {
                                mView.setFinishRefresh(true);
                            }
                        }
                    });
        }
    }
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.friend_login:
                // Only friend_login is handled; clicks on any other view do nothing.
                mIntent = new Intent(activity, InvitationActivity.class);
                activity.startActivity(mIntent);
                break;

        }
    }


    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();;
        Cursor csr = db.rawQuery("select * from person", null);
        //遍历cursor对象
        while (csr.moveToNext()) {
            UID = csr.getString(csr.getColumnIndex("UID")) + "";
            token = csr.getString(csr.getColumnIndex("Token")) + "";
        }
        csr.close();
        db.close();

        // Without the login flag both values are forced to "0", which makes inviteList send
        // nothing.
        if(!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false))
        {
            UID="0";
            token="0";
        }

    }
}
