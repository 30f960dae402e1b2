/*
 * Keeps the bookshelf screen in step with the server and opens shelf books in the reader.
 * getRackBooks pulls the shelf page by page into local RackCache rows, and getDataUpView reloads
 * those rows into mRackCaches and hands them to the view. A tap on a book looks for its chapter
 * catalogue and chapter text as files in the book's folder on external storage. When one is
 * missing, getBookcate or down fetches it first and then opens BookNewReadActivity. The methods
 * share UID and token, which getUID must load before any query, plus mInt, mBookListInfo and
 * CIDRanklist, which asynchronous callbacks read after the caller has set them.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.FTimeCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.activity.readhistory.ReadHistoryActivity;
import com.obvelix.FuzhuReader.activity.search.search.SearchActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.DelBookShelfBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.bean.RackBean;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.LogUtils;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class RackNewFragmentPresenter implements RackNewFragmentModel.Presenter {
    /**
     * Built anew in getBookcate and in the cached-catalogue branch of onItemClick before either
     * parses catalogue JSON.
     */
    private Gson gson;
    /**
     * Used only in the 10011 branch of getRackBooks to delete this user's person row; getUID opens
     * its own helper.
     */
    private DatabaseHelper mDatabaseHelper;
    private RackNewFragmentModel.View mView;
    /**
     * mBookPath is the chapter file handed to the reader. CIDRank holds one chapter id while
     * CIDRanklist is built. downCID is the chapter down() fetches; the download callback reads it
     * again to name the saved file.
     */
    private String mBookPath, CIDRank, downCID;
    /**
     * Rows for the current UID, ordered by INTADMINTIME descending. Only getDataUpView assigns it,
     * and item positions from the view index into this list, so the view must show this same list.
     */
    private List<RackCache> mRackCaches;
    /**
     * Tips from the first shelf page. Only element 0 goes to the marquee, and the rl_head_rack
     * click opens that same tip's book.
     */
    private List<RackBean.DATABean.TIPLISTBean> mTIPLISTBeans;
    /**
     * Every chapter id of the catalogue in order, across all volumes. Volumes holding [a, b] and
     * [c] give [a, b, c], so chapter c is passed to the reader as index 2. Every open path
     * rebuilds it, and down() reads it as it stands.
     */
    private ArrayList<String> CIDRanklist;
    private Intent mIntent;
    private JsonValidator mJsonValidator;
    /**
     * Index in mRackCaches of the book being opened. It is set before getBookcate or down runs
     * because their callbacks read mRackCaches.get(mInt) when the response arrives.
     */
    private int mInt;
    /**
     * Sent with each shelf request. getTime loads it from the FTimeCache row for this UID and
     * token, and it is 0 when that row was just created.
     */
    private long intBhSynTime = 0;//书架同步时间
    /**
     * Offset of the next shelf page. Pages hold up to 30 books, so the offsets run 0, 30, 60 and
     * so on.
     */
    private int mPn = 0;//分页偏移
    /**
     * True while the shelf is in management (multi-select) mode. Item taps then toggle selection
     * instead of opening books, and a successful removal turns the mode off.
     */
    private boolean isOpen = false;
    private Activity activity;
    /**
     * 1 or 2, the two shelf layouts. It starts from the "rack_exhibit" preference, flips on
     * rack_ll_layout and is overwritten by onItemLongClick.
     */
    private int layoutid = 0;//布局id
    private BookList mBookList;
    /**
     * Minutes read, taken from the stored milliseconds in addDayRead. It keeps its last value when
     * no ReadtimeCache row exists.
     */
    private long readtime = 0;//阅读时长
    private String readday = "0";//阅读日期
    /**
     * Both are "0" whenever the login preference is off, and that "0" is how the rest of this
     * class tells a guest from a user.
     */
    private String UID,token;
    /**
     * Used only when the stored login method is "aly", to start that login flow in place of the
     * full-screen login activity.
     */
    private Aly aly;


    public RackNewFragmentPresenter(RackNewFragmentModel.View view, Activity activity) {
        mView = view;
        this.activity = activity;
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        mIntent = new Intent();
        CIDRanklist = new ArrayList<>();
        mTIPLISTBeans = new ArrayList<>();
        mJsonValidator = new JsonValidator();
        aly = new Aly(activity);
        // The preference defaults to false, so a fresh install starts with layout 1.
        if (!preferences.getExhibit(UIUtils.getContext(), "rack_exhibit", false)) {
            layoutid = 1;
        } else {
            layoutid = 2;
        }
    }

    /**
     * Requests the shelf page at offset i and merges it into local RackCache rows. The response
     * code picks the path: 200 syncs the user's books, 10011 logs the user out and loads
     * recommendations, 10010 loads recommendations only, and any other code reports failure. A
     * full page triggers a request for the next page.
     */
    @Override
    public void getRackBooks(int i) {
        // getUID must run before getTime, since the FTimeCache lookup uses UID and token.
        getUID();
        getTime();
        // The same timestamp goes into the signature and the request, so both are built from
        // identical values.
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.shelfbooks("FUZHU_ANDROID",timestamp, UID, i, intBhSynTime, "GET", "http://api.reader.example/" + "app/fav/shelfbooks");
        RxHttpUtils.createApi(ApiService.class).
                shelfbooks("FUZHU_ANDROID",timestamp,sign,UID, "" + i, token, "" + intBhSynTime,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<RackBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));

                    }

                    @Override
                    protected void onSuccess(RackBean data) {
                        if (data != null) {
                            if (data.getRETCODE() == 200) {
                                // Clears the recommendation rows stored under UID "0" before the
                                // user's own books are merged. This runs on every page, including
                                // pages fetched by recursion.
                                LitePal.deleteAll(RackCache.class, "UID = ?", "0");
                                // For each book: with no local row for this UID and KEYID, a new
                                // row is saved with MPAGE and ATYPE set to "0". With a row, the
                                // read chapter and the newest chapter are reconciled separately.
                                for (int j = 0; j < data.getDATA().getKEYLIST().size(); j++) {
                                    List<RackCache> rackCaches = LitePal.where("UID = ? and KEYID = ?", UID, "" + data.getDATA().getKEYLIST().get(j).getKEYID()).find(RackCache.class);
                                    if (rackCaches.size() == 0) {
                                        LogUtils.i(data.getDATA().getKEYLIST().get(j).getKEYNAME() + ":" + rackCaches.size());
                                        RackCache mRackCache = new RackCache();
                                        mRackCache.setATYPE("0");
                                        mRackCache.setAUTHORID(data.getDATA().getKEYLIST().get(j).getAUTHORID());
                                        mRackCache.setAUTHORNAME(data.getDATA().getKEYLIST().get(j).getAUTHORNAME());
                                        mRackCache.setCNUM(data.getDATA().getKEYLIST().get(j).getCNUM());
                                        mRackCache.setCOVERURL(data.getDATA().getKEYLIST().get(j).getCOVERURL());
                                        // Long.parseLong throws NumberFormatException if
                                        // INTADMINTIME is not a whole-number string.
                                        mRackCache.setINTADMINTIME(Long.parseLong(data.getDATA().getKEYLIST().get(j).getINTADMINTIME()));
                                        mRackCache.setINTUPTIME(data.getDATA().getKEYLIST().get(j).getINTUPTIME());
                                        mRackCache.setKEYID(data.getDATA().getKEYLIST().get(j).getKEYID());
                                        mRackCache.setKEYNAME(data.getDATA().getKEYLIST().get(j).getKEYNAME());
                                        mRackCache.setMCID(data.getDATA().getKEYLIST().get(j).getMCID());
                                        mRackCache.setMCNAME(data.getDATA().getKEYLIST().get(j).getMCNAME());
                                        mRackCache.setMCNO(data.getDATA().getKEYLIST().get(j).getMCNO());
                                        mRackCache.setMPAGE("0");
                                        mRackCache.setNCID(data.getDATA().getKEYLIST().get(j).getNCID());
                                        mRackCache.setNCNAME(data.getDATA().getKEYLIST().get(j).getNCNAME());
                                        mRackCache.setNCTYPE(data.getDATA().getKEYLIST().get(j).getNCTYPE());
                                        mRackCache.setSUBJECT(data.getDATA().getKEYLIST().get(j).getSUBJECT());
                                        mRackCache.setUID(UID);
                                        mRackCache.save();
                                    } else {
                                        LogUtils.i(data.getDATA().getKEYLIST().get(j).getKEYNAME() + ":" + rackCaches.get(0).getINTADMINTIME());
                                        // The chapter ids differ. The server's reading position
                                        // (MCID, MCNAME, MCNO, MCTYPE and INTADMINTIME) replaces
                                        // the local one only when CompareTIME(local, server)
                                        // returns "-1"; any other result keeps the local position.
                                        if (rackCaches.get(0).getMCID() != data.getDATA().getKEYLIST().get(j).getMCID()) {
                                            LogUtils.i("本地与网络阅读章节id不同！");
                                            if (UIUtils.CompareTIME("" + rackCaches.get(0).getINTADMINTIME(), data.getDATA().getKEYLIST().get(j).getINTADMINTIME()).equals("-1")) {
                                                LogUtils.i("更新阅读章节！");

                                                ContentValues values = new ContentValues();
                                                values.put("MCID", data.getDATA().getKEYLIST().get(j).getMCID());
                                                values.put("MCNAME", data.getDATA().getKEYLIST().get(j).getMCNAME());
                                                values.put("MCNO", data.getDATA().getKEYLIST().get(j).getMCNO());
                                                values.put("MCTYPE", data.getDATA().getKEYLIST().get(j).getMCTYPE());
                                                values.put("INTADMINTIME", data.getDATA().getKEYLIST().get(j).getINTADMINTIME());
                                                LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", UID, "" + data.getDATA().getKEYLIST().get(j).getKEYID());
                                            }
                                        }
                                        // A changed newest chapter deletes the cached catalogue
                                        // file cm<KEYID>.txt, whose absence onItemClick tests, so
                                        // the next tap fetches a fresh catalogue through
                                        // getBookcate.
                                        if (rackCaches.get(0).getNCID() != data.getDATA().getKEYLIST().get(j).getNCID()) {
                                            LogUtils.i("更新最新章节!");
                                            UIUtils.delFile(data.getDATA().getKEYLIST().get(j).getKEYID() + "/cm" + data.getDATA().getKEYLIST().get(j).getKEYID() + ".txt");
                                            ContentValues values = new ContentValues();
                                            values.put("CNUM", data.getDATA().getKEYLIST().get(j).getCNUM());
                                            values.put("NCID", data.getDATA().getKEYLIST().get(j).getNCID());
                                            values.put("NCNAME", data.getDATA().getKEYLIST().get(j).getNCNAME());
                                            values.put("NCTYPE", data.getDATA().getKEYLIST().get(j).getNCTYPE());
                                            values.put("INTUPTIME", data.getDATA().getKEYLIST().get(j).getINTUPTIME());
                                            LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", UID, "" + data.getDATA().getKEYLIST().get(j).getKEYID());
                                        }
                                    }
                                }
                                // UCLIST updates only books that already have a local row, and it
                                // also stores ISVIP and ISBOUGHT. The sync time is stamped here
                                // only when this list is non-empty.
                                if (data.getDATA().getUCLIST() != null && data.getDATA().getUCLIST().size() != 0) {
                                    for (int k = 0; k < data.getDATA().getUCLIST().size(); k++) {
                                        List<RackCache> rackCaches = LitePal.where("UID = ? and KEYID = ?", UID, "" + data.getDATA().getUCLIST().get(k).getKEYID()).find(RackCache.class);
                                        if (rackCaches.size() > 0) {
                                            if (rackCaches.get(0).getNCID() != data.getDATA().getUCLIST().get(k).getNCID()) {
                                                LogUtils.i("更新最新章节!");
                                                UIUtils.delFile(data.getDATA().getUCLIST().get(k).getKEYID() + "/cm" + data.getDATA().getUCLIST().get(k).getKEYID() + ".txt");
                                                ContentValues values = new ContentValues();
                                                values.put("CNUM", data.getDATA().getUCLIST().get(k).getCNUM());
                                                values.put("ISVIP", data.getDATA().getUCLIST().get(k).getISVIP());
                                                values.put("ISBOUGHT", data.getDATA().getUCLIST().get(k).getISBOUGHT());
                                                values.put("NCID", data.getDATA().getUCLIST().get(k).getNCID());
                                                values.put("NCNAME", data.getDATA().getUCLIST().get(k).getNCNAME());
                                                values.put("NCTYPE", data.getDATA().getUCLIST().get(k).getNCTYPE());
                                                values.put("INTUPTIME", data.getDATA().getUCLIST().get(k).getINTUPTIME());
                                                LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", UID, "" + data.getDATA().getUCLIST().get(k).getKEYID());
                                            }
                                        }
                                    }
                                    // updateAll changes only the existing row for this UID and
                                    // token; getTime already created that row, so the update has a
                                    // row to hit.
                                    FTimeCache mFTimeCache = new FTimeCache();
                                    mFTimeCache.setIntBhSynTime(UIUtils.getCTime());
                                    mFTimeCache.updateAll("UID = ? and Token = ?", UID, token);
                                }
                                // Tips are taken only from the first page, so later pages leave
                                // the marquee as it is.
                                if (i == 0) {
                                    if (data.getDATA().getTIPLIST().size() > 0) {
                                        mTIPLISTBeans.clear();
                                        mTIPLISTBeans.addAll(data.getDATA().getTIPLIST());
                                        mView.upMarquee(mTIPLISTBeans.get(0));
                                    }
                                }
                                // Paging by page size. 0 books: stamp the sync time only on a
                                // later page, then show the shelf. 1 to 29 books: stamp and show.
                                // Exactly 30: request offset i + 30, and the view refreshes only
                                // when a short page arrives. With 65 books the offsets are 0, 30
                                // and 60, and the 5-book page at 60 stamps the time and shows all
                                // 65.
                                if (data.getDATA().getKEYLIST().size() == 0) {
                                    if (i != 0) {
                                        FTimeCache mFTimeCache = new FTimeCache();
                                        mFTimeCache.setIntBhSynTime(UIUtils.getCTime());
                                        mFTimeCache.updateAll("UID = ? and Token = ?", UID, token);
                                    }
                                    getDataUpView();
                                } else if (data.getDATA().getKEYLIST().size() > 0 && data.getDATA().getKEYLIST().size() < 30) {
                                    FTimeCache mFTimeCache = new FTimeCache();
                                    mFTimeCache.setIntBhSynTime(UIUtils.getCTime());
                                    mFTimeCache.updateAll("UID = ? and Token = ?", UID, token);
                                    getDataUpView();
                                } else if (data.getDATA().getKEYLIST().size() == 30) {
                                    mPn = i + 30;
                                    getRackBooks(mPn);
                                }
                            } else if (data.getRETCODE() == 10011) {
                                // Code 10011 clears the login flag and deletes this user's person
                                // row, so getUID() then yields "0". The shelf is refilled with the
                                // recommendations stored under UID "0".
                                preferences.setlogin(UIUtils.getContext(), "is_user_login_showed", false);
                                // The row is deleted before getUID runs again below, so that call
                                // no longer finds this user.
                                SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                                db.delete("person", "UID = ?", new String[]{UID});
                                db.close();
                                if (i == 0) {
                                    if (data.getDATA().getTIPLIST().size() > 0) {
                                        mTIPLISTBeans.clear();
                                        mTIPLISTBeans.addAll(data.getDATA().getTIPLIST());
                                        mView.upMarquee(mTIPLISTBeans.get(0));
                                    }
                                }
                                // Replaces the UID "0" rows with the first recommendation list.
                                // These are the rows a guest's shelf shows.
                                LitePal.deleteAll(RackCache.class, "UID = ?", "0");
                                for (int j = 0; j < data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).size(); j++) {
                                    RackCache mRackCache = new RackCache();
                                    mRackCache.setATYPE("0");
                                    mRackCache.setAUTHORID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getAUTHORID());
                                    mRackCache.setAUTHORNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getAUTHORNAME());
                                    mRackCache.setCNUM(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getCNUM());
                                    mRackCache.setCOVERURL(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getCOVERURL());
                                    mRackCache.setINTADMINTIME(Long.parseLong(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getINTADMINTIME()));
                                    mRackCache.setINTUPTIME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getINTUPTIME());
                                    mRackCache.setKEYID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getKEYID());
                                    mRackCache.setKEYNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getKEYNAME());
                                    mRackCache.setMCID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCID());
                                    mRackCache.setMCNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCNAME());
                                    mRackCache.setMCNO(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCNO());
                                    mRackCache.setMPAGE("0");
                                    mRackCache.setNCID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCID());
                                    mRackCache.setNCNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCNAME());
                                    mRackCache.setNCTYPE(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCTYPE());
                                    mRackCache.setSUBJECT(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getSUBJECT());
                                    mRackCache.setUID("0");
                                    mRackCache.save();
                                }
                                // Must come before getDataUpView, because that query filters on
                                // the UID field.
                                getUID();
                                getDataUpView();
                                UIUtils.showToast(activity, data.getMSG());
                            } else if (data.getRETCODE() == 10010) {
                                // Like 10011, but without touching the login state or the person
                                // table. The UID "0" rows are rebuilt and the shelf is reloaded
                                // for the UID already loaded.
                                LitePal.deleteAll(RackCache.class, "UID = ?", "0");
                                if (i == 0) {
                                    if (data.getDATA().getTIPLIST().size() > 0) {
                                        mTIPLISTBeans.clear();
                                        mTIPLISTBeans.addAll(data.getDATA().getTIPLIST());
                                        mView.upMarquee(mTIPLISTBeans.get(0));
                                    }
                                }
                                for (int j = 0; j < data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).size(); j++) {
                                    RackCache mRackCache = new RackCache();
                                    mRackCache.setATYPE("0");
                                    mRackCache.setAUTHORID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getAUTHORID());
                                    mRackCache.setAUTHORNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getAUTHORNAME());
                                    mRackCache.setCNUM(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getCNUM());
                                    mRackCache.setCOVERURL(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getCOVERURL());
                                    mRackCache.setINTADMINTIME(Long.parseLong(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getINTADMINTIME()));
                                    mRackCache.setINTUPTIME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getINTUPTIME());
                                    mRackCache.setKEYID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getKEYID());
                                    mRackCache.setKEYNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getKEYNAME());
                                    mRackCache.setMCID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCID());
                                    mRackCache.setMCNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCNAME());
                                    mRackCache.setMCNO(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getMCNO());
                                    mRackCache.setMPAGE("0");
                                    mRackCache.setNCID(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCID());
                                    mRackCache.setNCNAME(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCNAME());
                                    mRackCache.setNCTYPE(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getNCTYPE());
                                    mRackCache.setSUBJECT(data.getDATA().getCOMMENDLIST().getSORTLIST_50().get(0).get(j).getSUBJECT());
                                    mRackCache.setUID("0");
                                    mRackCache.save();
                                }
                                getDataUpView();
                            } else {
                                // Any other code tells the view about the failure and shows the
                                // server's message. Local rows are left as they were.
                                mView.onRackFail();
                                UIUtils.showToast(activity, data.getMSG());
                            }
                        }
                    }
                });
    }

    private BookcataBean mBookCateBean;
    private BookListInfo mBookListInfo;

    //获取最新版章节索引
    public void getBookcate() {
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.bookcata("FUZHU_ANDROID",timestamp, "" + mRackCaches.get(mInt).getKEYID(), "0", UID, "GET", "http://api.reader.example/" + "app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class).
                bookcata("FUZHU_ANDROID",timestamp,sign,"" + mRackCaches.get(mInt).getKEYID(), "0", UID, token,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean data) {
                        mBookCateBean = data;
                        if (mBookCateBean.getRETCODE() == 200) {
                            // DATA is written back to JSON and read as BookListInfo to change bean
                            // type. That same string s is then cached, so the cached file and
                            // mBookListInfo always match.
                            String s = gson.toJson(mBookCateBean.getDATA());
                            mBookListInfo = gson.fromJson(s, BookListInfo.class);
                            if (mBookListInfo != null && mBookListInfo.getBOOKCATA() != null) {
                                if (mBookListInfo.getBOOKCATA().size() > 0) {
                                    // The catalogue JSON is stored under the name "m" + KEYID in
                                    // the book's folder, the same name onItemClick tests before
                                    // reading cm<KEYID>.txt.
                                    UIUtils.put(s, "m" + mRackCaches.get(mInt).getKEYID(), "" + mRackCaches.get(mInt).getKEYID());
                                    CIDRanklist.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            CIDRank = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            CIDRanklist.add(CIDRank);
                                        }
                                    }
                                    // MCID 0 means no reading position, so the first chapter of
                                    // the first volume is opened, or downloaded first when its
                                    // file is missing.
                                    if (mRackCaches.get(mInt).getMCID() == 0) {
                                        if (!UIUtils.fileIsExists("" + mRackCaches.get(mInt).getKEYID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            down();
                                        } else {
                                            // Looks for a BookList row whose bookname equals
                                            // KEYNAME. A match gets the new path and opens.
                                            // Otherwise a new row with utf-8 charset is saved and
                                            // opened, so each title keeps one row.
                                            List<BookList> bookLists = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(mInt).getKEYID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            for (int j = 0; j < bookLists.size(); j++) {
                                                if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                    if (bookLists.get(j).getBookname().equals(mRackCaches.get(mInt).getKEYNAME())) {
                                                        mBookList = bookLists.get(j);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?",  mRackCaches.get(mInt).getKEYNAME());
                                                        // The second argument is the chapter's position in
                                                        // CIDRanklist, so the list must be rebuilt for this
                                                        // book before the call.
                                                        BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(mInt).getKEYID(), mRackCaches.get(mInt).getKEYNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBookname(mRackCaches.get(mInt).getKEYNAME());
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(mInt).getKEYID(), mRackCaches.get(mInt).getKEYNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                                        }
                                    } else {
                                        // A reading position missing from the catalogue only logs;
                                        // nothing opens and the user sees nothing.
                                        if (CIDRanklist.indexOf("" + mRackCaches.get(mInt).getMCID()) == -1) {
                                            Log.i("logcat", "找不到章节！");
                                        } else {
                                            if (!UIUtils.fileIsExists("" + mRackCaches.get(mInt).getKEYID(), "" + mRackCaches.get(mInt).getMCID())) {
                                                Log.i("logcat111", "没有章节缓存！");
                                                down();
                                            } else {
                                                List<BookList> bookLists = LitePal.findAll(BookList.class);
                                                mBookList = new BookList();
                                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(mInt).getKEYID() + "/c" + mRackCaches.get(mInt).getMCID() + ".txt";
                                                for (int j = 0; j < bookLists.size(); j++) {
                                                    if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                        if (bookLists.get(j).getBookname().equals(mRackCaches.get(mInt).getKEYNAME())) {
                                                            mBookList = bookLists.get(j);
                                                            mBookList.setBookpath(mBookPath);
                                                            mBookList.updateAll("bookname = ?",  mRackCaches.get(mInt).getKEYNAME());
                                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf("" + mRackCaches.get(mInt).getMCID()), "normal", "" + mRackCaches.get(mInt).getKEYID(), mRackCaches.get(mInt).getKEYNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), "" + mRackCaches.get(mInt).getMCID(), mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                                                            return;
                                                        }
                                                    }
                                                }
                                                mBookList.setBookname(mRackCaches.get(mInt).getKEYNAME());
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf("" + mRackCaches.get(mInt).getMCID()), "normal", "" + mRackCaches.get(mInt).getKEYID(), mRackCaches.get(mInt).getKEYNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), "" + mRackCaches.get(mInt).getMCID(), mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                                            }
                                        }
                                    }
                                } else {
                                    UIUtils.showToast(activity, "该书没有章节！");
                                }
                            } else {
                                // A response without a catalogue deletes the cached file so the
                                // next tap fetches again.
                                UIUtils.delFile(mRackCaches.get(mInt).getKEYID() + "/cm" + mRackCaches.get(mInt).getKEYID() + ".txt");
                            }
                        } else {
                            UIUtils.delFile(mRackCaches.get(mInt).getKEYID() + "/cm" + mRackCaches.get(mInt).getKEYID() + ".txt");
                        }
                    }
                });
    }

    /**
     * Downloads one chapter's text, saves it as c<downCID>.txt in the book's folder and opens it
     * in the reader. It relies on mInt, mBookListInfo and CIDRanklist, which the caller sets for
     * the same book.
     */
    public void down() {
        // The chapter is the reading position MCID when it is non-zero, else the first chapter of
        // the catalogue's first volume.
        if (mRackCaches.get(mInt).getMCID() == 0) {
            if (mBookListInfo.getBOOKCATA().size() == 0) {
                getBookcate();
            } else {
                downCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
            }
        } else {
            downCID = "" + mRackCaches.get(mInt).getMCID();
        }
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.pubchapter("FUZHU_ANDROID",timestamp + "", "" + mRackCaches.get(mInt).getKEYID(), downCID, UID, "GET", "http://api.reader.example/" + "app/book/freechapter");
        RxHttpUtils.createApi(ApiService.class).
                pubchapter("FUZHU_ANDROID",timestamp, sign, "" + mRackCaches.get(mInt).getKEYID(), downCID, UID, token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity),UIUtils.getSpreadtag(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PubchapterBean>() {
                    // A failed download opens nothing and shows a message.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(PubchapterBean data) {
                        if (data.getRETCODE() != 200) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            return;
                        }
                        // The file is named c<downCID>.txt under the BID folder, the name the
                        // existence checks look for, so the next tap on this chapter opens it
                        // without a download.
                        CreateTxt.writeTxtToFile(data.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/", "c" + downCID + ".txt");

                        // BookList rows are matched by the server's BNAME here. A new row is named
                        // with the local KEYNAME.
                        List<BookList> bookLists = LitePal.findAll(BookList.class);
                        mBookList = new BookList();
                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/c" + downCID + ".txt";
                        for (int j = 0; j < bookLists.size(); j++) {
                            if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                if (bookLists.get(j).getBookname().equals(data.getDATA().getBNAME())) {
                                    mBookList = bookLists.get(j);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(downCID), "normal", data.getDATA().getBID(), data.getDATA().getBNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), downCID, mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                                    return;
                                }
                            }
                        }
                        mBookList.setBookpath(mBookPath);
                        mBookList.setBookname(mRackCaches.get(mInt).getKEYNAME());
                        mBookList.setCharset("utf-8");
                        mBookList.save();
                        BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(downCID), "normal", data.getDATA().getBID(), data.getDATA().getBNAME(), mRackCaches.get(mInt).getNCNAME(), mRackCaches.get(mInt).getINTUPTIME(), downCID, mRackCaches.get(mInt).getAUTHORID(), mRackCaches.get(mInt).getAUTHORNAME(), mRackCaches.get(mInt).getCOVERURL(), mRackCaches.get(mInt).getMCNO(), "", "1", activity);
                    }
                });
    }

    //移出书架
    @Override
    public void getDelBookShelf(final List bList) {
        // bList holds the KEYIDs of the selected books. Local rows are removed only after the
        // server answers 200 with RESULT "TRUE". onError does nothing, so on failure the shelf
        // stays unchanged and in management mode.
        getUID();
        if (bList.size() == 0) {
            UIUtils.showToast(activity, "请选择您要删除的书籍！");
        } else {
            // List.toString gives "[12, 34]"; removing the brackets and spaces leaves "12,34", the
            // comma list sent and signed.
            String str = bList.toString();
            str = str.substring(1, str.length() - 1);
            str = str.replace(" ", "");
            long timestamp = System.currentTimeMillis();
            String sign = SignatureUtil.delBookShelf("FUZHU_ANDROID",timestamp + "", str, UID, "POST", "http://api.reader.example/" + "app/user/delBookShelf");
            RxHttpUtils.createApi(ApiService.class).
                    delBookShelf("FUZHU_ANDROID",timestamp, sign, str, UID, token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<DelBookShelfBean>() {
                        @Override
                        protected void onError(String errorMsg) {

                        }

                        @Override
                        protected void onSuccess(DelBookShelfBean data) {
                            if (data.getRETCODE() == 200) {
                                if (data.getDATA().getRESULT().equals("TRUE")) {
                                    // Each id is deleted for this UID only, and the shelf is then
                                    // reloaded from the database, not edited in place.
                                    for (int i = 0; i < bList.size(); i++) {
                                        LitePal.deleteAll(RackCache.class, "UID = ? and KEYID = ?", UID, bList.get(i).toString());
                                    }
                                    getDataUpView();
                                    mView.setEnabled(true, layoutid);
                                    UIUtils.showToast(activity, "删除成功!");
                                    isOpen = false;
                                }
                            }
                        }
                    });
        }
    }

    //增加阅读时间
    @Override
    public void addDayRead() {
        // Sends today's reading minutes to the server. It sends only when the user is logged in,
        // the stored day equals today's date and the stored time is at least one minute. The
        // response is ignored.
        getUID();
        //获取数据库保存的阅读时长和日期
        List<ReadtimeCache> mReadtimeCache = LitePal.where("UID = ?", UID).find(ReadtimeCache.class);
        if (mReadtimeCache.size() != 0) {

            // Integer division turns stored milliseconds into whole minutes: 150000 ms becomes 2,
            // and anything under 60000 ms becomes 0, which sends nothing.
            readtime = mReadtimeCache.get(0).getReadtime() / 60000;
            readday = mReadtimeCache.get(0).getReadday();
        }//获取系统时间
        // The check is an exact string match, so readday has to be stored in this same pattern,
        // and a day stored before midnight no longer matches after it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        if (date.equals(readday) && (!UID.equals("0"))) {
            if (readtime == 0) {

            } else {
                long timestamp = System.currentTimeMillis();
                String sign = SignatureUtil.addDayRead("FUZHU_ANDROID",timestamp + "", UID, "accumulateRead", readtime + "", "POST", "http://api.reader.example/" + "app/user/addDayRead");
                // This call uses the createApi overload that takes a base address and the key from
                // UIUtils.getApiKey, not the default one used by the other requests.
                RxHttpUtils.createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class).
                        accumulateRead("FUZHU_ANDROID",timestamp, sign, UID, token, "accumulateRead", readtime + "",UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<String>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));

                            }

                            @Override
                            protected void onSuccess(String data) {

                            }
                        });
            }
        }
    }

    //查询书籍数据
    @Override
    public void getDataUpView() {
        // Uses the UID field as it stands, so getUID must have run first; a guest sees the UID "0"
        // rows. Rows come largest INTADMINTIME first, and mRackCaches is replaced, never merged.
        mRackCaches = LitePal.where("UID = ?", UID).order("INTADMINTIME desc").find(RackCache.class);
        LogUtils.i("size:" + mRackCaches.size());
        mView.UpView(mRackCaches);
    }

    @Override
    public void onViewClick(View v) {
        // Routes the shelf screen's clicks. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_selection://全选
                mView.allRackIstrue(layoutid);
                break;
            case R.id.tv_complete://完成
                isOpen = false;
                mView.setEnabled(true, layoutid);
                break;
            case R.id.iv_search://搜索
                mIntent = new Intent(activity, SearchActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.iv_history://浏览历史
                mIntent = new Intent(activity, ReadHistoryActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.iv_checklist://阅读列表
                // A guest (UID "0") is sent to a login flow instead of the menu popup.
                getUID();
                if (UID.equals("0")) {
                    if(preferences.getLoginmethod(activity).equals("aly")){
                        aly.logtoken();
                    }else {
                        mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                        activity.startActivity(mIntent);
                    }
                } else {
                    // The popup is anchored 40 pixels below the view's top edge on screen: a view
                    // at y = 120 gives y = 160.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1] + 40;
                    mView.showPop(v, x, y, Gravity.TOP);
                }
                break;
            case R.id.rl_sign://签到
                ((UseInFragmentActivity) activity).setFrament(3);
                break;
            case R.id.tv_book_reward://整站打赏
                ((UseInFragmentActivity) activity).setFrament(3);
                break;
            case R.id.tv_collect_classify://返回主要频道界面

                ((UseInFragmentActivity) activity).setFrament(2);
                break;
            case R.id.footer_collect_classify:
                ((UseInFragmentActivity) activity).setFrament(2);
                break;
            case R.id.rl_head_rack:
                // With no tips loaded, the header click does nothing.
                if (mTIPLISTBeans.size() == 0) {

                } else {
                    mIntent = new Intent(activity, BookActivity.class);
                    // Opens the first tip's book with lmID "1", and request code 1 returns a
                    // result to the activity.
                    mIntent.putExtra("bID", mTIPLISTBeans.get(0).getKEYID());
                    mIntent.putExtra("lmID", "1");
                    activity.startActivityForResult(mIntent, 1);
                }
                break;
            case R.id.rack_ll_layout://切换布局
                // Flips between layouts 1 and 2, then the view redraws in the other layout.
                if (layoutid == 1) {
                    layoutid = 2;
                } else {
                    layoutid = 1;
                }
                mView.NinthPalace();
                break;
            case R.id.rack_ll_trace://浏览历史
                mIntent = new Intent(activity, ReadHistoryActivity.class);
                activity.startActivity(mIntent);
                mView.dismiss();
                break;
            case R.id.rack_amd://管理
                // Toggles management mode, and either way the menu popup is closed.
                if (isOpen) {
                    isOpen = false;
                    mView.setEnabled(true, layoutid);

                } else {
                    isOpen = true;
                    mView.setEnabled(false, layoutid);
                }
                mView.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int id, int position, int rid) {
        switch (id) {
            case R.id.rv_rack:
                if (isOpen) {
                    mView.mRackIstrue(position, rid);
                } else {
                    //判断是否拥有权限
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        UIUtils.verifyStoragePermissions(activity);

                    } else {
                        // Without a cached catalogue, the book's folder is created and the
                        // catalogue is fetched. mInt is set first because getBookcate reads it
                        // when its response arrives.
                        if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), "m" + mRackCaches.get(position).getKEYID())) {
                            //获取最新版章节索引
                            mInt = position;
                            UIUtils.createSD("" + mRackCaches.get(position).getKEYID());
                            getBookcate();
                        } else {
                            mInt = position;
                            gson = new Gson();
                            String bookCateStr = UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                            // The cached text must be valid JSON before parsing. Invalid or null
                            // results delete the file so the next tap refetches the catalogue.
                            if (mJsonValidator.validate(bookCateStr)) {
                                mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt"), BookListInfo.class);
                                if (mBookListInfo == null) {
                                    UIUtils.delFile(mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                                } else {
                                    if (mBookListInfo.getBOOKCATA().size() > 0) {
                                        // Rebuilt from the cached catalogue so chapter positions
                                        // and down() use this book's chapters and not the last
                                        // book's.
                                        CIDRanklist.clear();
                                        for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                            for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                                CIDRank = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                                CIDRanklist.add(CIDRank);
                                            }
                                        }
                                        if (mRackCaches.get(position).getMCID() == 0) {
                                            if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                                down();
                                            } else {
                                                List<BookList> bookLists = LitePal.findAll(BookList.class);
                                                mBookList = new BookList();
                                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                                for (int j = 0; j < bookLists.size(); j++) {
                                                    if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                        if (bookLists.get(j).getBookname().equals(mRackCaches.get(position).getKEYNAME())) {
                                                            mBookList = bookLists.get(j);
                                                            mBookList.setBookpath(mBookPath);
                                                            mBookList.updateAll("bookname = ?",  mRackCaches.get(position).getKEYNAME());
                                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                            return;
                                                        }
                                                    }
                                                }
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setBookname(mRackCaches.get(position).getKEYNAME());
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                            }
                                        } else {
                                            // A reading position missing from the cached catalogue
                                            // only logs; nothing opens.
                                            if (CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()) < 0) {
                                                Log.i("logcat", "" + mRackCaches.get(position).getMCID());
                                            } else {
                                                if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), "" + mRackCaches.get(position).getMCID())) {
                                                    // down runs asynchronously, so this log prints
                                                    // before the chapter arrives.
                                                    down();
                                                    Log.i("logcat3333", "没有当前章节缓存！");
                                                } else {
                                                    List<BookList> bookLists = LitePal.findAll(BookList.class);
                                                    mBookList = new BookList();
                                                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/c" + mRackCaches.get(position).getMCID() + ".txt";
                                                    for (int j = 0; j < bookLists.size(); j++) {
                                                        if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                            if (bookLists.get(j).getBookname().equals(mRackCaches.get(position).getKEYNAME())) {
                                                                mBookList = bookLists.get(j);
                                                                mBookList.setBookpath(mBookPath);
                                                                mBookList.updateAll("bookname = ?", mRackCaches.get(position).getKEYNAME());
                                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), "" + mRackCaches.get(position).getMCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    mBookList.setBookname(mRackCaches.get(position).getKEYNAME());
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.setCharset("utf-8");
                                                    mBookList.save();
                                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), "" + mRackCaches.get(position).getMCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                }
                                            }
                                        }
                                    } else {
                                        UIUtils.showToast(activity, "该书没有章节！");
                                    }
                                }
                            } else {
                                UIUtils.delFile(mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                            }
                        }
                    }
                }
                break;
            // Same flow as rv_rack, for the other layout's list.
            case R.id.rv_palace_rack:
                if (isOpen) {
                    mView.mRackIstrue(position, rid);
                } else {
                    //判断是否拥有权限
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        UIUtils.verifyStoragePermissions(activity);
                    } else {
                        if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), "m" + mRackCaches.get(position).getKEYID())) {
                            //获取最新版章节索引
                            mInt = position;
                            UIUtils.createSD("" + mRackCaches.get(position).getKEYID());
                            getBookcate();
                        } else {
                            mInt = position;
                            gson = new Gson();
                            String bookCateStr = UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                            if (mJsonValidator.validate(bookCateStr)) {
                                mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt"), BookListInfo.class);
                                if (mBookListInfo == null) {
                                    UIUtils.delFile(mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                                } else {
                                    if (mBookListInfo.getBOOKCATA().size() > 0) {
                                        CIDRanklist.clear();
                                        for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                            for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                                CIDRank = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                                CIDRanklist.add(CIDRank);
                                            }
                                        }
                                        if (mRackCaches.get(position).getMCID() == 0) {
                                            if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                                down();
                                            } else {
                                                List<BookList> bookLists = LitePal.findAll(BookList.class);
                                                mBookList = new BookList();
                                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                                for (int j = 0; j < bookLists.size(); j++) {
                                                    if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                        if (bookLists.get(j).getBookname().equals(mRackCaches.get(position).getKEYNAME())) {
                                                            mBookList = bookLists.get(j);
                                                            mBookList.setBookpath(mBookPath);
                                                            mBookList.updateAll("bookname = ?", mRackCaches.get(position).getKEYNAME());
                                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                            return;
                                                        }
                                                    }
                                                }
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setBookname(mRackCaches.get(position).getKEYNAME());
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                            }
                                        } else {
                                            if (CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()) < 0) {
                                                Log.i("logcat", "" + mRackCaches.get(position).getMCID());
                                            } else {
                                                if (!UIUtils.fileIsExists("" + mRackCaches.get(position).getKEYID(), "" + mRackCaches.get(position).getMCID())) {
                                                    down();
                                                    Log.i("logcat3333", "没有当前章节缓存！");
                                                } else {
                                                    List<BookList> bookLists = LitePal.findAll(BookList.class);
                                                    mBookList = new BookList();
                                                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mRackCaches.get(position).getKEYID() + "/c" + mRackCaches.get(position).getMCID() + ".txt";
                                                    for (int j = 0; j < bookLists.size(); j++) {
                                                        if (!StringUtils.isEmpty(bookLists.get(j).getBookname())) {
                                                            if (bookLists.get(j).getBookname().equals(mRackCaches.get(position).getKEYNAME())) {
                                                                mBookList = bookLists.get(j);
                                                                mBookList.setBookpath(mBookPath);
                                                                mBookList.updateAll("bookname = ?", mRackCaches.get(position).getKEYNAME());
                                                                BookNewReadActivity.openBook(mBookList,CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), "" + mRackCaches.get(position).getMCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    mBookList.setBookname(mRackCaches.get(position).getKEYNAME());
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.setCharset("utf-8");
                                                    mBookList.save();
                                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf("" + mRackCaches.get(position).getMCID()), "normal", "" + mRackCaches.get(position).getKEYID(), mRackCaches.get(position).getKEYNAME(), mRackCaches.get(position).getNCNAME(), mRackCaches.get(position).getINTUPTIME(), "" + mRackCaches.get(position).getMCID(), mRackCaches.get(position).getAUTHORID(), mRackCaches.get(position).getAUTHORNAME(), mRackCaches.get(position).getCOVERURL(), mRackCaches.get(position).getMCNO(), "", "1", activity);
                                                }
                                            }
                                        }
                                    } else {
                                        UIUtils.showToast(activity, "该书没有章节！");
                                    }
                                }
                            } else {
                                UIUtils.delFile(mRackCaches.get(position).getKEYID() + "/cm" + mRackCaches.get(position).getKEYID() + ".txt");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int id, int position, Activity context, int layoutid) {
        this.layoutid = layoutid;
        if (!UID.equals("0")) {
            if (!isOpen) {
                isOpen = true;
                mView.setEnabled(false, layoutid);
            } else {
                isOpen = false;
                mView.setEnabled(true, layoutid);
            }
        } else {
            UIUtils.showToast(activity, "请登录");
        }
        return true;
    }

    //获取用户数据
    private void getUID(){
        // Reads every person row, and the last row read wins. When the login preference is false,
        // UID and token become "0" whatever the table holds. Concatenating with "" turns a null
        // Token into the string "null".
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

    /**
     * Finds the sync-time row for this UID and token pair, or creates one holding 0. Because the
     * row always exists afterwards, the updateAll calls in getRackBooks have a row to change, and
     * a new user or token starts its first sync from 0.
     */
    private void getTime() {
        List<FTimeCache> mFTimeCaches = LitePal.where("UID = ? and Token = ?", UID, token).find(FTimeCache.class);
        if (mFTimeCaches.size() == 0) {
            FTimeCache mFTimeCache = new FTimeCache();
            mFTimeCache.setIntBhSynTime(0);
            mFTimeCache.setUID(UID);
            mFTimeCache.setToken(token);
            mFTimeCache.save();
            intBhSynTime = 0;
        } else {
            intBhSynTime = mFTimeCaches.get(0).getIntBhSynTime();
        }
    }


}
