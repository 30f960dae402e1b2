/*
 * Drives the exchange fragment. changeTask loads the options and the remaining soybean count,
 * hdChange checks that count locally and then submits the chosen task type, and onViewClick opens
 * the member page from the header. Both network calls read the user id and token from the local
 * person table, or use guest "0" values, then sign the request and answer through the view
 * asynchronously. hdChange reads the balance from the last changeTask reply, so a load must have
 * succeeded before an exchange. A successful exchange runs changeTask again, which refreshes the
 * balance and clears the selection.
 */
package com.obvelix.FuzhuReader.frament.soybeanexchange;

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
import com.obvelix.FuzhuReader.activity.member.memberinterests.MemberInterestsActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.ChangeTaskBean;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class SoybeanExchangePresenter implements SoybeanExchangeModel.Presenter {
    private SoybeanExchangeModel.View mView;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private Activity activity;
    private String UID, token;
    private List<ChangeTaskBean.DATABean.TASKLISTBEAN> mList;
    /**
     * Set on every changeTask reply, including replies that are not RETCODE 200, and read by
     * hdChange for the balance.
     */
    private ChangeTaskBean mChangeTaskBean;
    private Intent mIntent = new Intent();

    public SoybeanExchangePresenter(SoybeanExchangeModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
        mList = new ArrayList<>();
    }


    @Override
    public void changeTask() {
        getUID();
        // Disables the button while the list loads. An error enables it again, but a reply that is
        // not 200 leaves it disabled.
        mView.setClickable(false);
        long timeSpan = System.currentTimeMillis();
        // Signs with the action name "changeTask" and the hdChange URL, using the same timestamp
        // that is sent with the request.
        String signature = SignatureUtil.changeTask("FUZHU_ANDROID", timeSpan + "", "changeTask", UID, "POST", "http://api.reader.example/app/user/hdChange");
        RxHttpUtils.createApi(ApiService.class).changeTask("FUZHU_ANDROID", timeSpan, signature, UID, token, "changeTask", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ChangeTaskBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mView.setClickable(true);
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(ChangeTaskBean bean) {
                        mChangeTaskBean = bean;
                        if (mChangeTaskBean.getRETCODE() == 200) {
                            mView.refresh(mChangeTaskBean);
                            mList.clear();
                            for (int i = 0; i < bean.getDATA().getTASKLIST().size(); i++) {
                                mList.add(new ChangeTaskBean.DATABean.TASKLISTBEAN(bean.getDATA().getTASKLIST().get(i).getBALANCENUM(),
                                        bean.getDATA().getTASKLIST().get(i).getREMARK(),
                                        bean.getDATA().getTASKLIST().get(i).getTASKTYPE(), 0));
                            }
                        }
                    }
                });
    }

    @Override
    public void hdChange(String num, String taskType) {
        mView.setClickable(false);
        getUID();
        // Both strings are parsed as int, so a non-numeric value throws NumberFormatException.
        // Example: a balance of 50 and a cost of 30 go on to the request; a balance of 20 and a
        // cost of 30 show the toast and enable the button again.
        if (Integer.parseInt(mChangeTaskBean.getDATA().getRESTHUANGDOU()) < Integer.parseInt(num)) {
            UIUtils.showToast(activity, "黄豆余额不足，无法兑换!");
            mView.setClickable(true);
        } else {
            long timeSpan = System.currentTimeMillis();
            // Signed the same way as changeTask, but with the task type in place of the action
            // name.
            String signature = SignatureUtil.changeTask("FUZHU_ANDROID", timeSpan + "", taskType, UID, "POST", "http://api.reader.example/app/user/hdChange");
            RxHttpUtils.createApi(ApiService.class).hdChange("FUZHU_ANDROID", timeSpan, signature, UID, token, taskType, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<TokenLogOnBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            mView.setClickable(true);
                        }

                        @Override
                        protected void onSuccess(TokenLogOnBean bean) {
                            // The button is enabled on any reply. Only RETCODE 200 shows the
                            // server's message, and only RESULT "TRUE" reloads the options.
                            mView.setClickable(true);
                            if (bean.getRETCODE() == 200) {
                                if (bean.getDATA().getRESULT().equals("TRUE")) {
                                    UIUtils.showToast(activity, bean.getDATA().getSTRRESULT());
                                    // The reload disables the button again and, through refresh,
                                    // clears the selection and updates the balance.
                                    changeTask();
                                } else {
                                    UIUtils.showToast(activity, bean.getDATA().getSTRRESULT());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewClick(View v) {
        // Only the header's id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.head_soybean_exchange:
                mIntent = new Intent(activity, MemberInterestsActivity.class);
                activity.startActivity(mIntent);
                break;
        }
    }

    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Each row overwrites the pair, so the last row wins. An empty table leaves the previous
        // values, which are null on the first call.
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
