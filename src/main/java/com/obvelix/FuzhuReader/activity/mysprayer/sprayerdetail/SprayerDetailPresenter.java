/*
 * Runs the three server calls for one feedback sheet: loading it, posting a reply and rating the
 * service. Each call first disables the view's buttons, then reads UID, token and user name from
 * the local person table. When the login flag is off, the call gives up and turns the buttons back
 * on. Every network callback re-enables the buttons before doing anything else. A successful reply
 * reloads the sheet through showSheet, a successful rating finishes the activity, and replies and
 * ratings count as done only when RESULT equals "TRUE".
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayerdetail;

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
import com.obvelix.FuzhuReader.bean.SprayerDetailBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class SprayerDetailPresenter implements SprayerDetailModel.Presenter {
    private SprayerDetailModel.View mView;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private Activity activity;
    private String UID,token,uName="0";
    public SprayerDetailPresenter(SprayerDetailModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;

    }

    @Override
    public void showSheet(String sid) {
        // Buttons are disabled first so a second tap cannot start a parallel request; every path
        // below turns them back on.
        mView.setClickable(false);
        getUID();
        // Logged out: nothing is loaded and the buttons are simply released.
        if (UID.equals("0")){
            mView.setClickable(true);
        }else {
            RxHttpUtils.createApi(ApiService.class)
                    .showSheet(UID,token,"showSheet",sid)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<SprayerDetailBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            mView.setClickable(true);
                        }
                        @Override
                        protected void onSuccess(SprayerDetailBean s) {
                            mView.setClickable(true);
                            mView.notifyRightDataSetChanged(s);
                        }
                    });
        }
    }

    @Override
    public void replySheet(String sid,String sdesc) {
        mView.setClickable(false);
        getUID();
        // An empty reply is dropped locally with no message to the user.
        if (UID.equals("0")||sdesc.equals("")){
            mView.setClickable(true);
        }else {
            RxHttpUtils.createApi(ApiService.class)
                    .replySheet(UID,token,uName,"replySheet",sid,sdesc)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<AuthorApplyBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            mView.setClickable(true);
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                        @Override
                        protected void onSuccess(AuthorApplyBean s) {
                            mView.setClickable(true);
                            // A null body is reported the same way as a server error.
                            if (s==null){
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }else {
                                if (s.getRESULT().equals("TRUE")){
                                    UIUtils.showToast(activity, "发送成功！");
                                    // Reloading makes the new reply appear; showSheet disables the
                                    // buttons again until its own request returns.
                                    showSheet(sid);
                                }else {
                                    UIUtils.showToast(activity, "发送失败！");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void showSevice(String sid,String bad) {
        mView.setClickable(false);
        getUID();
        // Logged out: the rating is not sent, and the buttons are turned back on.
        if (UID.equals("0")){
            mView.setClickable(true);
        }else {
            RxHttpUtils.createApi(ApiService.class)
                    .showSevice(UID,token,bad,sid)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<AuthorApplyBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            mView.setClickable(true);
                        }
                        @Override
                        protected void onSuccess(AuthorApplyBean s) {
                            mView.setClickable(true);
                            if (s==null){
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }else {
                                if (s.getRESULT().equals("TRUE")){
                                    UIUtils.showToast(activity, "评论成功！");
                                    // After a rating succeeds, the screen closes and returns to
                                    // the previous one.
                                    activity.finish();
                                }else {
                                    UIUtils.showToast(activity, "评论失败！");
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Reads UID, token and user name from every row of the person table, so with several rows the
     * last one wins. If the login flag is false, all three values are forced to "0", which the
     * callers treat as logged out.
     */
    private void getUID(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person",null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"))+"";
            token = cursor.getString(cursor.getColumnIndex("Token"))+"";
            uName =  cursor.getString(cursor.getColumnIndex("UName"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false)){
            UID ="0";
            token = "0";
            uName ="0";
        }
    }

}
