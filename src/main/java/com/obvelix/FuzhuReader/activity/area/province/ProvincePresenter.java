/*
 * Fetches one country's provinces and, when a row is tapped, starts the city screen with the
 * country and the chosen province. getUserProvince reads UID and token from the local person
 * table, then signs and sends the request. It stores the reply and passes it to the view when
 * RETCODE is 200. onItemClick works from that stored reply, so taps before any reply arrives do
 * nothing.
 */
package com.obvelix.FuzhuReader.activity.area.province;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.area.city.CityActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.ProvinceBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ProvincePresenter implements ProvinceModel.Presenter {
    private Activity activity;
    private ProvinceModel.View mView;
    /**
     * Latest reply, kept even when its RETCODE is not 200.
     */
    private ProvinceBean mProvinceBean;

    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());

    private Intent mIntent = new Intent();

    private String countryID;
    private String countryName;
    private String UID;
    private String token;

    public ProvincePresenter(ProvinceModel.View mView, Activity activity, String countryID, String countryName) {
        this.mView = mView;
        this.activity = activity;
        this.countryID = countryID;
        this.countryName = countryName;
    }

    @Override
    public void getUserProvince() {

        getUID();

        long timestamp = System.currentTimeMillis();
        // The timestamp goes both into the signature and into the request, so both must use this
        // single value.
        String accountString = SignatureUtil.getUserCountry("FUZHU_ANDROID", timestamp + "", UID, "getUserProvince", "POST", "http://a.reader.example/app/sso/editUserLocation");

        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .getUserProvince("FUZHU_ANDROID", timestamp, accountString, UID, "getUserProvince", countryID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProvinceBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(ProvinceBean ProvinceBean) {
                        mProvinceBean = ProvinceBean;
                        // Other RETCODEs leave the reply stored but not shown; taps can still
                        // index into it.
                        if (mProvinceBean.getRETCODE() == 200) {
                            mView.notifyDataSetChanged(mProvinceBean);
                        } else {
                            UIUtils.showToast(activity, "服务器正忙！");
                        }
                    }
                });

    }

    @Override
    public void onItemClick(int position) {
        if (mProvinceBean != null) {
            // Position 0 is the list header. For example, tapping position 2 passes on the second
            // province, at list index 1.
            if (position != 0) {
                // A new intent is built for each tap, so no extras carry over from an earlier
                // pick.
                mIntent = new Intent(activity, CityActivity.class);
                mIntent.putExtra("countryID", countryID);
                mIntent.putExtra("countryName", countryName);

                mIntent.putExtra("provinceID", mProvinceBean.getDATA().getPROVINCELIST().get(position - 1).getPROVINCEID());
                mIntent.putExtra("provinceName", mProvinceBean.getDATA().getPROVINCELIST().get(position - 1).getPROVINCENAME());
                activity.startActivity(mIntent);
            }
        }
    }

    // 从数据库获取用户UID和token
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // The last row wins; with no rows the fields keep their earlier values, and a null column
        // becomes the text "null".
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();

        // Without the login flag, UID and token are both sent as "0".
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
