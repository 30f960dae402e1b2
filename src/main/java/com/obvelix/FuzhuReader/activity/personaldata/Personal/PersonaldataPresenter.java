/*
 * Runs the personal data screen: it opens the edit screens on click, loads the user profile, sends
 * birthday and sex changes as signed requests through RxHttpUtils, and uploads a new portrait
 * through xUtils HttpUtils. Every network path first calls getUID, which fills the shared UID,
 * token, uName and Member fields from the local person table, or sets them all to "0" when the
 * login preference is off. A successful birthday or sex edit calls userInfo again, so the view
 * receives fresh data through showView. A portrait upload goes through the handler: upPortrait
 * stores the file in a field and posts a message, and handleMessage builds and sends the multipart
 * request.
 */
package com.obvelix.FuzhuReader.activity.personaldata.Personal;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.area.areahome.AreaHomeActivity;
import com.obvelix.FuzhuReader.activity.personaldata.ModifyIntroduction.ModifyIntroductionActivity;
import com.obvelix.FuzhuReader.activity.personaldata.ModifyName.ModifyNameActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.HeadIconInfo;
import com.obvelix.FuzhuReader.bean.UserInfoBean;
import com.obvelix.FuzhuReader.bean.editUserBirthdayBean;
import com.obvelix.FuzhuReader.bean.editUserSexBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.LogUtils;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.io.File;

public class PersonaldataPresenter implements PersonaldataModel.Presenter{
    private PersonaldataModel.View mView;
    private Activity activity;
    /**
     * UID starts as "0" and the other three start as null, and each getUID call overwrites all
     * four. A click in onViewClick before any network call therefore passes uID "0" and a null
     * token to the edit screen.
     */
    private String UID = "0", token, uName, Member;
    /**
     * Replaced with a new Intent on each handled click, so the instance created here is only a
     * placeholder.
     */
    private Intent mIntent = new Intent();
    /**
     * Set by upPortrait and read later in handleMessage, because the upload runs from the message
     * queue rather than inside upPortrait itself.
     */
    private File file;
    private Gson gson;

    public PersonaldataPresenter(PersonaldataModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        // createDir reads activity.getResources(), so it has to run after the activity field is
        // assigned on the line above.
        if (!UIUtils.isExists("Photo")) {
            createDir();
        }
        gson = new Gson();
    }

