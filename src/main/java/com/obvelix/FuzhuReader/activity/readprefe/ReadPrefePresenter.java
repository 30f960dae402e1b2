/*
 * Loads and saves the user's preferred book tags. Both calls first read the user id and token from
 * the local person table through getUID. They then sign the action name with the current time and
 * send the request through RxHttpUtils with device details. Loaded tags go to the view unchanged.
 * Saving disables the submit button, turns it back on once the save ends or is skipped, and closes
 * the activity when the server reports success.
 */
package com.obvelix.FuzhuReader.activity.readprefe;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.bean.bookTypeBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ReadPrefePresenter implements ReadPrefeModel.Presenter {

    private ReadPrefeModel.View mView;
    private Activity activity;
    private DatabaseHelper dbHelper;
    private String UID;
    /**
     * Read from the same row as UID, and set to "0" together with it when not logged in.
     */
    private String token;

    public ReadPrefePresenter(ReadPrefeModel.View mView, Activity activity) {
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void getBookTag() {
        getUID();
        long timeMillis = System.currentTimeMillis();
        // The signature takes the action name and UID but not the token. Only that name differs
        // between the fetch and the save.
        String sign = SignatureUtil.bookType("FUZHU_ANDROID", timeMillis + "",
                "getBookTag", UID, "POST", "http://api.reader.example/app/user/bookType");
        RxHttpUtils.createApi(ApiService.class)
                .getBookTag("FUZHU_ANDROID", timeMillis, sign, "getBookTag", UID, token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<bookTypeBean>switchSchedulers())
                .subscribe(new CommonObserver<bookTypeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                    }


                    @Override
                    protected void onSuccess(bookTypeBean data) {
                        // Non-200 replies are dropped without notice, unlike transport errors,
                        // which show a toast.
                        if (data.getRETCODE() == 200) {
                            mView.notifyRightDataSetChanged(data);
                        }

                    }
                });
    }

    @Override
    public void addBookTag(String tagIds) {

        // Disabled before any work so taps during a save do nothing. Each branch below turns it
        // back on: the skip path at once, and the request path in either callback.
        mView.setClickable(false);
        getUID();
        // getUID yields "0" when the login flag is unset. In that case no request is sent and the
        // button is simply enabled again.
        if (UID.equals("0")) {
            mView.setClickable(true);
        } else {
            long timeMillis = System.currentTimeMillis();
            String sign = SignatureUtil.bookType("FUZHU_ANDROID", timeMillis + "",
                    "addBookTag", UID, "POST", "http://api.reader.example/app/user/bookType");
            RxHttpUtils.createApi(ApiService.class)
                    .addBookTag("FUZHU_ANDROID", timeMillis, sign, "addBookTag", tagIds, UID, token,
                            UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.<TokenLogOnBean>switchSchedulers())
                    .subscribe(new CommonObserver<TokenLogOnBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                            mView.setClickable(true);
                        }


                        @Override
                        protected void onSuccess(TokenLogOnBean data) {
                            // Enabled again before the result is checked, so the button works even
                            // when the screen stays open.
                            mView.setClickable(true);
                            if (data.getRETCODE() == 200) {
                                // The server's STRRESULT text is shown either way, and only a
                                // RESULT of "TRUE" closes the screen.
                                if (data.getDATA().getRESULT().equals("TRUE")) {
                                    UIUtils.showToast(activity, data.getDATA().getSTRRESULT());
                                    activity.finish();
                                } else {
                                    UIUtils.showToast(activity, data.getDATA().getSTRRESULT());
                                }
                            }

                        }
                    });

        }
    }

    /**
     * Same lookup as in the rank list, but it also reads the Token column. The last row wins, and
     * a null column becomes the string "null".
     */
    private void getUID(){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token =  cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        database.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
