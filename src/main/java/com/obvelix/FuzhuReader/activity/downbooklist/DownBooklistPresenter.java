/*
 * Runs the network side of the chapter download screen. bookcata fetches the catalog, caches it to
 * a file, flattens volumes and chapters into rows (type 0 for a volume, 2 for a chapter) for the
 * view, and then calls downnum for the quota. evokeselectfree sends the selected chapters and
 * receives a plan of batches (CLIST). downbatchfree then works through those batches one at a
 * time, using downloadnum as the shared cursor and chaining from both its success and error
 * callbacks, and writes each chapter's text to a file. Every request first refreshes UID and token
 * through getUID and is signed with a fresh timestamp.
 */
package com.obvelix.FuzhuReader.activity.downbooklist;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.DownbatchfreeBean;
import com.obvelix.FuzhuReader.bean.DownnumBean;
import com.obvelix.FuzhuReader.bean.EvokebatchfreeBean;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class DownBooklistPresenter implements DownBooklistModel.Presenter {
    private DownBooklistModel.View mView;
    private Activity activity;

    /**
     * Created at field initialisation with the app context; only getUID uses it.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());

    private BookListInfo mBookListInfo;

    private Gson gson;

    private String bID = "0";
    private String cID = "0";

    /**
     * Reused for every catalog load; the view copies it with addAll, so clearing it later does not
     * empty the screen.
     */
    private List<BookIndexInfo> bookIndexInfos = new ArrayList<BookIndexInfo>();

    /**
     * Sent as "0" with every catalog request; the shown code never changes it.
     */
    private String isUpdate = "0";

    private String UID;
    private String token;

    /**
     * Batch plan from the last evokeselectfree; downbatchfree reads it to find the next batch.
     */
    private EvokebatchfreeBean mEvokebatchfree;

    /**
     * Index into the CLIST of mEvokebatchfree for the batch currently being downloaded.
     */
    private int downloadnum = 0;

    public DownBooklistPresenter(DownBooklistModel.View mView, Activity activity, String bID, String cID) {
        this.mView = mView;
        this.activity = activity;
        this.bID = bID;
        this.cID = cID;
    }

    @Override
    public void bookcata() {
        getUID();
        gson = new Gson();

        long timestamp = System.currentTimeMillis();
        // The signature covers the same timestamp and parameters that are sent in the request,
        // plus the method and URL, so both must use the same values.
        String signature = SignatureUtil.bookcata("YOUR_APP_ID",timestamp,bID,isUpdate,UID,"GET","http://api.example/app/info/bookcata");

        RxHttpUtils.createApi(ApiService.class).bookcata("YOUR_APP_ID", timestamp, signature, bID, isUpdate, UID, token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));

                    }

                    @Override
                    protected void onSuccess(final BookcataBean bean) {
                        // The list is emptied on every success callback, but the view is only
                        // notified when RETCODE is 200 and at least one volume exists.
                        bookIndexInfos.clear();
                        if (bean.getRETCODE() == 200) {
                            if (bean.getDATA().getBOOKCATA().size() > 0) {

                                // DATA is serialised back to JSON and parsed as BookListInfo; the
                                // same JSON string is what gets cached.
                                String mBooks_all_mList = gson.toJson(bean.getDATA());

                                mBookListInfo = gson.fromJson(mBooks_all_mList, BookListInfo.class);

                                if (mBookListInfo != null && mBookListInfo.getBOOKCATA() != null) {
                                    // The cache file is written only if it does not already exist,
                                    // so a later load never overwrites it here.
                                    if (mBookListInfo.getBOOKCATA().size() > 0 && !UIUtils.fileIsExists(bID, "m" + bID)) {
                                        UIUtils.put(mBooks_all_mList, "m" + bID, bID);
                                    }
                                } else {
                                    UIUtils.delFile(bID + "/" + "cm" + bID + ".txt");
                                }

                                // Flattens the catalog into rows: a volume with two chapters
                                // yields a volume row (type 0) followed by two chapter rows (type
                                // 2).
                                for (int i = 0; i < bean.getDATA().getBOOKCATA().size(); i++) {
                                    bookIndexInfos.add(new BookIndexInfo(bean.getDATA().getBOOKCATA().get(i).getVNAME(), 0));
                                    if (bean.getDATA().getBOOKCATA().get(i).getCHAPTERS().size() > 0) {
                                        for (int j = 0; j < bean.getDATA().getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            bookIndexInfos.add(new BookIndexInfo(bean.getDATA().getBOOKCATA().get(i).getCHAPTERS().get(j), 2));
                                        }
                                    }
                                }

                                mView.notifyDataSetChanged(bookIndexInfos);
                                // The quota request is sent only after the list has been pushed,
                                // so Downnum always follows a successful catalog load.
                                downnum();
                            }
                        }
                    }
                });
    }

    public void downnum() {
        getUID();

        long timestamp = System.currentTimeMillis();
        String signature = SignatureUtil.downnum("YOUR_APP_ID", timestamp + "", UID, bID, cID, "GET", "http://api.example/app/subscribe/downnum");

        RxHttpUtils.createApi(ApiService.class).downnum("YOUR_APP_ID", timestamp, signature, UID, token, bID, cID, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<DownnumBean>switchSchedulers())
                .subscribe(new CommonObserver<DownnumBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(DownnumBean bean) {
                        // Responses with any other RETCODE are dropped without a toast.
                        if (bean.getRETCODE() == 200) {
                            mView.Downnum(bean);
                        }
                    }
                });
    }

    @Override
    public void evokeselectfree(String cids) {
        getUID();
        long timestamp = System.currentTimeMillis();
        String signature = SignatureUtil.evokeselectfree("YOUR_APP_ID", timestamp + "",bID,cids,UID, "GET", "http://api.example/app/subscribe/evokeselectfree");

        RxHttpUtils.createApi(ApiService.class).
                evokeselectfree("YOUR_APP_ID", timestamp, signature,bID,cids,UID,token,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<EvokebatchfreeBean>switchSchedulers())
                .subscribe(new CommonObserver<EvokebatchfreeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(EvokebatchfreeBean bean) {

                        mEvokebatchfree = bean;

                        // Downloading starts only when RETCODE is 200, ISMEMBER is "1" and CLIST
                        // is not empty; every other case ends silently.
                        if (mEvokebatchfree.getRETCODE()==200){
                            if (mEvokebatchfree.getDATA().getISMEMBER().equals("1")){
                                if (mEvokebatchfree.getDATA().getCLIST().size()>0){
                                    // Resets the cursor so each new run starts from the first
                                    // batch.
                                    downloadnum = 0;

                                    UIUtils.showToast(activity,"开始下载！");

                                    if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size()>0){
                                        downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(),mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                                    }

                                }
                            }
                        }
                    }
                });
    }

    public void downbatchfree(String batch,String cids){
        getUID();
        // Strips the brackets and spaces that List.toString adds, so "[12, 13]" becomes "12,13"
        // before it is signed and sent.
        String list = cids.substring(1,cids.length()-1);
        list = list.replace(" ","");
        long timestamp = System.currentTimeMillis();
        String signature = SignatureUtil.downbatchfree("YOUR_APP_ID", timestamp + "",bID,batch,list,UID, "GET", "http://api.example/app/subscribe/downbatchfree");

        RxHttpUtils.createApi(ApiService.class).downbatchfree("YOUR_APP_ID", timestamp, signature,bID,batch,list,UID,token,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<DownbatchfreeBean>switchSchedulers())
                .subscribe(new CommonObserver<DownbatchfreeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));

                        // A failed batch still advances the cursor, so one error does not stop the
                        // remaining batches.
                        downloadnum++;

                        // On error, reaching the end of CLIST shows no completion toast; an empty
                        // next batch ends the run.
                        if (mEvokebatchfree.getDATA().getCLIST().size()>downloadnum){
                            if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size()>0){
                                downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(),mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                            }else {
                                UIUtils.showToast(activity,"下载完成！");
                            }
                        }

                    }

                    @Override
                    protected void onSuccess(DownbatchfreeBean bean) {
                        if (bean.getRETCODE() == 200) {
                            if (bean.getDATA().getCLIST().size() > 0) {
                                for (int i = 0; i < bean.getDATA().getCLIST().size(); i++) {
                                    //生成章节文件
                                    CreateTxt.writeTxtToFile(bean.getDATA().getCLIST().get(i).getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/", "c" + bean.getDATA().getCLIST().get(i).getCID() + ".txt");
                                }

                                // Reloads the catalog after each saved batch, which refreshes the
                                // list, resets the view's selection and fetches the quota again.
                                bookcata();
                            }
                        }

                        downloadnum++;

                        // The next batch starts only if its list is non-empty; an empty batch ends
                        // the run early with the completion toast.
                        if (mEvokebatchfree.getDATA().getCLIST().size()>downloadnum){
                            if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size()>0){
                                downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(),mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                            }else {
                                UIUtils.showToast(activity,"下载完成！");
                            }
                        }else {
                            UIUtils.showToast(activity,"下载完成！");
                        }

                    }
                });
    }

    /**
     * Reads credentials from the person table, keeping the last row's values.
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person",null);
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the string "null".
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        boolean is_user_login_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        // When the login flag is false, both values become "0", whatever the table held.
        if (!is_user_login_showed) {
            UID = "0";
            token = "0";
        }
    }
}
