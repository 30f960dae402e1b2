/*
 * Loads the user's invite statistics and invite code from the server, and opens the share screen
 * once a code is known. Both requests first read the stored UID and token, and are skipped when
 * UID is "0". Statistics go to the view through refresh(). The code is kept in mInviteCodeBean,
 * which onViewClick() needs before it opens ShareHomeActivity. The constructor also creates the
 * FZReader/Photo folder on external storage when UIUtils reports it missing.
 */
package com.obvelix.FuzhuReader.activity.invitation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.ShareHomeActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.InviteInfoBean;
import com.obvelix.FuzhuReader.bean.inviteCodeBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.io.File;

public class InvitationlPresenter implements InvitationlModel.Presenter {
    private InvitationlModel.View mView;
    private Activity activity;
    private String UID;
    private String token;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Null until inviteCode() gets a response with RETCODE 200. It is only ever replaced, never
     * set back to null.
     */
    private inviteCodeBean mInviteCodeBean;

    public InvitationlPresenter(InvitationlModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        if(!UIUtils.isExists("Photo")){
            createDir();
        }
    }

    @Override
    public void inviteInfo() {
        getUID();
        // A UID of "0" means no login, so no request is sent and the view is left unchanged.
        if(!UID.equals("0")){
            // The same millisecond timestamp is passed to the signature and sent with the request,
            // so both describe one call.
            long time = System.currentTimeMillis();
            String api = "http://api.reader.example/app/user/inviteInfo";
            String sig = SignatureUtil.inviteInfo("FUZHU_ANDROID", time + "", UID, "GET", api);
            RxHttpUtils.createApi(ApiService.class)
                    .inviteInfo("FUZHU_ANDROID", time, sig, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<InviteInfoBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                        }

                        @Override
                        protected void onSuccess(InviteInfoBean bean) {
                            // Responses with any other RETCODE are dropped without a message; only
                            // onError shows the busy toast.
                            if (bean.getRETCODE() == 200) {
                                mView.refresh(bean);
                            }
                        }
                    });
        }

    }



    public void inviteCode() {
        getUID();
        if(!UID.equals("0")){
            long time = System.currentTimeMillis();
            String api = "http://api.reader.example/app/user/inviteCode";
            // The signature uses the same helper as inviteInfo, but with "POST" and this
            // endpoint's URL.
            String sig = SignatureUtil.inviteInfo("FUZHU_ANDROID", time + "", UID, "POST", api);
            RxHttpUtils.createApi(ApiService.class)
                    .inviteCode("FUZHU_ANDROID", time, sig, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<inviteCodeBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, "网络正忙，请稍后再试！");
                        }

                        @Override
                        protected void onSuccess(inviteCodeBean bean) {
                            // Only a 200 response stores the code; otherwise any earlier code
                            // stays.
                            if (bean.getRETCODE() == 200) {
                                mInviteCodeBean = bean;
                            }
                        }
                    });
        }

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.splash_login:
                // Requires a stored code whose text is not empty; until then the tap is ignored.
                if (mInviteCodeBean != null&&mInviteCodeBean.getDATA().getINVITECODE().toString().length()>0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_icon);
                    // The app icon is decoded from resources and saved to the gallery under the
                    // name icon before the share screen opens.
                    UIUtils.saveBmp2Gallery(bitmap, "icon");
                    // ShareHomeActivity receives the user id, type "1", the invite code and the
                    // fixed share text as extras.
                    Intent login = new Intent(activity, ShareHomeActivity.class);
                    login.putExtra("uID", UID);
                    login.putExtra("type","1");
                    login.putExtra("invitecode", mInviteCodeBean.getDATA().getINVITECODE());
                    login.putExtra("content","海量小说 永久免费 甜宠、虐恋，我们可能比你更懂你~");
                    activity.startActivity(login);
                }
                break;
        }
    }

    /**
     * Loops over every person row, so the last row wins, and a false login preference resets UID
     * and token to "0". When the table has no rows, UID and token keep their earlier values.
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
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

    public void createDir(){
        // The folder is created only when external storage is mounted. mkdirs() also creates the
        // parent FZReader folder if it is missing.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) { // 判断sdcard是否已挂载
            String parentPath = Environment.getExternalStorageDirectory().getPath()+"/FZReader/Photo";
            File destDir = new File(parentPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
    }
}
