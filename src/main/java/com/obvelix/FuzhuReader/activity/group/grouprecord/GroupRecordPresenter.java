/*
 * Lists group records and opens the reader on a book's saved or first chapter. loglist fetches the
 * records for a goID and hands them to the view. Opening a book runs bookindex, then readbook,
 * which uses the cached catalog or calls readbookcata to fetch it. When the target chapter file is
 * missing, pubchapter downloads it. Every path ends in BookNewReadActivity.openBook with a
 * BookList row saved or updated through LitePal. The methods share UID and token from getUID, the
 * saved position (MMCID, MCNO, MCNAME, UPTIME) from getCID, and mbookIndexBean, mBookListInfo and
 * MCIDList. This is why bookindex must succeed before the catalog and chapter steps run.
 */
package com.obvelix.FuzhuReader.activity.group.grouprecord;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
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
import com.obvelix.FuzhuReader.activity.group.groupdetail.GroupDetailActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.LoglistBean;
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

/**
 * Implements the presenter contract for the group record screen; all network callbacks write into
 * the shared fields below, so a second request started before the first returns can overwrite
 * values the first one later reads.
 */
public class GroupRecordPresenter implements GroupRecordModel.Presenter {
    private DatabaseHelper dbHelper;
    private BookList mBookList;
    private BookListInfo mBookListInfo;
    private BookIndexBean mbookIndexBean;
    private Gson gson;
    private Activity activity;
    private GroupRecordModel.View mView;
    /**
     * UID and token are filled by getUID before each signed request; MMCID holds the chapter id to
     * open, where "0" means getCID found no saved row for the book.
     */
    private String UID, mCID, token, MMCID, BOOKNAME, MCNAME, UPTIME, NEWCHAPTER, mBookPath;
    /**
     * Starts at 0 and changes only when getCID finds a saved row or the first-chapter branch
     * copies the CNO of the opening chapter.
     */
    private int MCNO = 0;
    /**
     * Sent with the bookindex request and passed unchanged to every openBook call.
     */
    private String lmID = "10000";
    /**
     * Flat list of every chapter CID in catalog order, rebuilt before each open; the index of
     * MMCID in it becomes the chapter position passed to openBook.
     */
    private ArrayList<String> MCIDList;
    private Intent mIntent;
    /**
     * Checks the cached catalog text before Gson parses it, so a corrupt cache file is deleted
     * rather than parsed.
     */
    private JsonValidator mJsonValidator;

    public GroupRecordPresenter(GroupRecordModel.View mView, Activity activity) {
        mIntent = new Intent();
        mJsonValidator = new JsonValidator();
        // Built once on the application context; getUID opens and closes a database from it on
        // every call.
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        this.mView = mView;
        this.activity = activity;
        MCIDList = new ArrayList<String>();
    }

