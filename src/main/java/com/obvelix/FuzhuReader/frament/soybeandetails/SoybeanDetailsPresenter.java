/*
 * Fetches one page of soybean balance records for the details fragment. Each call reads the user
 * id and token from the local person table, or uses the guest values "0" when the login flag is
 * off. It then signs the request and sends it through RxHttpUtils. The reply arrives
 * asynchronously and goes back to the view: refresh for RETCODE 200, and setFinishRefresh(true)
 * for any other code or an error.
 */
package com.obvelix.FuzhuReader.frament.soybeandetails;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.HdBalanceBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class SoybeanDetailsPresenter implements SoybeanDetailsModel.Presenter {
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private SoybeanDetailsModel.View mView;
    private Activity activity;
    private String UID, token;

    public SoybeanDetailsPresenter(SoybeanDetailsModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    @Override
    public void hdBanlance(String pn) {
        getUID();
        // One timestamp goes into both the signature and the request, so the two carry the same
        // value.
        long timeSpan = System.currentTimeMillis();
        String signature = SignatureUtil.hdBalance("FUZHU_ANDROID", timeSpan + "", UID, pn, "GET", "http://api.reader.example/app/user/hdBalance");
        RxHttpUtils.createApi(ApiService.class).hdBalance("FUZHU_ANDROID", timeSpan, signature, UID, token, pn, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HdBalanceBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        // Passes true, the same flag a full page produces, after the server-busy
                        // toast.
                        mView.setFinishRefresh(true);
                    }

                    @Override
                    protected void onSuccess(HdBalanceBean bean) {
                        // Any other RETCODE only ends the loading and shows no toast.
                        if (bean.getRETCODE() == 200)
                            mView.refresh(bean);
                        else
                            mView.setFinishRefresh(true);
                    }
                });
    }

    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Each row overwrites UID and token, so with several rows the last one wins. With no rows
        // they keep their previous values, which are null before the first read.
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // 未登录时使用游客身份
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
