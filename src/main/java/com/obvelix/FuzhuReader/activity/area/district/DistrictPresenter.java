/*
 * Loads a city's districts from the server, tracks which one the user tapped, and sends the chosen
 * country, province, city and district back as the user's location. getUserDistrict reads UID and
 * token from the local person table, signs and sends the request, then stores the DistrictBean and
 * pushes it to the view on a 200 reply. onItemClick marks one row in that stored bean and
 * remembers its name. editUserLocation reuses the stored UID, token and district name, so it
 * depends on an earlier getUserDistrict and, for the district, an earlier tap. A successful save
 * finishes the area, province and city screens and then this one.
 */
package com.obvelix.FuzhuReader.activity.area.district;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.area.areahome.AreaHomeActivity;
import com.obvelix.FuzhuReader.activity.area.city.CityActivity;
import com.obvelix.FuzhuReader.activity.area.province.ProvinceActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.DistrictBean;
import com.obvelix.FuzhuReader.bean.EditSysLocationBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class DistrictPresenter implements DistrictModel.Presenter {
    private Activity activity;
    private DistrictModel.View mView;
    /**
     * Latest reply from getUserDistrict, stored whether or not its RETCODE is 200; onItemClick
     * reads and marks rows in it.
     */
    private DistrictBean mDistrictBean;

    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());

    private String countryID;
    private String countryName;
    private String provinceID;
    private String provinceName;
    private String cityID;
    private String cityName;
    /**
     * Name of the tapped district. It stays null until onItemClick picks a row, and it is sent in
     * two parameters of the save request.
     */
    private String districtName;
    /**
     * Set only by getUID, so UID and token stay null until getUserDistrict has run at least once.
     */
    private String UID;
    private String token;

    public DistrictPresenter(DistrictModel.View mView, Activity at, String countryID, String countryName, String provinceID, String provinceName, String cityID, String cityName) {
        this.mView = mView;
        this.activity = at;
        this.countryID = countryID;
        this.countryName = countryName;
        this.provinceID = provinceID;
        this.provinceName = provinceName;
        this.cityID = cityID;
        this.cityName = cityName;
    }

    @Override
    public void getUserDistrict() {

        getUID();

        long timestamp = System.currentTimeMillis();
        // The signature covers the client id, the timestamp as text, UID, the action name, the
        // method and a URL. The same timestamp is also sent as a request parameter, so both must
        // come from this one value.
        String accountString = SignatureUtil.getUserCountry("FUZHU_ANDROID", timestamp + "", UID, "getUserDistrict", "POST", "http://a.reader.example/app/sso/editUserLocation");

        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .getUserDistrict("FUZHU_ANDROID", timestamp, accountString, UID, "getUserDistrict", countryID, provinceID, cityID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<DistrictBean>() {
                    // A network or parsing failure only shows a toast; mDistrictBean keeps the
                    // earlier reply.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(DistrictBean DistrictBean) {
                        mDistrictBean = DistrictBean;
                        // A reply with any other RETCODE is still kept in mDistrictBean, so later
                        // taps index into its data.
                        if (mDistrictBean.getRETCODE() == 200) {
                            mView.notifyDataSetChanged(mDistrictBean);
                        } else {
                            UIUtils.showToast(activity, "服务器正忙！");
                        }
                    }
                });

    }

    @Override
    public void editUserLocation() {

        long timestamp = System.currentTimeMillis();
        // UID and token here are whatever the last getUserDistrict loaded; this method does not
        // reload them.
        String accountString = SignatureUtil.getUserCountry("FUZHU_ANDROID", timestamp + "", UID, "editUserLocation", "POST", "http://a.reader.example/app/sso/editUserLocation");

        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader.example", ApiService.class), "http://a.reader.example", ApiService.class)
                .editUserLocation("FUZHU_ANDROID", timestamp, accountString, UID, "editUserLocation", countryID, provinceID, cityID, districtName, countryName, provinceName, cityName, districtName, token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<EditSysLocationBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(EditSysLocationBean editSysLocationBean) {
                        // Success needs both RETCODE 200 and a RESULT of exactly "TRUE"; if either
                        // check fails, every screen stays open and only a toast appears.
                        if (editSysLocationBean.getRETCODE() == 200) {
                            if (editSysLocationBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "修改成功！");
                                // A screen closed before this reply has cleared its instance.
                                if (AreaHomeActivity.instance != null) {
                                    // Finishing the earlier selection screens and then this one
                                    // leaves none of the area-selection steps open after a save.
                                    AreaHomeActivity.instance.finish();
                                }
                                if (ProvinceActivity.instance != null) {
                                    ProvinceActivity.instance.finish();
                                }
                                if (CityActivity.instance != null) {
                                    CityActivity.instance.finish();
                                }
                                activity.finish();
                            } else {
                                UIUtils.showToast(activity, "服务器正忙，请稍后再试！");
                            }
                        } else {
                            UIUtils.showToast(activity, "服务器正忙，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is the list header, and taps that come before any reply has been stored are
        // ignored.
        if (mDistrictBean != null && position > 0) {
            districtName = mDistrictBean.getDATA().getDISTRICTLIST().get(position - 1).getBOROUGHNAME();
            // Clearing every flag first keeps exactly one row marked. For example, tapping
            // position 3 clears all rows, marks list index 2 and takes that row's BOROUGHNAME as
            // districtName.
            for (int i = 0; i < mDistrictBean.getDATA().getDISTRICTLIST().size(); i++) {
                mDistrictBean.getDATA().getDISTRICTLIST().get(i).setIstrue(false);
            }
            mDistrictBean.getDATA().getDISTRICTLIST().get(position - 1).setIstrue(true);
            mView.notifyDataSetChanged(mDistrictBean);
        }
    }

    // 从数据库获取用户UID和token
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Each row overwrites the one before, so with several rows the last one wins and with
            // none the fields keep their earlier values. The "" + turns a null column into the
            // text "null".
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();

        // When the login flag in preferences is false, both values are forced to "0" whatever the
        // database holds.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
