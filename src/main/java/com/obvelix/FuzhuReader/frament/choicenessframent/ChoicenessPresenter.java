/*
 * Presenter for the choiceness screen. It routes button clicks to activities and makes signed GET
 * requests through RxHttpUtils. Those requests register the device IMEI and device token and fetch
 * the featured book columns. Results go into preferences, and ChoicenessModel.View is told when
 * IMEI registration succeeds. UID and token come from the local person table through getUID, which
 * is read again before each request that needs them.
 */
package com.obvelix.FuzhuReader.frament.choicenessframent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.search.search.SearchActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AdduniqeBean;
import com.obvelix.FuzhuReader.bean.ImeiBean;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessPresenter implements ChoicenessModel.Presenter {
    private ChoicenessModel.View mView;
    private Activity activity;
    /**
     * Replaced with a new Intent before each navigation.
     */
    private Intent mIntent = new Intent();
    private String UID, token;
    private Aly aly;
    public ChoicenessPresenter(ChoicenessModel.View view, Activity context) {
        mView = view;
        activity = context;
        aly = new Aly(activity);
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        // Search opens SearchActivity. Sign-in requires the host activity to be a
        // UseInFragmentActivity, or the cast throws ClassCastException; it then switches that
        // activity to its fragment index 3.
        if (id == R.id.rl_choicsearch) {//搜索按钮
            mIntent = new Intent(activity,SearchActivity.class);
            activity.startActivity(mIntent);
        }else if (id == R.id.rl_sign) {//签到
            ((UseInFragmentActivity) activity).setFrament(3);
        }

    }

    @Override
    public void getRackBooks(String type) {
        // Reload UID and token first so that the signature and the request carry the same user.
        getUID();
        // The same time value goes into both the signature and the request; the signature also
        // covers the method and the URL.
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.elitebook("YOUR_APP_ID",time, type, UID,"GET", "http://api.backend.example/app/home/elitebook");
        RxHttpUtils.createApi(ApiService.class)
                .elitebook("YOUR_APP_ID",time, sign,type,UID,token,"","","", "0",UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<elitebookBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any request or parse failure shows the server-busy string as a toast.
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(elitebookBean bean) {
                        // Flattens the columns (LMLIST) into one list. Each column adds a header
                        // entry of type 0 with its index i, then its books with a type chosen by
                        // LMTYPE, then a footer entry with "0" and type 4.
                        if (bean.getRETCODE() == 200) {
                            List<elitebookInfo> list = new ArrayList<>();
                            int i = 0,j = 0;
                            // An empty column list adds nothing, so list stays empty.
                            if (bean.getDATA().getLMLIST().size() != 0) { //判断是否为空
                                for (i = 0; i<bean.getDATA().getLMLIST().size(); i++) {
                                    list.add(new elitebookInfo(i,0, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                    // For "22" the first book is type 1 and the rest are type 3. A
                                    // "22" column with three books yields header 0, book 1, book
                                    // 3, book 3, footer 4, which is five entries.
                                    if (bean.getDATA().getLMLIST().get(i).getLMTYPE().equals("22")) {
                                        for (j = 0; j< bean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                            if (j == 0) {
                                                list.add(new elitebookInfo(bean.getDATA().getLMLIST().get(i).getBOOKS().get(j),1, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                            }else {
                                                list.add(new elitebookInfo(bean.getDATA().getLMLIST().get(i).getBOOKS().get(j),3, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                            }
                                        }
                                    }else if(bean.getDATA().getLMLIST().get(i).getLMTYPE().equals("11")){
                                        for (j = 0; j< bean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                            list.add(new elitebookInfo(bean.getDATA().getLMLIST().get(i).getBOOKS().get(j),1, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    }else if (bean.getDATA().getLMLIST().get(i).getLMTYPE().equals("23")) {
                                        for (j = 0; j< bean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                            list.add(new elitebookInfo(bean.getDATA().getLMLIST().get(i).getBOOKS().get(j),2, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    } else if (bean.getDATA().getLMLIST().get(i).getLMTYPE().equals("24")) {
                                        for (j = 0; j< bean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                            list.add(new elitebookInfo(bean.getDATA().getLMLIST().get(i).getBOOKS().get(j),3, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    }
                                    list.add(new elitebookInfo("0",4, bean.getDATA().getLMLIST().get(i).getLMID(),bean.getDATA().getLMLIST().get(i).getLMNAME(),bean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                }
                            }
                        }
                    }
                });
    }
    public void unique() {
        // Registers the device token for the current UID; the signature takes the time as a string
        // while the request takes the long.
        getUID();
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.addunique("YOUR_APP_ID", time+"", UID, UIUtils.getdeviceToken(activity),"GET", "http://api.backend.example/unique/add");
        // Uses createApi with the base URL and the key that UIUtils.getApiKey gives for it.
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.backend.example",ApiService.class),"http://api.backend.example", ApiService.class)
                .addunique("YOUR_APP_ID",time,UID, UIUtils.getdeviceToken(activity), sign, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), ""+UIUtils.getVersionName(activity), UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getSpreadtag(activity), UIUtils.getLang(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AdduniqeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(AdduniqeBean bean) {
                        if (bean != null) {
                            if (bean.getRETCODE() == 200) {
                                // Only RETCODE 200 with RESULT "TRUE" stores "10", which makes the
                                // fragment skip this call from then on.
                                if  (bean.getDATA().getRESULT().equals("TRUE")) {
                                    preferences.setIsunique(activity,"10");
                                }
                            }
                        }
                    }
                });
    }
    public void imei() {
        // This call needs no UID; it signs only the time, the stored IMEI value, the method and
        // the URL.
        long time = System.currentTimeMillis();
        String sign = SignatureUtil.imeiadd("YOUR_APP_ID",""+time, UIUtils.getIMEIVALUE(activity), "GET", "http://api.backend.example/imei/add");
        String androidid = UIUtils.getImeiAndroidId(activity);
        RxHttpUtils.createApi(UIUtils.getApiKey("http://api.backend.example",ApiService.class),"http://api.backend.example", ApiService.class)
                .imei("YOUR_APP_ID",time,sign, UIUtils.getIMEIVALUE(activity), androidid,UIUtils.getUUID(),""+UIUtils.getVersionName(activity),UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ImeiBean>() {

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ImeiBean bean) {
                        if (bean != null) {
                            // RETCODE 30012 is handled the same as 200. The IMEI value, Android id
                            // and spread tag returned are saved, and the view clears its pending
                            // flag.
                            if (bean.getRETCODE() == 200 || bean.getRETCODE() == 30012) {
                                // These writes use ReflectionUtils.getActivity() as the context,
                                // not the activity given to this presenter.
                                preferences.setImeivalue(ReflectionUtils.getActivity(),bean.getDATA().getIMEIVALUE());
                                preferences.setAndroidid(ReflectionUtils.getActivity(),bean.getDATA().getANDROIDID());
                                preferences.setSpreadtag(ReflectionUtils.getActivity(),bean.getDATA().getSPREADTAG());
                                mView.setIsImei();
                            }
                        }
                    }
                });
    }
    private void getUID() {
        // Same lookup as ChoicenessFragment.getUID: the last person row wins, and a false login
        // flag forces both fields to "0".
        DatabaseHelper databaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from person",null);
        while (cursor.moveToNext()){
            UID =  cursor.getString(cursor.getColumnIndex("UID"));
            token =  ""+cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        sqLiteDatabase.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)){
            UID = "0";
            token = "0";
        }
    }

    @Override
    public void login() {
        // A stored login method of "aly" starts the Aly token login; any other value opens
        // ThirdLoginFullScreeActivity.
        if (preferences.getLoginmethod(activity).equals("aly")) {
            aly.logtoken();
        }else {
            mIntent = new Intent(activity,ThirdLoginFullScreeActivity.class);
            activity.startActivity(mIntent);
        }
    }
}
