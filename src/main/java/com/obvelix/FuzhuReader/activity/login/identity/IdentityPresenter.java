/*
 * Requests an SMS code for an account and then, depending on the flow type, either opens
 * NewPassActivity with the phone and code or sends an account-cancel request itself. Both network
 * calls sign their parameters with SignatureUtil using the current time, build ApiService through
 * RxHttpUtils, switch schedulers and report results as toasts. Before the cancel request, getUID
 * loads UID and token from the local person table into fields that userAnnul reads. The repetition
 * flag drops further SMS requests until the pending one answers.
 */
package com.obvelix.FuzhuReader.activity.login.identity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.login.newpass.NewPassActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.bean.WechatBindBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.LoadingDialog;

public class IdentityPresenter implements IdentityModel.Presenter{
    /**
     * Filled by getUID together with UID; only userAnnul's request reads it.
     */
    private String token;
    private DatabaseHelper dbHelper ;
    private IdentityModel.View mView;
    private Activity activity;
    private Intent mIntent = new Intent();
    private LoadingDialog dialog;
    private String UID ;
    /**
     * True while no SMS request is pending; getSMSCode clears it and both callbacks set it back,
     * so taps during a pending request are silently ignored.
     */
    boolean repetition;

    public IdentityPresenter(IdentityModel.View mView, Activity activity) {
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        repetition = true;
        this.mView = mView;
        this.activity = activity;
    }


    @Override
    public void getSMSCode(String account,String dcode,String cheack) {
        if (repetition) {
            repetition = false;
            final long time = System.currentTimeMillis();
            // The signature covers the same time, account, dcode and cheack values sent in the
            // request below, plus the method GET and the endpoint.
            String sign = SignatureUtil.getSMSCode("FUZHU_ANDROID", time + "", account,dcode,cheack, "GET", "http://api.reader.example/app/sso/getSMSCode");
            RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                    .getSMSCode("FUZHU_ANDROID", time, sign, account,dcode,cheack, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<PhoneLoginBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // Re-arm the guard on failure too; otherwise no further code could
                            // ever be requested.
                            repetition = true;
                            UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(PhoneLoginBean bean) {
                            repetition = true;
                            // A null bean or any RETCODE other than 200 shows no message and does
                            // not start the countdown.
                            if (bean != null && bean.getRETCODE() == 200) {
                                UIUtils.showToast(activity, "验证码发送成功");
                                mView.startCountDown();
                            }
                        }
                    });
        }
    }

    @Override
    public void startNewPhone(String cheack, String account, String code,String types) {
        // When cheack still equals the get-code prompt text, the method only shows a toast and
        // returns.
        if (cheack.equals("获取验证码")) {
            UIUtils.showToast(activity,"未获取验证码！");
            return;
        }
        // types selects the flow: "xiugaimima" forwards phone and code to NewPassActivity with
        // request code 100, "jiebang" cancels here, and any other value does nothing.
        if (types.equals("xiugaimima")) {
            mIntent = new Intent(activity,NewPassActivity.class);
            mIntent.putExtra("phone",account);
            mIntent.putExtra("code",code);
            activity.startActivityForResult(mIntent, 100);
        }else if(types.equals("jiebang")){
            // Not cancelable, so the dialog stays until a userAnnul callback dismisses it;
            // userAnnul relies on this field having been set.
            dialog = new LoadingDialog(activity,R.layout.view_tips_loading);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            userAnnul(account, code);
        }
    }
    /**
     * P_NO is the phone and SchoolCode the code passed from startNewPhone. UID and token are
     * loaded first, then UID, phone, "86" and the code are signed with the time and sent together
     * with the token.
     */
    public void userAnnul(String P_NO, String SchoolCode){
        getUID();
        final long time=System.currentTimeMillis();
        String sign = SignatureUtil.userAnnul("FUZHU_ANDROID", time+"",UID,P_NO,"86",SchoolCode,"GET", "http://api.reader.example/app/sso/userAnnul");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .userAnnul("FUZHU_ANDROID", time, sign, UID,token,P_NO,"86",SchoolCode, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Dismissed in both callbacks so the non-cancelable dialog never stays on
                        // screen.
                        dialog.dismiss();
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(WechatBindBean bean) {
                        dialog.dismiss();
                        // Each known RESULT maps to a toast; only "TRUE" sets result 100 and
                        // finishes. A null or unrecognised RESULT leaves the screen open with no
                        // message.
                        if (bean.getDATA().getRESULT() != null){
                            if (bean.getDATA().getRESULT().equals("TRUE")){
                                UIUtils.showToast(activity,"注销成功！");
                                activity.setResult(100);
                                activity.finish();
                            }else if (bean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity,"注销失败，稍后再试！");
                            }  else if (bean.getDATA().getRESULT().equals("NOTACTIVE")) {
                                UIUtils.showToast(activity,"需要先绑定手机才能解绑！");
                            }else if (bean.getDATA().getRESULT().equals("AUTHORFORBID")) {
                                UIUtils.showToast(activity,"非签约作者请先锁定所有作品！");
                            }else if (bean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(activity,"验证码错误！");
                            }
                        }
                    }
                });
    }
    /**
     * Each row overwrites the previous one, so the last row of person wins. If the
     * is_user_login_showed preference is false, both values are forced to "0". With no rows and
     * the preference true, the fields keep whatever they held before.
     */
    private void getUID(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person",null);
        while (cursor.moveToNext()){
            UID = ""+
                    cursor.getString(cursor.getColumnIndex("UID"));
            token = ""+
                    cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed",false)) {
            UID = "0";
            token = "0";
        }
    }

}
