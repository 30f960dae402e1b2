/*
 * Handles the settings screen's network call and row clicks. version() requests the server version
 * and passes a successful result unchanged to the view's edition(); a failure only shows a
 * server-busy toast. onViewClick routes by view id. Personal data and account rows first call
 * getUID: when logged out they start a login flow chosen by the stored login method, otherwise
 * they open the target screen. About opens directly, and update hands over to XUpdate with custom
 * parser and prompter.
 */
package com.obvelix.FuzhuReader.activity.setup;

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
import com.obvelix.FuzhuReader.UpVersion.CustomUpdateParser;
import com.obvelix.FuzhuReader.UpVersion.CustomUpdatePrompter;
import com.obvelix.FuzhuReader.activity.about.AboutActivity;
import com.obvelix.FuzhuReader.activity.accountmanagement.AccountManagementActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.personaldata.Personal.PersonaldataActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.VersionResultBean;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.xuexiang.xupdate.XUpdate;

/**
 * 版本号看网路
 */

public class SetupPresenter implements SetupModel.Presenter {
    /**
     * Replaced on every navigation; it holds only the last intent started.
     */
    private Intent mIntent = new Intent();
    private SetupModel.View mView;
    private Activity activity;
    /**
     * UID and token are refreshed by getUID before each login-dependent click.
     */
    private String UID, token, Member, uName;
    /**
     * Used for the login flow when the stored login method is "aly".
     */
    private Aly aly;

    public SetupPresenter(SetupModel.View view, Activity activity) {
        // "0" means logged out until getUID reads the database.
        UID = "0";
        this.mView = view;
        this.activity = activity;
        aly = new Aly(activity);
    }

    @Override
    public void version() {
        RxHttpUtils.createApi(ApiService.class)
                .version("FUZHU_ANDROID", "PCALL", "getFuzhuVersion")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VersionResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(VersionResultBean versionResultBean) {
                        mView.edition(versionResultBean);
                    }
                });
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.setup_personal:
                // Read again on each click so a logout or login in another screen is seen here.
                getUID();
                if (UID.equals("0")) {
                    // When logged out, the stored login method decides between the "aly" token
                    // flow and the full-screen login activity.
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity, PersonaldataActivity.class);
                    activity.startActivity(mIntent);
                }
                break;//个人资料
            case R.id.setup_account:
                getUID();
                if (UID.equals("0")) {
                    if (preferences.getLoginmethod(activity).equals("aly")) {
                        aly.logtoken();
                    } else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(activity, AccountManagementActivity.class);
                    // Request code 100; SetupActivity closes itself when this child returns result
                    // code 100.
                    activity.startActivityForResult(mIntent, 100);
                }
                break;//账户管理
            case R.id.setup_about:
                mIntent = new Intent(activity, AboutActivity.class);
                activity.startActivity(mIntent);
                break;//关于我们
            case R.id.setup_update:
                // XUpdate fetches this URL itself; CustomUpdateParser reads the response and
                // CustomUpdatePrompter shows the prompt in this activity.
                XUpdate.newBuild(activity).updateUrl("http://update.example/version/s?consumerKey=FUZHU_ANDROID&PACKINGCHANNEL=PCALL&doWhat=getFuzhuVersion")
                        .updateParser(new CustomUpdateParser()).updatePrompter(new CustomUpdatePrompter(activity)).update();
                break;//更新
        }
    }

    /**
     * 查找数据库中保存的UID、token
     */
    private void getUID() {
        // Mirrors SetupActivity.getUID but also reads Token; the last row wins and a false login
        // flag forces both to "0".
        SQLiteDatabase db = new DatabaseHelper(UIUtils.getContext()).getWritableDatabase();
        //查询获得游标
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            // Concatenating with "" turns a null Token column into the string "null".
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
