/*
 * Carries out the reset-phone screen's actions: it opens the region picker, requests an SMS code,
 * and submits the new phone number together with the code. Each network call signs its parameters
 * with SignatureUtil using one timestamp, builds an ApiService through RxHttpUtils, and applies
 * Transformer.switchSchedulers before subscribing. reset first reads UID and token from the local
 * person table and falls back to "0" when the login preference flag is unset. Results reach the
 * user as toasts. Only a successful SMS request calls back into the view, and only a successful
 * reset closes the activity.
 */
package com.obvelix.FuzhuReader.activity.resetphone;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.login.changecountry.ChangeCountryActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.bean.editUserPhoneBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ResetPhonePresenter implements ResetPhoneModel.Presenter {
    private ResetPhoneModel.View mView;
    private Activity activity;
    private Intent mIntent = new Intent();
    private DatabaseHelper dbHelper;
    /**
     * Set by getUID on every reset call. They hold the last person row's values, or "0" when the
     * login preference flag is false.
     */
    private String UID;
    private String token;
    /**
     * Stores the latest SMS response from onSuccess; it is read only inside that callback.
     */
    private PhoneLoginBean mphoneLoginBean;

    public ResetPhonePresenter(ResetPhoneModel.View mView, Activity activity) {
        // Built with the application context, not the activity.
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void SelectRegion(String DCODE) {
        mIntent = new Intent(activity, ChangeCountryActivity.class);
        mIntent.putExtra("DCODE", DCODE);
        // Request code 55 is the value ResetPhoneActivity.onActivityResult checks for. The current
        // DCODE is sent along as an extra.
        activity.startActivityForResult(mIntent, 55);
    }

    @Override
    public void sms(String phone, String DCODE, String CCODE) {
        // An empty phone returns with no message, while an empty CCODE shows a toast asking the
        // user to choose a region first.
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        if (StringUtils.isEmpty(CCODE)) {
            UIUtils.showToast(activity, "请先选择地区号");
            return;
        }
        // The same time value goes into the signature as a string and into the request as a long,
        // so both describe the same call.
        long time = System.currentTimeMillis();
        String androidid = SignatureUtil.getSMSCode("FUZHU_ANDROID", time + "", phone, DCODE, CCODE, "GET", "http://api.reader.example/app/sso/getSMSCode");
        ApiService mApiService = RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class);
        mApiService.getSMSCode("FUZHU_ANDROID", time, androidid, phone, DCODE, CCODE, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL
                , UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PhoneLoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(PhoneLoginBean mPhoneLoginBean) {
                        mphoneLoginBean = mPhoneLoginBean;
                        if (mphoneLoginBean != null) {
                            // Only RETCODE 200 starts the view's countdown. 30006 gets its own
                            // toast and every other code gets the generic busy message. A null
                            // response shows nothing.
                            if (mphoneLoginBean.getRETCODE() == 200) {
                                UIUtils.showToast(activity, "验证码发送成功");
                                mView.startCountDown();
                            } else if (mphoneLoginBean.getRETCODE() == 30006) {
                                UIUtils.showToast(activity, "该手机号被禁用");
                            } else {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        }
                    }
                });
    }

    @Override
    public void reset(String phone, String pwd, String DCODE, String title) {
        // Must run first, because it sets UID and token, which the signature and the request below
        // both use.
        getUID();
        long time = System.currentTimeMillis();
        // The signature covers the timestamp, UID, phone, DCODE and pwd plus the method and URL.
        // token is sent in the request but is not part of the signature.
        String androidid = SignatureUtil.editUserPhone("FUZHU_ANDROID", time + "", UID, phone, DCODE, pwd, "POST", "http://api.reader.example/app/sso/editUserPhone");
        ApiService mApiService = RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class);
        mApiService.editUserPhone("FUZHU_ANDROID", time, androidid, UID, token, phone, DCODE, pwd
                , UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<editUserPhoneBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(editUserPhoneBean mBean) {
                        if (mBean.getDATA() != null) {
                            // RESULT decides which message is shown. Only "TRUE" finishes the
                            // activity, so for any other value the user stays on the screen. The
                            // title check uses the activity's empty-or-"null" rule to choose
                            // between bind and change wording.
                            switch (mBean.getDATA().getRESULT()) {
                                case "INVALID":
                                    UIUtils.showToast(activity, "验证码错误，请稍后重新获取验证码");
                                    break;
                                case "FALSE":
                                    UIUtils.showToast(activity, "处理失败，请重试!");
                                    break;
                                case "TRUE":
                                    if (title.equals("") || title.equals("null")) {
                                        UIUtils.showToast(activity, "绑定成功！");
                                    } else {
                                        UIUtils.showToast(activity, "修改成功！");
                                    }
                                    activity.finish();
                                    break;
                                case "OCCUPY":
                                    UIUtils.showToast(activity, "该手机号已经被占用!");
                                    break;
                                default:
                                    UIUtils.showToast(activity, "服务器异常，修改失败！");
                                    break;
                            }
                        } else {
                            // A response without DATA shows a failure prefix followed by the
                            // generic busy text.
                            UIUtils.showToast(activity, "修改手机号失败" + UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    /**
     * Reads every row of person and keeps the last row's UID and Token; with no rows, both fields
     * keep their earlier values. A null column becomes the string "null" because of the "" prefix.
     * The database is closed after each read. Finally, if is_user_login_showed is false, both
     * values are overridden with "0".
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
