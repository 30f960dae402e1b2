/*
 * Turns eye-icon clicks into mask toggles on the view and submits password changes. A submit first
 * loads UID and token from the local person table through getUID, signs UID, phone, DCODE and code
 * with the current time, and sends them with the new password through RxHttpUtils. The server's
 * RESULT decides the toast and whether the activity finishes with RESULT_OK.
 */
package com.obvelix.FuzhuReader.activity.login.newpass;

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
import com.obvelix.FuzhuReader.bean.editUserPhoneBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class NewPassPresenter implements NewPassModel.Presenter{
    private String token;

    private NewPassModel.View mView;
    private Activity activity;
    private String UID;
    private DatabaseHelper dbHelper ;
    /**
     * Sent with every password change and included in its signature.
     */
    private String DCODE = "86";
    private Intent mIntent = new Intent();
    public NewPassPresenter(NewPassModel.View mView, Activity activity) {
        dbHelper= new DatabaseHelper(UIUtils.getContext());
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()){
            case  R.id.phone_password_false:
                mView.HideAndShow(false);
                break;
            case R.id.phone_password_true:
                mView.HideAndShow(true);
                break;
        }
    }

    @Override
    public void editUserPwd(String P_NO, String SchoolCode, String O_Pwd) {
        getUID();
        final long time=System.currentTimeMillis();
        String sign = SignatureUtil.editUserPwd("FUZHU_ANDROID", time+"",UID, P_NO,DCODE,SchoolCode,"POST", "http://api.reader.example/app/sso/editUserPwd");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .editUserPwd("FUZHU_ANDROID", time, sign, UID, P_NO,DCODE,SchoolCode,O_Pwd,token,UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<editUserPhoneBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(editUserPhoneBean bean) {
                        // Only RETCODE 200 with RESULT "TRUE" finishes with RESULT_OK; every other
                        // RESULT or RETCODE ends in an error toast and leaves the screen open.
                        if (bean.getRETCODE() == 200){
                            if (bean.getDATA().getRESULT().equals("TRUE")){
                                UIUtils.showToast(activity,"修改成功！");
                                activity.setResult(activity.RESULT_OK);
                                activity.finish();
                            }else if (bean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(activity,"验证码错误！");
                            }else if(bean.getDATA().getRESULT().equals("WRONGPNO")){
                                UIUtils.showToast(activity,"非本用户手机号码！");
                            }else {
                                UIUtils.showToast(activity,"服务器异常！");
                            }
                        }else {
                            UIUtils.showToast(activity,"服务器异常！");
                        }
                    }
                });
    }
    /**
     * The last row of person supplies UID and Token; when is_user_login_showed is false both
     * become "0", and with no rows the previous values remain.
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
