/*
 * Loads the cities of the province given at construction and opens the district screen for a
 * tapped city. Before each load it refreshes UID and token from the local person table, and uses
 * "0" for both when the user is not logged in. It then sends a signed POST with a fresh timestamp.
 * The last reply is kept in mCityBean so onItemClick can map a row to a city.
 */
package com.obvelix.FuzhuReader.activity.area.city;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.area.district.DistrictActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.CityBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class CityPresenter implements CityModel.Presenter {


    private Activity activity;
    private CityBean mCityBean;
    private Intent mIntent = new Intent();
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private String UID;
    private String token;
    private CityModel.View mView;

    /**
     * Country and province values from the intent, sent with the request and passed on to the
     * district screen.
     */
    private String countryID;
    private String countryName;
    private String provinceID;
    private String provinceName;


    public CityPresenter(CityModel.View view, Activity mActivity, String countryID, String countryName, String provinceID, String provinceName) {

        this.mView = view;
        this.activity = mActivity;

        this.countryID = countryID;
        this.countryName = countryName;
        this.provinceID = provinceID;
        this.provinceName = provinceName;

    }

    /**
     * 读取省份下面的市
     */
    public void getUserCity() {

        getUID();

        // One timestamp feeds both the signature and the request.
        long channelSecret = System.currentTimeMillis();

        String updataSign = SignatureUtil.getUserCountry("FUZHU_ANDROID", "" + channelSecret, UID, "getUserCity", "POST", "http://api.server.example/app/sso/editUserLocation");

        ApiService api = RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.server.example", ApiService.class),
                        "http://api.server.example",
                        ApiService.class);
        // The request is scoped by countryID and provinceID; the names are not sent.
        api
                .getUserCity("FUZHU_ANDROID", channelSecret, updataSign, UID, "getUserCity", countryID, provinceID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CityBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(CityBean cityBean) {

                        // Stored before the RETCODE check, so a failed reply still replaces the
                        // data that onItemClick reads.
                        mCityBean = cityBean;

                        if (mCityBean.getRETCODE() == 200) {
                            mView.notifyDataSetChanged(mCityBean);
                        } else {
                            UIUtils.showToast(activity, "服务器正忙！");
                        }
                    }
                });

    }


    /**
     * 进入区
     */
    @Override
    public void onItemClick(int position) {

        // Position 0 is the hidden header, so position p maps to CITYLIST index p - 1; for
        // example, position 1 opens the first city. Taps before the first reply arrives do
        // nothing.
        if (mCityBean != null && position > 0) {

            mIntent = new Intent(activity, DistrictActivity.class);

            // The country and province extras are passed on unchanged, so the district screen has
            // the full path.
            mIntent.putExtra("countryID", countryID);
            mIntent.putExtra("countryName", countryName);
            mIntent.putExtra("provinceID", provinceID);
            mIntent.putExtra("provinceName", provinceName);

            mIntent.putExtra("cityID", mCityBean.getDATA().getCITYLIST().get(position - 1).getCITYID());
            mIntent.putExtra("cityName", mCityBean.getDATA().getCITYLIST().get(position - 1).getCITYNAME());

            activity.startActivity(mIntent);

        }


    }


    /**
     * 获取用户凭证
     */
    private void getUID() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from person", null);

        // The last row of the person table wins. An empty table leaves the previous UID and token,
        // and a null column becomes the text "null".
        while (cursor.moveToNext()) {


            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));

        }

        cursor.close();

        db.close();


        // When the login flag is false, both credentials are set to "0" whatever the table held.
        if (!preferences.getlogin(UIUtils.getContext(), ("is_user_login_showed"), false)) {


            // 没有登录情况下
            UID = "0";
            token = "0";

        }


    }

}
