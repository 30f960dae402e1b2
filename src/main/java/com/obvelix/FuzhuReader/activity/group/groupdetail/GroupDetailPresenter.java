/*
 * Runs the group-buy detail screen and its "read now" flow. detail() fetches a signed group record
 * and passes it to the view, and onViewClick() and share() read that stored response. launch()
 * restarts a group and then reloads detail. The read flow chains getCID(), bookindex(), readbook()
 * (or readbookcata() when no catalogue file is cached) and pubchapter() when the chapter text is
 * missing, then records the file path in the LitePal BookList table and opens the reader. These
 * steps pass their results through shared fields (MMCID, MCNO, BOOKNAME, NEWCHAPTER, UPTIME,
 * mbookIndexBean, mBookListInfo, MCIDList), so they must run in that order.
 */
package com.obvelix.FuzhuReader.activity.group.groupdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.ShareHomeActivity;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.DeatilBean;
import com.obvelix.FuzhuReader.bean.LaunchBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class GroupDetailPresenter implements GroupDetailModel.Presenter {
    /**
     * View that receives the parsed group record; only detail() calls into it.
     */
    private GroupDetailModel.View mView;
    private Activity activity;
    private DeatilBean mDeatilBean;
    /**
     * Shared intent: onViewClick() replaces it with a new instance, while share() only calls
     * setClass on it, so extras put on it earlier stay on it.
     */
    private Intent mIntent = new Intent();
    /**
     * Filled by getUID() before each signed request; both become "0" when the login flag is unset.
     */
    private String UID, token;
    /**
     * Opens the local user database that getUID() reads the person table from.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Last bookindex response with RETCODE 200; readbook(), readbookcata() and pubchapter() read
     * book name, author, cover and update fields from it.
     */
    private BookIndexBean mbookIndexBean;
    /**
     * Catalogue of volumes and their chapters, taken either from the cached file or from the
     * bookcata response.
     */
    private BookListInfo mBookListInfo;
    /**
     * Rebuilt on every catalogue pass in volume-then-chapter order, so a chapter's index here is
     * the position handed to the reader.
     */
    private ArrayList<String> MCIDList;          // 章节id集合
    private Gson gson;
    /**
     * Scratch holder for each chapter id while MCIDList is rebuilt.
     */
    private String mCID;
    /**
     * Absolute path of the chapter text file most recently chosen to open; it is stored on the
     * BookList row.
     */
    private String mBookPath;
    /**
     * BookList row that is either matched by book name or newly saved before the reader opens.
     */
    private BookList mBookList;
    /**
     * Fixed value sent with bookindex and handed to every openBook call.
     */
    private String lmID = "10000";
    /**
     * MMCID is the chapter id to open; getCID() sets it to "0" when the rack cache has no saved
     * progress, and the read steps treat "0" as "start at the first chapter".
     */
    private String MMCID, UPTIME, MCNAME, BOOKNAME, NEWCHAPTER;
    /**
     * Chapter number passed to the reader; it starts at 0 and is changed only by getCID() or by
     * the first-chapter download branch.
     */
    private int MCNO = 0;
    /**
     * Checks that the cached catalogue text parses as JSON before Gson reads it.
     */
    private JsonValidator mJsonValidator = new JsonValidator();

    /**
     * Only stores the view and activity and creates an empty chapter list; no request runs until a
     * method is called.
     */
    public GroupDetailPresenter(GroupDetailModel.View view, Activity activity) {
        mView = view;
        this.activity = activity;
        MCIDList = new ArrayList<>();
    }

    /**
     * Fetches one group record by id. The same millisecond timestamp goes into the signature (as a
     * string) and into the request, so both must come from the single value taken here.
     */
    @Override
    public void detail(String goID) {
        // Refreshes UID and token, because they are part of both the signature and the query.
        getUID();
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.detail("FUZHU_ANDROID", timestamp + "", UID, goID, "GET", "http://api.reader.example/app/groupon/detail");
        RxHttpUtils.createApi(ApiService.class)
                .detail("FUZHU_ANDROID", timestamp, sign, UID, token, goID, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<DeatilBean>switchSchedulers())
                .subscribe(new CommonObserver<DeatilBean>() {
                    // Network or parse failures show only the shared busy message; the view is not
                    // told.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,
                                UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(DeatilBean bean) {
                        // The response is stored before the code check, so later clicks read this
                        // response even when its code is not 200. onViewClick() and share()
                        // dereference it, so a detail response must arrive before they are used.
                        mDeatilBean = bean;
                        // Only a 200 code refreshes the view; other codes leave the screen as it
                        // was.
                        if (bean.getRETCODE() == 200)
                            mView.detail(bean);
                    }
                });
    }

    /**
     * Restarts a group for the given key id with the fixed action "unlockBook", which is both
     * signed and sent, and then reloads the detail.
     */
    public void launch(String goID) {
        getUID();
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.hdUnlock("FUZHU_ANDROID", timestamp + "", UID, goID, "unlockBook", "POST", "http://api.reader.example/app/groupon/launch");
        RxHttpUtils.createApi(ApiService.class)
                .launch("FUZHU_ANDROID", timestamp, sign, UID, token, goID, "unlockBook", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<LaunchBean>switchSchedulers())
                .subscribe(new CommonObserver<LaunchBean>() {
                    // Transport failures show only the busy message and leave the current record
                    // in place.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,
                                UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LaunchBean bean) {
                        // A non-200 code shows the busy message. With 200, the RESULT text decides
                        // what happens next.
                        if (bean.getRETCODE() == 200) {
                            // RESULT "TRUE" or "LIMIT" reloads detail() with the group id the
                            // server returns, which may differ from the one passed in. Any other
                            // RESULT shows the server's own STRRESULT text. The comparison is
                            // exact and case-sensitive.
                            if (bean.getDATA().getRESULT().equals("TRUE") || bean.getDATA().getRESULT().equals("LIMIT"))
                                detail(bean.getDATA().getGOID() + "");
                            else
                                UIUtils.showToast(activity, bean.getDATA().getSTRRESULT());
                        } else {
                            UIUtils.showToast(activity,
                                    UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    /**
     * Starts the read flow for book bID. getCID() runs first so MMCID, MCNO and UPTIME hold the
     * saved progress before the index response arrives and readbook() reads them.
     */
    public void bookindex(String bID) {
        getCID(bID);                     // 读取书架缓存的阅读进度
        // getCID() already loads UID and token; this call reads the same rows again before the
        // index is signed.
        getUID();
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.bookindex("FUZHU_ANDROID", timestamp, bID, lmID, UID, "GET", "http://api.reader.example/app/info/bookindex");
        RxHttpUtils.createApi(ApiService.class)
                .bookindex("FUZHU_ANDROID", timestamp, sign, bID, lmID, UID, token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookIndexBean>switchSchedulers())
                .subscribe(new CommonObserver<BookIndexBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,
                                UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    // The response is kept even when its code is not 200, but readbook() runs only
                    // for 200.
                    @Override
                    protected void onSuccess(BookIndexBean bean) {
                        mbookIndexBean = bean;
                        if (mbookIndexBean.getRETCODE() == 200)
                            readbook();
                    }
                });
    }

    /**
     * Opens the reader for the book in mbookIndexBean. It decides between a cached and a
     * downloaded catalogue, and between the saved chapter and the first chapter.
     */
    public void readbook() {
        // Without storage permission it only asks for it and returns, so the user must trigger
        // reading again after granting it.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有储存权限
            UIUtils.verifyStoragePermissions(activity);
        } else {
            if (mbookIndexBean != null) {
                // With no cached catalogue for this book, it creates the book's folder and hands
                // off to readbookcata() from chapter offset "0", which repeats the selection below
                // on the downloaded data.
                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), "m" + mbookIndexBean.getDATA().getBID())) {
                    UIUtils.createSD(mbookIndexBean.getDATA().getBID());
                    readbookcata(mbookIndexBean.getDATA().getBID(), "0");
                } else {
                    gson = new Gson();
                    // The cached catalogue text is checked as JSON first. If it is invalid, the
                    // file is deleted and nothing opens on this call.
                    if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() +
                            "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"))) {


                        // The file is read a second time here for Gson, because the text that was
                        // validated was not kept.
                        mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() +
                                "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                        // If Gson yields null, the cache file is deleted and nothing opens.
                        if (mBookListInfo == null)
                            UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                        else {
                            // A catalogue with no volumes shows the "no readable chapters" toast
                            // and stops.
                            if (mBookListInfo.getBOOKCATA().size() == 0 || mbookIndexBean == null) {
                                UIUtils.showToast(activity,
                                        "暂无可读章节！");
                            } else {
                                // Flattens every volume's chapters in order. Example: volumes [a,
                                // b] and [c] give MCIDList [a, b, c], so indexOf("c") is 2 and
                                // indexOf of an id not in the catalogue is -1.
                                MCIDList.clear();
                                for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                    for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                        mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                        MCIDList.add(mCID);
                                    }
                                }
                                // No saved progress: the first chapter of the first volume is the
                                // target.
                                if (MMCID.equals("0")) {
                                    // If that first chapter's text is not cached, it becomes
                                    // MMCID, its number and name are copied into the fields, and
                                    // pubchapter() downloads it before opening.
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) { // 判断本地无缓存
                                        MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                        MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                        MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // pubchapter() reads NEWCHAPTER, UPTIME and MMCID from the
                                        // fields set just above, so they must be assigned before
                                        // this call.
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        // The first chapter is cached. Every BookList row is
                                        // scanned for one with the same book name, and the first
                                        // match gets the new path and opens the reader at position
                                        // 0.
                                        List<BookList> mBookLists = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                        for (int i = 0; i < mBookLists.size(); i++) {
                                            if (!StringUtils.isEmpty(mBookLists.get(i).getBookname()) && mbookIndexBean != null) {
                                                if (mBookLists.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                    mBookList = mBookLists.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    // updateAll with the name condition writes the path
                                                    // to every row that shares this book name, not only
                                                    // the matched one.
                                                    mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                    // MCNO is passed unchanged here; in this branch it
                                                    // keeps whatever getCID() or an earlier run left in
                                                    // it.
                                                    BookNewReadActivity.openBook(mBookList, 0, "normal",
                                                            mbookIndexBean.getDATA().getBID(),
                                                            mbookIndexBean.getDATA().getBNAME(),
                                                            mbookIndexBean.getDATA().getNEWCHAPTER(),
                                                            mbookIndexBean.getDATA().getINTUPTIME(),
                                                            mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(),
                                                            Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                            mbookIndexBean.getDATA().getANAME(),
                                                            mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                    // Returning here skips the insert below, so a book
                                                    // already listed never gets a second row from this
                                                    // path.
                                                    return;
                                                }
                                            }
                                        }
                                        // No row with this book name exists, so a new one is saved
                                        // with the chapter path and a fixed utf-8 charset before
                                        // opening.
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, 0, "normal",
                                                mbookIndexBean.getDATA().getBID(),
                                                mbookIndexBean.getDATA().getBNAME(),
                                                mbookIndexBean.getDATA().getNEWCHAPTER(),
                                                mbookIndexBean.getDATA().getINTUPTIME(),
                                                mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(),
                                                Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                mbookIndexBean.getDATA().getANAME(),
                                                mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                    }
                                } else {
                                    // Saved progress exists. The index's update time replaces the
                                    // UPTIME that getCID() loaded, and these fields are filled
                                    // because pubchapter() reads NEWCHAPTER and UPTIME.
                                    BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                    NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                    UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                    // The saved chapter is downloaded first when its text file is
                                    // not cached locally.
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), MMCID)) { // 判断本地无缓存
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        // The saved chapter is cached. The same
                                        // find-by-name-or-insert step runs, with the path pointing
                                        // at the saved chapter's file.
                                        List<BookList> mBookLists = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + MMCID + ".txt";
                                        for (int i = 0; i < mBookLists.size(); i++) {
                                            if (!StringUtils.isEmpty(mBookLists.get(i).getBookname())) { // 数据库中有该书相关的信息
                                                if (mBookLists.get(i).getBookname().equals(BOOKNAME)) {
                                                    mBookList = mBookLists.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.updateAll("bookname = ?", BOOKNAME);
                                                    // The reader position is the saved chapter's index
                                                    // in MCIDList, so it is -1 when the catalogue no
                                                    // longer lists that id.
                                                    BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                                            mbookIndexBean.getDATA().getBID(),
                                                            BOOKNAME,
                                                            NEWCHAPTER,
                                                            UPTIME,
                                                            MMCID,
                                                            Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                            mbookIndexBean.getDATA().getANAME(),
                                                            mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                    return;
                                                }
                                            }
                                        }
                                        // New row for a book not yet in BookList; it is saved
                                        // before the reader reads it.
                                        mBookList.setBookname(BOOKNAME);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                                mbookIndexBean.getDATA().getBID(),
                                                BOOKNAME,
                                                NEWCHAPTER,
                                                UPTIME,
                                                MMCID,
                                                Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                mbookIndexBean.getDATA().getANAME(),
                                                mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                    }

                                }
                            }
                        }
                    } else {
                        // Invalid JSON removes the cache file, so this call opens nothing.
                        UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                    }
                }
            }
        }
    }

    /**
     * Downloads the catalogue of book bID starting from chapter offset cnoBegin (readbook() passes
     * "0"), caches it, and runs the same chapter selection as readbook().
     */
    public void readbookcata(String bID, String cnoBegin) {
        getUID();
        // The Gson instance is created before the request because the success callback uses it to
        // convert the response.
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String sign = SignatureUtil.bookcata("FUZHU_ANDROID", timestamp, bID, cnoBegin, UID, "GET", "http://api.reader.example/app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("FUZHU_ANDROID", timestamp, sign, bID, cnoBegin, UID, token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,
                                UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bean) {
                        if (bean.getRETCODE() == 200) {
                            // The response DATA is serialized back to JSON so it can be read as
                            // BookListInfo. The same text is what gets cached below.
                            String data = gson.toJson(bean.getDATA());
                            mBookListInfo = gson.fromJson(data, BookListInfo.class);
                            // A null conversion removes any catalogue cache file for the book and
                            // stops.
                            if (mBookListInfo == null) {
                                UIUtils.delFile(bID + "/cm" + bID + ".txt");
                            } else {
                                // The catalogue is written only when no cache file exists yet, so
                                // an existing cache is never overwritten here.
                                if (!UIUtils.fileIsExists(bID, "m" + bID))
                                    UIUtils.put(data, "m" + bID, bID);
                                // An empty catalogue shows the no-chapters toast through the
                                // application context and stops.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(), "暂无可读章节！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rebuilds the flattened chapter id list exactly as readbook()
                                    // does, so reader positions match in both paths.
                                    MCIDList.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            MCIDList.add(mCID);
                                        }
                                    }
                                    // No saved progress (MMCID "0"): the target is the first
                                    // chapter of the first volume.
                                    if (MMCID.equals("0")) {
                                        if (!UIUtils.fileIsExists(bID, mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) { // 判断本地无缓存
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            // Only this download branch checks for a missing book
                                            // index. Without it, the busy message shows instead of
                                            // downloading, while MMCID already points at the first
                                            // chapter.
                                            if (mbookIndexBean != null) {
                                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                                pubchapter(bID);
                                            } else
                                                UIUtils.showToast(activity,
                                                        UIUtils.getContext().getResources().getString(R.string.server_busy));

                                        } else {
                                            // The first chapter is cached locally. Rows are
                                            // matched by book name, so a matching row is updated
                                            // and opened at position 0; otherwise a new row is
                                            // saved.
                                            List<BookList> mBookLists = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + bID + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            for (int i = 0; i < mBookLists.size(); i++) {
                                                if (!StringUtils.isEmpty(mBookLists.get(i).getBookname())) {
                                                    // The book name comes from mbookIndexBean, so this
                                                    // branch relies on bookindex() having succeeded
                                                    // earlier.
                                                    if (mBookLists.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        mBookList = mBookLists.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                        BookNewReadActivity.openBook(mBookList, 0, "normal",
                                                                bID,
                                                                mbookIndexBean.getDATA().getBNAME(),
                                                                mbookIndexBean.getDATA().getNEWCHAPTER(),
                                                                mbookIndexBean.getDATA().getINTUPTIME(),
                                                                mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(),
                                                                Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                                mbookIndexBean.getDATA().getANAME(),
                                                                mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, 0, "normal",
                                                    bID,
                                                    mbookIndexBean.getDATA().getBNAME(),
                                                    mbookIndexBean.getDATA().getNEWCHAPTER(),
                                                    mbookIndexBean.getDATA().getINTUPTIME(),
                                                    mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(),
                                                    Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                    mbookIndexBean.getDATA().getANAME(),
                                                    mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    } else {
                                        // The saved chapter is the target. Name, newest chapter
                                        // and update time come from the book index so pubchapter()
                                        // and openBook get them.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // If the saved chapter's text is missing, it is downloaded
                                        // first, and pubchapter() opens the reader when that
                                        // finishes.
                                        if (!UIUtils.fileIsExists(bID, MMCID)) { // 判断本地无缓存
                                            pubchapter(bID);
                                        } else {
                                            // The saved chapter's file exists. The path points at
                                            // it and the reader opens at its index in MCIDList, or
                                            // -1 when the id is absent.
                                            List<BookList> mBookLists = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + bID + "/c" + MMCID + ".txt";
                                            for (int i = 0; i < mBookLists.size(); i++) {
                                                if (!StringUtils.isEmpty(mBookLists.get(i).getBookname())) {
                                                    if (mBookLists.get(i).getBookname().equals(BOOKNAME)) {
                                                        mBookList = mBookLists.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                                                bID,
                                                                BOOKNAME,
                                                                NEWCHAPTER,
                                                                UPTIME,
                                                                MMCID,
                                                                Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                                mbookIndexBean.getDATA().getANAME(),
                                                                mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            // New BookList row with a fixed utf-8 charset, used
                                            // when no row carries this book name.
                                            mBookList.setBookname(BOOKNAME);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                                    bID,
                                                    BOOKNAME,
                                                    NEWCHAPTER,
                                                    UPTIME,
                                                    MMCID,
                                                    Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                    mbookIndexBean.getDATA().getANAME(),
                                                    mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-200 catalogue response deletes the cached catalogue file for
                            // the book.
                            UIUtils.delFile(bID + "/cm" + bID + ".txt");
                        }
                    }
                });
    }

    /**
     * Downloads chapter MMCID of book bID, writes its text to disk, records the path in BookList
     * and opens the reader. It uses the UID and token from the last getUID() call and does not
     * refresh them.
     */
    public void pubchapter(String bID) {
        // An empty book id, or a chapter file that already exists, makes this a no-op with no
        // request and no reader.
        if (!StringUtils.isEmpty(bID) && (!UIUtils.fileIsExists(bID, MMCID))) {
            long timestamp = System.currentTimeMillis();
            RxHttpUtils.createApi(ApiService.class)
                    .pubchapter("FUZHU_ANDROID", timestamp, SignatureUtil.pubchapter("FUZHU_ANDROID", timestamp + "", bID, MMCID, UID, "GET", "http://api.reader.example/app/book/freechapter"), bID, MMCID, UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity), UIUtils.getSpreadtag(activity))
                    .compose(Transformer.<PubchapterBean>switchSchedulers())
                    .subscribe(new CommonObserver<PubchapterBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity,
                                    UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(PubchapterBean bean) {
                            // A non-200 code shows the busy message and stops before anything is
                            // written.
                            if (bean.getRETCODE() != 200) {
                                UIUtils.showToast(activity,
                                        UIUtils.getContext().getResources().getString(R.string.server_busy));
                                return;
                            }
                            // The text is written under the folder named by the response's BID,
                            // while the path stored below is built from the bID argument. The two
                            // match only when the server echoes the same id.
                            CreateTxt.writeTxtToFile(bean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bean.getDATA().getBID() + "/", "c" + MMCID + ".txt");
                            // After writing, the BookList rows are scanned by the response's book
                            // name. A match gets the path updated and opens at once; otherwise a
                            // new row is saved below.
                            List<BookList> mBookLists = LitePal.findAll(BookList.class);
                            mBookList = new BookList();
                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                    "/FZReader/FZBooks/" + bID + "/c" + MMCID + ".txt";
                            for (int i = 0; i < mBookLists.size(); i++) {
                                if (!StringUtils.isEmpty(mBookLists.get(i).getBookname())) {
                                    if (mBookLists.get(i).getBookname().equals(bean.getDATA().getBNAME())) {
                                        mBookList = mBookLists.get(i);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.updateAll("bookname = ?", bean.getDATA().getBNAME());
                                        // The position is MMCID's index in the list built by the
                                        // caller. The name comes from the response, while the
                                        // newest chapter and update time come from fields the
                                        // caller filled.
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                                bID,
                                                bean.getDATA().getBNAME(),
                                                NEWCHAPTER,
                                                UPTIME,
                                                MMCID,
                                                Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                                mbookIndexBean.getDATA().getANAME(),
                                                mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        return;
                                    }
                                }
                            }
                            // First time this book is stored: the path, the response's book name
                            // and a utf-8 charset are saved before opening.
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBookname(bean.getDATA().getBNAME());
                            mBookList.setCharset("utf-8");
                            mBookList.save();
                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal",
                                    bID,
                                    bean.getDATA().getBNAME(),
                                    NEWCHAPTER,
                                    UPTIME,
                                    MMCID,
                                    Integer.parseInt(mbookIndexBean.getDATA().getAID()),
                                    mbookIndexBean.getDATA().getANAME(),
                                    mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                        }
                    });
        }
    }

    /**
     * Handles the back and book-detail taps. The book-detail tap needs detail() to have stored a
     * response first.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group_detail_back:
                activity.finish();
                break;
            case R.id.group_book_detail:
                // Opens the book page for the group's key id. MEMBERNUM is sent as an int, the
                // remaining member count plus one; for example 2 remaining gives 3.
                mIntent = new Intent(activity, BookActivity.class);
                mIntent.putExtra("bID", mDeatilBean.getDATA().getGROUPONINFO().getKEYID() + "");
                mIntent.putExtra("lmID", "10000");
                mIntent.putExtra("MEMBERNUM", mDeatilBean.getDATA().getGROUPONINFO().getRESTMEMBER() + 1);
                activity.startActivity(mIntent);
                break;
        }
    }

    /**
     * Dispatches on the exact label text. The first label opens the share screen, the second
     * restarts the group, and the third starts the read flow. Any other text does nothing.
     */
    @Override
    public void share(String type) {
        if(type.equals("邀请书友参团")){
            // The shared intent is reused, so any extras from an earlier book-detail tap travel
            // along with these share extras.
            mIntent.setClass(activity, ShareHomeActivity.class);
            mIntent.putExtra("bName", mDeatilBean.getDATA().getGROUPONINFO().getKEYNAME());
            mIntent.putExtra("content", "超高好评神作免费读！\n戳这里戳这里");
            mIntent.putExtra("coverurl", mDeatilBean.getDATA().getGROUPONINFO().getCOVERURL());
            mIntent.putExtra("goID", mDeatilBean.getDATA().getGROUPONINFO().getGROUPONID() + "");
            mIntent.putExtra("goToken", mDeatilBean.getDATA().getGROUPONINFO().getGROUPONTOKEN());
            mIntent.putExtra("type", "3");
            activity.startActivity(mIntent);
        }else if(type.equals("重新开团")){
            // The group's key id is what gets passed to launch() as its id argument.
            launch(mDeatilBean.getDATA().getGROUPONINFO().getKEYID() + "");
        }else if(type.equals("立即阅读")){
            // Starts the read chain getCID(), bookindex(), readbook() for the group's key id.
            bookindex(mDeatilBean.getDATA().getGROUPONINFO().getKEYID() + "");
        }
    }

    // 从数据库获取用户信息
    private void getUID() {
        // Every call opens and closes the database, so UID and token are always re-read and never
        // cached between requests.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // With several person rows the last one wins. With none, UID and token keep their previous
        // values, which are null before the first successful read.
        while (cursor.moveToNext()) {
            // Appending "" turns a null column value into the text "null" instead of a null field.
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // When the login flag is false, both values are forced to "0" whatever the table holds, so
        // signed requests go out as a logged-out user.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

    /**
     * Loads the saved reading progress for this user and book from the rack cache into the shared
     * fields that the read steps use.
     */
    public void getCID(String bID) {
        getUID();
        // The query binds the current UID and the book id; only the first matching row is used.
        List<RackCache> mRackCaches = LitePal.where(" UID = ? and KEYID = ?", UID, bID).find(RackCache.class);
        if (mRackCaches.size() != 0) {
            // A saved row supplies update time, chapter id, chapter number and chapter name. The
            // chapter id is turned into text so it can be compared with "0".
            UPTIME = mRackCaches.get(0).getINTUPTIME();
            MMCID = mRackCaches.get(0).getMCID() + "";
            MCNO = mRackCaches.get(0).getMCNO();
            MCNAME = mRackCaches.get(0).getMCNAME();
        } else {
            // No saved row sets MMCID to "0", which the read steps treat as "start at the first
            // chapter". MCNO, MCNAME and UPTIME keep their earlier values.
            MMCID = "0";
        }
    }
}