    /**
     * Fetches the group record list for goID and either refreshes the view or just stops its
     * loading state.
     */
    @Override
    public void loglist(String goID) {
        // Must run first so UID and token are set for both the signature and the request
        // parameters.
        getUID();
        String WEBSITEUID = "YOUR_WEBSITE_UID";
        long TIMESTAMP = System.currentTimeMillis();
        // The same TIMESTAMP value goes into the signature and the request, so the server can
        // recompute the signature from the parameters it receives.
        final String signature = SignatureUtil.loglist(WEBSITEUID, TIMESTAMP + "", UID, goID, "GET", "http://api.reader.example/app/groupon/loglist");
        ApiService apiStores = RxHttpUtils.createApi(ApiService.class);
        apiStores.loglist(WEBSITEUID, TIMESTAMP, signature, UID, token, goID, UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<LoglistBean>switchSchedulers())
                .subscribe(new CommonObserver<LoglistBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request also ends the refresh, so the loading indicator does
                        // not stay on.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.setFinishRefresh(true);
                    }

                    @Override
                    protected void onSuccess(LoglistBean bean) {
                        // Only return code 200 updates the view. Other codes only end the loading,
                        // without a message.
                        if (bean.getRETCODE() == 200) {
                            mView.refresh(bean);
                        } else {
                            mView.setFinishRefresh(true);
                        }
                    }
                });
    }

    /**
     * Starts the book-opening chain: it loads the saved position for AID, then requests the book
     * index and hands a successful result to readbook.
     */
    @Override
    public void bookindex(String AID){
        // Runs before the request so MMCID, MCNO, MCNAME and UPTIME already hold this book's saved
        // position when readbook branches on MMCID; getCID calls getUID itself, so the next call
        // only repeats that read.
        getCID(AID);
        getUID();
        String WEBSITEUID="YOUR_WEBSITE_UID";
        long TIMESTAMP=System.currentTimeMillis();
        // Signs over the website uid, timestamp, AID, lmID and UID with the method and endpoint;
        // the request sends the same values.
        final String signature = SignatureUtil.bookindex(WEBSITEUID, TIMESTAMP, AID, lmID, UID, "GET", "http://api.reader.example/app/info/bookindex");
        ApiService apiStores = RxHttpUtils.createApi(ApiService.class);
        apiStores.bookindex(WEBSITEUID,TIMESTAMP,signature,AID,lmID,UID,token,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookIndexBean>switchSchedulers())
                .subscribe(new CommonObserver<BookIndexBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookIndexBean bean) {
                        // The bean is stored even when RETCODE is not 200, so later calls to
                        // readbook see the latest response whatever its code.
                        mbookIndexBean=bean;
                        if(mbookIndexBean.getRETCODE()==200){
                            // Only a 200 response moves on to opening the book; other codes end
                            // silently.
                            readbook();
                        }
                    }
                });
    }

    /**
     * Opens the book described by mbookIndexBean, choosing between the cached catalog and a
     * network fetch, and between a saved chapter and the first one.
     */
    public void readbook() {
        //检测权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Without storage permission it only asks for it and returns; nothing is opened, so the
        // open must be started again after the grant.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //验证手机是否有读取SD卡的权限
            UIUtils.verifyStoragePermissions(activity);
        } else {
            // Null until a bookindex response has arrived, in which case nothing happens.
            if (mbookIndexBean != null) {
                //判断文件是否存在
                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), "m" + mbookIndexBean.getDATA().getBID())) {
                    //创建SD卡目录
                    UIUtils.createSD(mbookIndexBean.getDATA().getBID());
                    //调取文件
                    readbookcata(mbookIndexBean.getDATA().getBID(), "0");
                } else {
                    // The cached catalog is the JSON that readbookcata stored through UIUtils.put;
                    // it is read from disk twice, once to validate and once to parse.
                    gson = new Gson();
                    if(mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"))){
                        mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                        if (mBookListInfo != null) {
                            // An empty volume list shows a no-chapters toast instead of opening
                            // anything.
                            if (mBookListInfo.getBOOKCATA().size() != 0&&mbookIndexBean!=null) {
                                // Cleared first so chapters from an earlier book are not kept.
                                // Example: volumes holding chapters [a, b] and [c] give [a, b, c],
                                // so a saved MMCID of c opens at position 2.
                                MCIDList.clear();
                                for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                    for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                        mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                        MCIDList.add(mCID);
                                    }
                                }
                                // "0" comes from getCID when no saved row exists, so the book
                                // opens at the first chapter of the first volume.
                                if (MMCID.equals("0")) {
                                    //判断文件是否存在
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                        // The first chapter becomes the target and its number and
                                        // name replace the saved values before pubchapter
                                        // downloads it, because pubchapter reads MMCID, MCNO,
                                        // NEWCHAPTER and UPTIME from these fields.
                                        MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                        MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                        MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        // The chapter file already exists, so an existing shelf
                                        // row with the same book name is reused and its path is
                                        // pointed at the first chapter file.
                                        List<BookList> booklist = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                        for (int i = 0; i < booklist.size(); i++) {
                                            if (!StringUtils.isEmpty(booklist.get(i).getBookname())) {
                                                if (mbookIndexBean != null) {
                                                    if (booklist.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        mBookList = booklist.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                        // Opens at position 0 because the first chapter was
                                                        // chosen; the AID from the book index is parsed with
                                                        // Integer.parseInt, which throws if it is not a
                                                        // decimal integer.
                                                        BookNewReadActivity.openBook(mBookList, 0, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                        // Stops after the first matching row so no duplicate
                                                        // BookList row is saved below.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only when no row matched the book name: a new
                                        // row is saved with utf-8 as its charset before the reader
                                        // opens.
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, 0, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                    }
                                } else {
                                    // A saved position exists; the book's name, newest chapter and
                                    // update time are copied into fields so pubchapter and
                                    // openBook can use them.
                                    BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                    NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                    UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                    // Only a missing chapter file triggers a download; otherwise
                                    // the stored file is opened directly.
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), MMCID)) {
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        List<BookList> booklist = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + MMCID + ".txt";
                                        for (int i = 0; i < booklist.size(); i++) {
                                            if (!StringUtils.isEmpty(booklist.get(i).getBookname())) {
                                                if (booklist.get(i).getBookname().equals(BOOKNAME)) {
                                                    mBookList = booklist.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.updateAll("bookname = ?", BOOKNAME);
                                                    // The position is the index of MMCID in MCIDList; if
                                                    // the saved chapter is not in the current catalog,
                                                    // indexOf returns -1.
                                                    BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", mbookIndexBean.getDATA().getBID(), BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                    return;
                                                }
                                            }
                                        }
                                        mBookList.setBookname(BOOKNAME);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", mbookIndexBean.getDATA().getBID(), BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                    }
                                }
                            } else {
                                UIUtils.showToast(activity, "暂无可读章节！");
                            }
                        } else {
                            // A cache file that parses to null is deleted, so the next open takes
                            // the network path through readbookcata.
                            UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                        }
                    }else{
                        // Text that fails JSON validation is removed the same way.
                        UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                    }
                }
            }
        }
    }

    //新请求章节内容
    public void pubchapter(final String AID) {
        // Skips everything when AID is empty or the file for MMCID already exists, so in those
        // cases this method opens nothing; the callers pass the book's BID as AID.
        if (!StringUtils.isEmpty(AID) && !UIUtils.fileIsExists(AID, MMCID)) {
            String WEBSITEUID = "YOUR_WEBSITE_UID";
            long TIMESTAMP = System.currentTimeMillis();
            // MMCID must already hold the target chapter, since it is both signed and sent as the
            // chapter parameter.
            final String signature = SignatureUtil.pubchapter(WEBSITEUID, TIMESTAMP + "", AID, MMCID, UID, "GET", "http://api.reader.example/app/book/freechapter");
            ApiService apiService = RxHttpUtils.createApi(ApiService.class);
            apiService.pubchapter(WEBSITEUID, TIMESTAMP, signature, AID, MMCID, UID, token, UIUtils.getPhoneName(),
                    GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity), UIUtils.getdeviceToken(activity), UIUtils.getSpreadtag(activity))
                    .compose(Transformer.<PubchapterBean>switchSchedulers())
                    .subscribe(new CommonObserver<PubchapterBean>() {
                        // On failure the busy message is shown and the reader is not opened.
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(PubchapterBean bean) {
                            // Any code other than 200 shows the busy message and stops before
                            // anything is written or opened.
                            if (bean.getRETCODE() != 200) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                return;
                            }
                            //创建文件
                            CreateTxt.writeTxtToFile(bean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bean.getDATA().getBID() + "/", "c" + MMCID + ".txt");
                            // Same shelf lookup as readbook: a row whose name equals the
                            // response's book name is updated and opened, otherwise a new utf-8
                            // row is saved.
                            List<BookList> booklist = LitePal.findAll(BookList.class);
                            mBookList = new BookList();
                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + AID + "/c" + MMCID + ".txt";
                            for (int i = 0; i < booklist.size(); i++) {
                                if (!StringUtils.isEmpty(booklist.get(i).getBookname())) {
                                    if (booklist.get(i).getBookname().equals(bean.getDATA().getBNAME())) {
                                        mBookList = booklist.get(i);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.updateAll("bookname = ?", bean.getDATA().getBNAME());
                                        // Author id, author name and cover still come from
                                        // mbookIndexBean, so a successful bookindex response must
                                        // already be stored.
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", AID, bean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        return;
                                    }
                                }
                            }
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBookname(bean.getDATA().getBNAME());
                            mBookList.setCharset("utf-8");
                            mBookList.save();
                            // Reached only when no shelf row matched, after the new row has been
                            // saved.
                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", AID, bean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                        }
                    });
        }
    }

    /**
     * Fetches the catalog for AID, caches it on disk when no cache exists, and then follows the
     * same open logic as readbook; showmore is passed through to the signature and request.
     */
    public void readbookcata(final String AID, String showmore) {
        getUID();
        // Created here because the success callback below uses this instance to convert the
        // response.
        gson = new Gson();
        String WEBSITEUID = "YOUR_WEBSITE_UID";
        long TIMESTAMP = System.currentTimeMillis();
        final String signature = SignatureUtil.bookcata(WEBSITEUID, TIMESTAMP, AID, showmore, UID, "GET", "http://api.reader.example/app/info/bookcata");
        ApiService apiStores = RxHttpUtils.createApi(ApiService.class);
        apiStores.bookcata(WEBSITEUID,TIMESTAMP,signature,AID,showmore,UID,token,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bean) {
                        if(bean.getRETCODE()==200){
                            // DATA is serialized back to JSON and parsed as BookListInfo; the same
                            // string is what gets cached, so the cache holds the shape readbook
                            // later parses.
                            String JsonString = gson.toJson(bean.getDATA());
                            mBookListInfo = gson.fromJson(JsonString, BookListInfo.class);
                            if (mBookListInfo == null) {
                                // A null parse removes any catalog cache for this book.
                                UIUtils.delFile(AID + "/cm" + AID + ".txt");
                            } else {
                                //新增目录缓存文件（cm：目录缓存）
                                if (!UIUtils.fileIsExists(AID, "m" + AID)) {
                                    UIUtils.put(JsonString, "m" + AID, AID);
                                }
                                // An empty catalog is reported with a plain Toast and nothing
                                // opens.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(), "暂无可读章节！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rebuilt from the fresh catalog so positions passed to
                                    // openBook match this response.
                                    MCIDList.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            MCIDList.add(mCID);
                                        }
                                    }
                                    // No saved position: the first chapter of the first volume is
                                    // the target, as in readbook.
                                    if (MMCID.equals("0")) {
                                        //判断文件是否存在
                                        if (!UIUtils.fileIsExists(AID, mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            // This branch alone checks for a stored book index;
                                            // without one it shows the busy message instead of
                                            // downloading.
                                            if (mbookIndexBean != null) {
                                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                                pubchapter(AID);
                                            } else {
                                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                            }
                                        } else {
                                            // The first chapter is already on disk, so the shelf
                                            // row is matched by book name or created, and the
                                            // reader opens at position 0.
                                            List<BookList> booklist = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + AID + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            for (int i = 0; i < booklist.size(); i++) {
                                                if (!StringUtils.isEmpty(booklist.get(i).getBookname())) {
                                                    if (booklist.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        mBookList = booklist.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                        BookNewReadActivity.openBook(mBookList, 0, "normal", AID, mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                        // Ends the callback after the first matching row so
                                                        // the save below is skipped.
                                                        return;
                                                    }
                                                }
                                            }
                                            // No row carried this book name, so a new utf-8 row
                                            // pointing at the first chapter file is saved.
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, 0, "normal", AID, mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    } else {
                                        // Saved position branch: book name, newest chapter and
                                        // update time come from the stored book index, which must
                                        // not be null here.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // A missing saved chapter is downloaded through
                                        // pubchapter, which opens the reader once the file is
                                        // written.
                                        if (!UIUtils.fileIsExists(AID, MMCID)) {
                                            pubchapter(AID);
                                        } else {
                                            List<BookList> booklist = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            // The saved chapter's file already exists, so its path
                                            // becomes the book path of the matched or new shelf
                                            // row.
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + AID + "/c" + MMCID + ".txt";
                                            for (int i = 0; i < booklist.size(); i++) {
                                                if (!StringUtils.isEmpty(booklist.get(i).getBookname())) {
                                                    if (booklist.get(i).getBookname().equals(BOOKNAME)) {
                                                        mBookList = booklist.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", AID, BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookname(BOOKNAME);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            // Position is the index of MMCID in the catalog just
                                            // fetched.
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", AID, BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    }
                                }
                            }
                        }else{
                            // A non-200 catalog response deletes the cached catalog file, so a
                            // stale cache is not used next time.
                            UIUtils.delFile(AID + "/cm" + AID + ".txt");
                        }
                    }
                });
    }


    /**
     * Opens the group detail screen for goID, replacing the stored intent with an explicit one
     * that carries goID as an extra.
     */
    @Override
    public void startGroupDetailActivity(String goID) {
        mIntent = new Intent(activity, GroupDetailActivity.class);
        mIntent.putExtra("goID", goID);
        activity.startActivity(mIntent);
    }

    /**
     * Reads the logged-in user's UID and token from the person table, then forces both to "0" when
     * the login flag is not set.
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Every row is read and each overwrites the last, so the final row wins; with no rows, UID
        // and token keep their earlier values.
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the string "null" instead of a null field.
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        // The database is closed on each call; every request opens it again through getUID.
        db.close();
        // The login preference overrides the table, so a stored user is ignored until the flag is
        // true.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

    /**
     * Loads the saved reading position for AID under the current UID into the shared fields that
     * readbook and readbookcata branch on.
     */
    public void getCID(String AID) {
        getUID();
        // Filters on both UID and KEYID, so a position saved under another UID is not used; only
        // the first matching row is read.
        List<RackCache> mRackCacheList = LitePal.where(" UID = ? and KEYID = ?", UID, AID).find(RackCache.class);
        if (mRackCacheList.size() != 0) {
            UPTIME = mRackCacheList.get(0).getINTUPTIME();
            // MCID is turned into a string so it can be compared with the catalog's CID strings
            // and used in file names.
            MMCID = mRackCacheList.get(0).getMCID() + "";
            MCNO = mRackCacheList.get(0).getMCNO();
            MCNAME = mRackCacheList.get(0).getMCNAME();
        } else {
            // With no saved row only MMCID is reset; MCNO, MCNAME and UPTIME keep whatever values
            // earlier calls left.
            MMCID = "0";
        }
    }

}
