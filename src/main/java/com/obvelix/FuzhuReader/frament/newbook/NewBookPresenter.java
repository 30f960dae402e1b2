/*
 * Fetches the elite book library from the server and flattens it into one list for the view.
 * getelitebook first loads the user id and token from the local person table, signs the request
 * with a timestamp, then sends it through RxHttpUtils. On success each column in the response
 * becomes a header entry, its books tagged with a layout number chosen by the column type, and a
 * closing entry. The presenter keeps and reuses one list across calls and hands that same instance
 * to the view, or calls onRackFail on any failure.
 */
package com.obvelix.FuzhuReader.frament.newbook;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class NewBookPresenter implements NewBookModel.Presenter {
    private NewBookModel.View mView;
    /**
     * Reused across requests: every successful response clears and refills this list, so the view
     * holds a live reference that later calls change.
     */
    private List<elitebookInfo> elitebookInfoList = new ArrayList<>();
    /**
     * Set only by getUID; both are "0" when the user is not logged in.
     */
    private String UID, token;
    private Activity activity;

    public NewBookPresenter(NewBookModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    // 获取精选书库
    @Override
    public void getelitebook(String platformId) {
        // Must run before the signature, because UID is part of the signed values.
        getUID();
        // The same Timestamp is both signed and sent, so the two must stay the same value.
        long Timestamp = System.currentTimeMillis();
        // The signature covers client name, timestamp, platform, user id, HTTP method and URL;
        // changing any of these in the call below without changing them here breaks the match.
        String Sig = SignatureUtil.elitebook("FUZHU_ANDROID", Timestamp, platformId, UID,
                "GET", "http://api.reader.example/app/home/elitebook");
        RxHttpUtils
                .createApi(ApiService.class)
                .elitebook("FUZHU_ANDROID", Timestamp, Sig, platformId
                        , UID, token, "", "", "", "0"
                        , UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity)
                        , UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<elitebookBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A transport or parse error shows a "server busy" toast before telling
                        // the view.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().
                                getString(R.string.server_busy));
                        mView.onRackFail();
                    }

                    @Override
                    protected void onSuccess(elitebookBean data) {
                        // Only a return code of exactly 200 counts as success; any other code goes
                        // to onRackFail with the old list untouched.
                        if (data.getRETCODE() == 200) {
                            elitebookInfoList.clear();//清除旧数据
                            // With no columns the view still gets the list, now emptied by the
                            // clear above.
                            if (data.getDATA().getLMLIST().size() != 0) {
                                for (int i = 0; i < data.getDATA().getLMLIST().size(); i++) {
                                    // Header entry for column i, tagged 0, carrying the column's
                                    // id, name and type.
                                    elitebookInfoList.add(new elitebookInfo(i,
                                            0, data.getDATA().getLMLIST().get(i).getLMID(),
                                            data.getDATA().getLMLIST().get(i).getLMNAME(),
                                            data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                    // The type decides the tag for each book: "22" tags the first
                                    // book 1 and the rest 3, "11" tags all 1, "23" all 2, "24" all
                                    // 3. Any other type adds no books, only the header and closing
                                    // entry. Example: a "22" column with 3 books yields header 0,
                                    // then 1, 3, 3, then closing 4, five entries.
                                    if (data.getDATA().getLMLIST().get(i).getLMTYPE().equals("22")) {
                                        for (int m = 0; m < data.getDATA().getLMLIST().get(i).getBOOKS().size(); m++) {
                                            if (m == 0) {//第1个
                                                elitebookInfoList.add(new elitebookInfo(
                                                        data.getDATA().getLMLIST().get(i).getBOOKS().get(m),
                                                        1, data.getDATA().getLMLIST().get(i).getLMID(),
                                                        data.getDATA().getLMLIST().get(i).getLMNAME(),
                                                        data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                            } else {//其他
                                                elitebookInfoList.add(new elitebookInfo(
                                                        data.getDATA().getLMLIST().get(i).getBOOKS().get(m),
                                                        3, data.getDATA().getLMLIST().get(i).getLMID(),
                                                        data.getDATA().getLMLIST().get(i).getLMNAME(),
                                                        data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                            }
                                        }
                                    } else if (data.getDATA().getLMLIST().get(i).getLMTYPE().equals("11")) {
                                        for (int m = 0; m < data.getDATA().getLMLIST().get(i).getBOOKS().size(); m++) {
                                            elitebookInfoList.add(new elitebookInfo(
                                                    data.getDATA().getLMLIST().get(i).getBOOKS().get(m),
                                                    1, data.getDATA().getLMLIST().get(i).getLMID(),
                                                    data.getDATA().getLMLIST().get(i).getLMNAME(),
                                                    data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    } else if (data.getDATA().getLMLIST().get(i).getLMTYPE().equals("23")) {
                                        for (int m = 0; m < data.getDATA().getLMLIST().get(i).getBOOKS().size(); m++) {
                                            elitebookInfoList.add(new elitebookInfo(
                                                    data.getDATA().getLMLIST().get(i).getBOOKS().get(m),
                                                    2, data.getDATA().getLMLIST().get(i).getLMID(),
                                                    data.getDATA().getLMLIST().get(i).getLMNAME(),
                                                    data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    } else if (data.getDATA().getLMLIST().get(i).getLMTYPE().equals("24")) {
                                        for (int m = 0; m < data.getDATA().getLMLIST().get(i).getBOOKS().size(); m++) {
                                            elitebookInfoList.add(new elitebookInfo(
                                                    data.getDATA().getLMLIST().get(i).getBOOKS().get(m),
                                                    3, data.getDATA().getLMLIST().get(i).getLMID(),
                                                    data.getDATA().getLMLIST().get(i).getLMNAME(),
                                                    data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    }
                                    // Every column ends with an entry tagged 4 holding "0",
                                    // whatever its type.
                                    elitebookInfoList.add(new elitebookInfo("0", 4,
                                            data.getDATA().getLMLIST().get(i).getLMID(),
                                            data.getDATA().getLMLIST().get(i).getLMNAME(),
                                            data.getDATA().getLMLIST().get(i).getLMTYPE()));
                                }
                                // Sent once after all columns are flattened, so the view sees the
                                // whole list in server order.
                                mView.getelitebookData(elitebookInfoList);
                            } else {
                                mView.getelitebookData(elitebookInfoList);
                            }
                        } else {//数据获取出错
                            mView.onRackFail();
                        }
                    }
                });
    }

    /**
     * Reads every row of the person table; if several rows exist, the last one wins.
     */
    private void getUID() {
        DatabaseHelper dbList = new DatabaseHelper(UIUtils.getContext());
        // Opens and then closes its own database on each call, so no connection is kept between
        // requests.
        SQLiteDatabase db = dbList.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            int columnIndex_UID = cursor.getColumnIndex("UID");
            int columnIndex_Token = cursor.getColumnIndex("Token");
            UID = cursor.getString(columnIndex_UID);
            // String concatenation turns a null Token column into the text "null" rather than
            // null.
            token = "" + cursor.getString(columnIndex_Token);
        }
        cursor.close();
        db.close();
        // The login flag defaults to false, so a missing preference is treated as logged out and
        // overrides whatever the table held with "0".
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {//未登录
            UID = "0";
            token = "0";
        }
    }
}
