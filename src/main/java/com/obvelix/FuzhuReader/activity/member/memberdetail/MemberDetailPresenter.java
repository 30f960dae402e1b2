/*
 * Fetches one page of the membership log for the detail list. Each call reloads UID and token from
 * SQLite, signs the request together with the offset pn, and sends it through RxHttpUtils. A 200
 * reply goes to the view's refresh. An error or any other code ends the loading state through
 * setFinishRefresh(true).
 */
package com.obvelix.FuzhuReader.activity.member.memberdetail;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.MemberLogBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class MemberDetailPresenter implements MemberDetailModel.Presenter {

    private MemberDetailModel.View mView;
    private Activity activity;

    private String UID;
    private String token;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());//数据库管理类

    public MemberDetailPresenter(MemberDetailModel.View view, Activity ativity) {
        mView = view;
        this.activity = ativity;
    }

    /**
     * 会员明细 服务器
     */
    @Override
    public void memberLog(String pn) {

        // Runs before signing, so each page request uses the current login state.
        getUID();

        long date = System.currentTimeMillis();
        // pn is signed as well as sent, so the offset text must match in both places.
        String sign = SignatureUtil.memberLog("FUZHU_ANDROID", date + "", UID, pn, "GET", "http://api.reader.example/app/user/memberLog");

        RxHttpUtils.createApi(ApiService.class).memberLog(
                "FUZHU_ANDROID",
                date,
                sign,
                UID,
                token,
                pn,
                UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity),
                UIUtils.getAndroidId(activity)
        ).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<MemberLogBean>() {
            @Override
            protected void onError(String errorMsg) {
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                // Ends the load-more spinner and leaves load-more enabled; the offset is
                // recomputed from the row count on the next attempt.
                mView.setFinishRefresh(true);
            }

            @Override
            protected void onSuccess(MemberLogBean mBean) {

                if (mBean.getRETCODE() == 200) {

                    mView.refresh(mBean);
                } else {
                    // Handled the same way as an error, but without a toast.
                    mView.setFinishRefresh(true);
                }
            }
        });
    }


    /**
     * SQLite 读取数据
     */
    private void getUID() {

        // Same read as in MemberPresenter: the last row of person wins, and with no rows the
        // fields keep their previous values, null at first.
        SQLiteDatabase sqlDb = dbHelper.getWritableDatabase();
        Cursor c = sqlDb.rawQuery("select * from person", null);
        while (c.moveToNext()) {

            UID = "" + c.getString(c.getColumnIndex("UID"));
            token = "" + c.getString(c.getColumnIndex("Token"));
        }
        c.close();
        sqlDb.close();
        // A false login flag replaces the read values with "0" and "0".
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }

    }

}
