/*
 * Sends one feedback entry to the server for the feedback screen. addSheet first reads the user
 * id, token and name from the local person table, then replaces them with "0" when the stored
 * login flag is false. It disables the send button, skips the request when the message is empty or
 * the user is logged out, and otherwise posts the entry. Each outcome re-enables the button and
 * reports the result in a toast; only a "TRUE" result closes the activity.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.newsprayer;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AuthorApplyBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class NewSprayerPresenter implements NewSprayerModel.Presenter {
    private Activity activity;
    private NewSprayerModel.View mView;
    private String UID;
    private String token;
    /**
     * Starts at "0", the same value getUID assigns when the user is logged out.
     */
    private String uName = "0";
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());

    public NewSprayerPresenter(NewSprayerModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void addSheet(String tel, String oemail, String sContent) {
        // UID is set only by getUID, so this call must come before the check below reads it.
        getUID();
        // The button stays disabled until a callback or the else branch enables it again, which
        // blocks repeat sends while a request is pending.
        mView.setClickable(false);
        // An empty message or a UID of "0" skips the network call, and the button is enabled again
        // at once.
        if (!sContent.equals("") && !UID.equals("0")) {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .addSheet("FUZHU_ANDROID", UID, token, uName, "addSheet", "20", tel, oemail, "0", sContent, "" + UIUtils.getVersionCode(activity), UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<AuthorApplyBean>() {


                        @Override
                        protected void onError(String errorMsg) {
                            // A failed request shows the server_busy string and frees the button
                            // so the user can retry.
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            mView.setClickable(true);
                        }


                        @Override
                        protected void onSuccess(AuthorApplyBean tReaderBean) {
                            mView.setClickable(true);
                            if (tReaderBean == null) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            } else {
                                // Only the exact string "TRUE" counts as success and closes the
                                // form; any other value keeps the entered text and shows a failure
                                // toast.
                                if (tReaderBean.getRESULT().equals("TRUE")) {
                                    UIUtils.showToast(activity, "发送成功！");
                                    activity.finish();
                                } else {
                                    UIUtils.showToast(activity, "发送失败！");
                                }
                            }


                        }
                    });
        } else {
            mView.setClickable(true);
        }
    }

    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Each row overwrites the previous values, so with several rows the last one is used.
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the string "null" rather than a null
            // reference.
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
            uName = cursor.getString(cursor.getColumnIndex("UName"));
        }
        // The cursor and database are closed before the login check, which needs no database
        // access.
        cursor.close();
        db.close();
        // When the login flag is false or unset, all three values become "0", so addSheet treats
        // the user as logged out and sends nothing.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
            uName = "0";
        }

    }
}
