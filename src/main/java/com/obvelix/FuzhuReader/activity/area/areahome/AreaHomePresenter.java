/*
 * Loads the country list and saves the user's chosen area through signed POST calls to the API
 * server, and opens the province screen when a country row is tapped. Each call first refreshes
 * UID and token from the local person table, and uses "0" for both when the user is not logged in.
 * It then signs the request with a fresh timestamp. The last country reply is kept in
 * mAreaHomeBean so onItemClick can map a tapped row to a country. Results and errors are shown as
 * toasts or passed to the view.
 */
package com.obvelix.FuzhuReader.activity.area.areahome;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.area.province.ProvinceActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AreaHomeBean;
import com.obvelix.FuzhuReader.bean.EditSysLocationBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class AreaHomePresenter implements AreaHomeModel.Presenter {


    private Activity activity;
    /**
     * Holds the last country-list reply. It is null until the first reply arrives, and every later
     * reply replaces it, even one whose RETCODE is not 200.
     */
    private AreaHomeBean mAreaHomeBean;
    private Intent mIntent = new Intent();
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private String UID;
    private String token;
    private AreaHomeModel.View mView;

    public AreaHomePresenter(AreaHomeModel.View view, Activity mActivity) {
        this.mView = view;
        this.activity = mActivity;
    }


    /**
     * 保存用户选择的地区
     */
    public void editSysLocation(String countryName, String provinceName, String cityName, String districtName) {

        // Refreshes UID and token so the request carries the current login state.
        getUID();

        // All four names must be non-empty; if any one is missing, the save stops and a toast asks
        // the user to choose the area by hand.
        if (StringUtils.isEmpty(countryName) || StringUtils.isEmpty(provinceName) || StringUtils.isEmpty(cityName) || StringUtils.isEmpty(districtName)) {

            UIUtils.showToast(activity, "当前手机获取地区信息不全，暂时无法保存信息，请手动选择地区信息");


        } else {

            // The same timestamp goes into both the signature and the request, so both must use
            // this one value.
            long channelSecret = System.currentTimeMillis();

            String updataSign = SignatureUtil.getUserCountry("FUZHU_ANDROID", "" + channelSecret, UID, "editSysLocation", "POST", "http://api.server.example/app/sso/editUserLocation");

            ApiService api = RxHttpUtils
                    .createApi(UIUtils.getApiKey("http://api.server.example", ApiService.class),
                            "http://api.server.example",
                            ApiService.class);
            api
                    .editSysLocation("FUZHU_ANDROID", channelSecret, updataSign, UID, "editSysLocation", countryName, provinceName, cityName, districtName, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<EditSysLocationBean>() {

                        @Override
                        protected void onError(String errorMsg) {
                            // Any failure shows the generic server-busy string rather than
                            // errorMsg.
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(EditSysLocationBean editSysLocationBean) {

                            // Only RETCODE 200 with DATA.RESULT equal to "TRUE" counts as saved,
                            // and then the screen closes; any other reply shows the busy toast.
                            if (editSysLocationBean.getRETCODE() == 200) {
                                if (editSysLocationBean.getDATA().getRESULT().equals("TRUE")) {
                                    UIUtils.showToast(activity, "修改成功！");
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

    }


    /**
     * 获取国家列表
     */
    public void getUserCountry() {

        getUID();

        long channelSecret = System.currentTimeMillis();

        String updataSign = SignatureUtil.getUserCountry("FUZHU_ANDROID", "" + channelSecret, UID, "getUserCountry", "POST", "http://api.server.example/app/sso/editUserLocation");

        ApiService api = RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.server.example", ApiService.class),
                        "http://api.server.example",
                        ApiService.class);
        api
                .getUserCountry("FUZHU_ANDROID", channelSecret, updataSign, UID, "getUserCountry", token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AreaHomeBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(AreaHomeBean areaHomeBean) {

                        mAreaHomeBean = areaHomeBean;

                        if (mAreaHomeBean.getRETCODE() == 200) {
                            mView.notifyDataSetChanged(mAreaHomeBean);
                        } else {
                            UIUtils.showToast(activity, "服务器正忙！");
                        }
                    }
                });

    }


    /**
     * 点击国家，进入该国家下面的地区
     */
    @Override
    public void onItemClick(int position) {

        // Position 0 is the header row, so list position p maps to COUNTRYLIST index p - 1; for
        // example, tapping position 3 opens the country at index 2. Taps before the first reply
        // arrives are ignored.
        if (mAreaHomeBean != null && position != 0) {

            // Each tap builds a new intent that carries only the chosen country's ID and name.
            mIntent = new Intent(activity, ProvinceActivity.class);

            mIntent.putExtra("countryID", mAreaHomeBean.getDATA().getCOUNTRYLIST().get(position - 1).getCOUNTRYID());
            mIntent.putExtra("countryName", mAreaHomeBean.getDATA().getCOUNTRYLIST().get(position - 1).getCOUNTRYNAME());

            activity.startActivity(mIntent);

        }

    }


    /**
     * 获取用户凭证
     */
    private void getUID() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from person", null);

        // Every row is read and each one overwrites the last, so the final row wins. With an empty
        // table, UID and token keep their earlier values. Prefixing "" turns a null column into
        // the text "null".
        while (cursor.moveToNext()) {

            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));

        }

        cursor.close();

        db.close();

        // The login flag overrides whatever the table held: when the flag is false, both
        // credentials become "0".
        if (!preferences.getlogin(UIUtils.getContext(), ("is_user_login_showed"), false)) {

            // 没有登录情况下
            UID = "0";
            token = "0";

        }


    }

}