    @Override
    public void onViewClick(View view, Activity activity) {
        switch (view.getId()) {
            // The name and brief screens receive uID and token as extras, while the region screen
            // below is started without any extras.
            case R.id.personal_name:
                mIntent = new Intent(activity, ModifyNameActivity.class);
                mIntent.putExtra("uID", UID);
                mIntent.putExtra("token", token);
                activity.startActivity(mIntent);
                break;
            case R.id.personal_region:
                mIntent = new Intent(activity, AreaHomeActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.personal_brief:
                mIntent = new Intent(activity, ModifyIntroductionActivity.class);
                mIntent.putExtra("uID", UID);
                mIntent.putExtra("token", token);
                activity.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void userInfo() {
        // getUID has to come first because both the signature and the request parameters use UID
        // and token.
        getUID();
        long timestamp = System.currentTimeMillis();
        // One clock reading is used both as the signature input (as a string) and as the timestamp
        // parameter, so the two always carry the same value.
        String signatrue = SignatureUtil.userInfo("FUZHU_ANDROID",
                timestamp + "", UID, "GET", "http://api.reader.example/app/sso/userInfo");

        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class),
                        "http://api.reader.example", ApiService.class)
                .userInfo("FUZHU_ANDROID", timestamp, signatrue, UID, token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // A RETCODE other than 200 is dropped without a toast, and the view keeps
                        // its old data.
                        if (userInfoBean.getRETCODE() == 200) {
                            mView.showView(userInfoBean, UID);
                        }
                    }
                });
    }

    @Override
    public void editUserBirthday(String mDate) {
        //修改生日
        getUID();
        long timestamp = System.currentTimeMillis();
        String signatrue = SignatureUtil.editUserBirthday("FUZHU_ANDROID",
                timestamp + "", UID, mDate, "POST", "http://api.reader.example/app/sso/editUserBirthday");

        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class),
                        "http://api.reader.example", ApiService.class)
                .editUserBirthday("FUZHU_ANDROID", timestamp, signatrue, UID, mDate, token, UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<editUserBirthdayBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(editUserBirthdayBean userBirthdayBean) {
                        if (userBirthdayBean.getRETCODE() == 200) {
                            // RESULT "TRUE" reloads the profile and then shows a success toast.
                            // "OCCUPY" means a birthday is already stored and may not be changed.
                            // Any other RESULT, or a RETCODE other than 200, shows the server-busy
                            // message.
                            if (userBirthdayBean.getDATA().getRESULT().equals("TRUE")) {
                                userInfo();
                                UIUtils.showToast(activity, "修改成功");
                            } else if (userBirthdayBean.getDATA().getRESULT().equals("OCCUPY")) {
                                UIUtils.showToast(activity, "已有生日，不允许修改");
                            } else {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        } else {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void upPortrait(File file) {
        //更换头像
        getUID();
        this.file = file;
        handler.sendEmptyMessage(0x123);
    }

    @Override
    public void editUserSex(String Sex) {
        //修改性别
        getUID();
        long timestamp = System.currentTimeMillis();
        String signatrue = SignatureUtil.editUserSex("FUZHU_ANDROID",
                timestamp + "", UID, Sex, "POST", "http://api.reader.example/app/sso/editUserSex");

        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class),
                        "http://api.reader.example", ApiService.class)
                .editUserSex("FUZHU_ANDROID", timestamp, signatrue, UID, Sex, token, UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<editUserSexBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(editUserSexBean userSexBean) {
                        // Unlike the birthday edit, this path checks only that DATA is not null
                        // and does not look at RETCODE. When DATA is null, no toast is shown at
                        // all.
                        if (userSexBean.getDATA() != null) {
                            if (userSexBean.getDATA().getRESULT().equals("TRUE")) {
                                userInfo();
                                UIUtils.showToast(activity, "修改成功");
                            } else {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        }
                    }
                });
    }

    /**
     * Reads every row of the person table into the credential fields. If there are several rows,
     * the last one wins. If the table is empty, the fields keep their previous values. If the
     * login flag is false, all four fields become "0" whatever the table holds.
     */
    private void getUID() {
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        // 获取一个可操作的数据库
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //将数据通过Cursor获取出来
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            token = cursor.getString(cursor.getColumnIndex("Token"));
            uName = cursor.getString(cursor.getColumnIndex("UName"));
            Member = cursor.getString(cursor.getColumnIndex("Member"));
        }
        // The cursor and the database are closed before the preference check, which needs neither
        // of them.
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
            uName = "0";
            Member = "0";
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter, and handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the code posted by upPortrait is handled; any other message is ignored.
            if (msg.what == 0x123) {
                RequestParams params = new RequestParams();
                HttpUtils httpUtils = new HttpUtils();
                // The credentials are read again here, so the body uses the values current at send
                // time, not the ones read in upPortrait.
                getUID();
                //利用工具类XUtils将文件通过post请求的方式传到服务器上去
                params.addBodyParameter("uID", UID);
                params.addBodyParameter("token", token);
                params.addBodyParameter("uName", uName);
                params.addBodyParameter("aType", "20");
                // The file stored by upPortrait is sent as a multipart file part under this name.
                params.addBodyParameter("picA", file);

                httpUtils.send(HttpRequest.HttpMethod.POST,
                        "http://pic.reader.example/droid/upPortrait",
                        params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> info) {
                                String ss = info.result;
                                LogUtils.i("上传成功：" + ss);
                                // The raw response is logged before parsing. Then both a null
                                // parse result and a LOGIN value other than "TRUE" lead to the
                                // same failure toast.
                                HeadIconInfo dataBean = gson.fromJson(ss, HeadIconInfo.class);
                                if (dataBean != null) {
                                    if (dataBean.getLOGIN().equals("TRUE")) {
                                        UIUtils.showToast(activity,"图片上传成功！");
                                        // Only the first URL in the returned list is passed to the
                                        // view as the new portrait.
                                        mView.showImgView(dataBean.getURL().get(0));
                                    }else{
                                        UIUtils.showToast(activity,"服务器异常，上传失败！");
                                    }
                                }else{
                                    UIUtils.showToast(activity,"服务器异常，上传失败！");
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                UIUtils.showToast(activity,"服务器异常，上传失败！");
                                LogUtils.i("上传失败：" + s);
                            }
                        });
            }
        }

    };

    /**
     * Creates FZReader/Photo under external storage only when storage is mounted. The default icon
     * is saved in either case.
     */
    public void createDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {

            String dir = Environment.getExternalStorageDirectory().getPath()
                    + "/FZReader/Photo";
            File fl = new File(dir);

            if (!fl.exists()) {
                fl.mkdirs();
            }
        }
        //保存默认头像
        UIUtils.saveBmp2Gallery(BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.ic_icon), "icon");
    }
}
