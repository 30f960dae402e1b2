/*
 * Presents the list of books the user has unlocked through group offers and opens a chosen book in
 * the reader. unlocklist fetches the list and hands it to the view; bookindex loads the saved
 * reading position and the book's metadata, then readbook either uses the locally stored catalogue
 * or calls readbookcata to fetch and store it. Either path flattens the catalogue into MCIDList,
 * then opens the reader directly if the target chapter file is already on disk, or calls
 * pubchapter to download it first. Each path records the book in the LitePal BookList table before
 * opening it. The position fields (MMCID, MCNO, MCNAME), the metadata strings and mbookIndexBean
 * are shared by these calls, so bookindex must run before the others for them to hold the right
 * book.
 */
package com.obvelix.FuzhuReader.frament.groupunlocked;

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
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Each request callback runs after the network call returns, and reads the fields that were set
 * before the call. A second book opened before the first finishes can therefore overwrite what the
 * first callback uses.
 */
public class GroupUnlockedPresenter implements GroupUnlockedModel.Presenter {
    private GroupUnlockedModel.View mView;
    /**
     * Set by each bookindex response, whatever its return code. readbook, pubchapter and
     * readbookcata read the author, cover and name from it, and readbookcata null-checks it only
     * on its first-chapter path.
     */
    private BookIndexBean mbookIndexBean;
    private Activity activity;
    /**
     * MCNO, MCNAME and MMCID make up the reading position: they are loaded from the rack cache by
     * getCID, or set to the first chapter when there is no saved position. MMCID holds "0" to mean
     * no saved position.
     */
    private int MCNO = 0;
    private String MCNAME;
    private String MMCID;
    /**
     * NEWCHAPTER, UPTIME and BOOKNAME are copied from the book index before a chapter is opened,
     * and are passed on to the reader.
     */
    private String NEWCHAPTER;
    private String mBookPath;
    private String UPTIME;
    private String BOOKNAME;
    private JsonValidator mJsonValidator = new JsonValidator();
    private Gson gson;
    private BookList mBookList;
    /**
     * Set by getUID on every request; both are "0" when the user is not logged in.
     */
    private String UID;
    private String token;
    private DatabaseHelper dbHelper;
    private Intent mIntent = new Intent();
    private String mCID;
    /**
     * Chapter ids of the whole catalogue, flattened volume by volume in catalogue order. The
     * reader is opened at a chapter's index in this list.
     */
    private ArrayList<String> MCIDList;
    private BookListInfo mBookListInfo;
    /**
     * Sent with the book index signature and request and passed to the reader. startBookActivity
     * passes the same value as a literal instead of reading this field.
     */
    private String lmID = "10000";

    public GroupUnlockedPresenter(GroupUnlockedModel.View view, Activity activity) {
        // Opens the local SQLite helper that getUID reads the person table from.
        this.dbHelper = new DatabaseHelper(UIUtils.getContext());
        this.mView = view;
        this.activity = activity;
        this.MCIDList = new ArrayList<>();
    }

    @Override
    public void unlocklist() {
        // Refreshes UID and token before the request, so that a login or logout since the last
        // call is picked up.
        getUID();
        long currentTimeMillis = System.currentTimeMillis() + 0;
        // The same timestamp goes into the signature and into the request, so the server can check
        // the signature against the time it was sent.
        String signature = SignatureUtil.booklist("FUZHU_ANDROID", "" + currentTimeMillis, UID, "GET", "http://api.reader.example/app/groupon/unlocklist");
        RxHttpUtils.createApi(ApiService.class)
                .unlocklist("FUZHU_ANDROID", currentTimeMillis, signature, UID, token, UIUtils.getPhoneName(),
                        GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookListBean>switchSchedulers())
                .subscribe(new CommonObserver<BookListBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookListBean loginBean) {
                        // A response with any other return code is dropped without a message, and
                        // the view keeps its current list.
                        if (loginBean.getRETCODE() == 200) {
                            mView.refresh(loginBean);
                        }
                    }
                });
    }

    @Override
    public void startBookActivity(String bID,int MEMBERNUM) {
        // Replaces the shared intent with a new one on each call, so extras from an earlier book
        // are not carried over.
        mIntent = new Intent(activity, BookActivity.class);
        mIntent.putExtra("bID", bID);
        mIntent.putExtra("lmID", "10000");
        mIntent.putExtra("MEMBERNUM", MEMBERNUM);
        activity.startActivity(mIntent);
    }

    @Override
    public void bookindex(String bookID) {
        // Loads the saved reading position before the request; readbook later relies on MMCID
        // being set here, which is at least "0".
        getCID(bookID);
        // getCID has already called getUID, so this second call reads the same values again.
        getUID();
        long currentTimeMillis = System.currentTimeMillis() + 0;
        String signature = SignatureUtil.bookindex("FUZHU_ANDROID", currentTimeMillis, bookID, lmID, UID, "GET", "http://api.reader.example/app/info/bookindex");
        RxHttpUtils.createApi(ApiService.class)
                .bookindex("FUZHU_ANDROID", currentTimeMillis, signature, bookID, lmID, UID
                        , token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookIndexBean>switchSchedulers())
                .subscribe(new CommonObserver<BookIndexBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookIndexBean loginBean) {
                        // Stored before the return code is checked, so a failed response still
                        // replaces the previous book's bean, but readbook is only started on 200.
                        mbookIndexBean = loginBean;
                        if (mbookIndexBean.getRETCODE() == 200) {
                            readbook();
                        }
                    }
                });
    }

    public void readbook() {
        // Without storage permission, the permission is only requested and the book is not opened.
        // The user has to start the open again after granting it.
        if (ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            UIUtils.verifyStoragePermissions(activity);
        } else {
            if (mbookIndexBean != null) {
                // No stored catalogue for this book: its folder is created and the catalogue is
                // fetched from the server, passing "0" as the chapter id.
                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), "m" + mbookIndexBean.getDATA().getBID())) {
                    UIUtils.createSD(mbookIndexBean.getDATA().getBID());
                    readbookcata(mbookIndexBean.getDATA().getBID(), "0");
                } else {
                    gson = new Gson();
                    // The cached catalogue file is read twice, once to check that it is valid JSON
                    // and once more to parse it.
                    boolean vResult = mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() +
                            "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/" + "cm" + mbookIndexBean.getDATA().getBID() + ".txt"));
                    if (vResult) {
                        mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() +
                                "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/" + "cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                        if (mBookListInfo != null) {
                            // An empty catalogue shows "no readable chapters" and opens nothing.
                            if (mBookListInfo.getBOOKCATA().size() != 0) {
                                if (mbookIndexBean != null) {
                                    // Cleared before it is filled, so that opening a second book
                                    // does not append to the first book's ids. For example,
                                    // volumes with 3 and 2 chapters give 5 ids, and the first
                                    // chapter of the second volume is at index 3.
                                    MCIDList.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            MCIDList.add(mCID);
                                        }
                                    }
                                    // "0" means getCID found no saved position, so reading starts
                                    // at the first chapter of the first volume.
                                    if (MMCID.equals("0")) {
                                        // The first chapter is not on disk: the position fields
                                        // are pointed at it and pubchapter downloads it and then
                                        // opens the reader.
                                        if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                            NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                            UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                            pubchapter(mbookIndexBean.getDATA().getBID());
                                        } else {
                                            // Looks for an existing BookList row whose name equals
                                            // this book's name; the first match is reused and its
                                            // path is pointed at the first chapter file.
                                            List<BookList> boolst = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/" + "c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            boolean isHasReaded = false;
                                            for (int i = 0; i < boolst.size(); i++) {
                                                if (!StringUtils.isEmpty(boolst.get(i).getBookname())) {
                                                    if (mbookIndexBean != null) {
                                                        if (boolst.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                            isHasReaded = true;
                                                            mBookList = boolst.get(i);
                                                            mBookList.setBookpath(mBookPath);
                                                            // updateAll writes the new path to every row with
                                                            // this book name, not only to the matched one.
                                                            mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // No row had this name, so a new row is saved with the
                                            // chapter path and a utf-8 charset.
                                            if (!isHasReaded) {
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                            }
                                            // Opens at index 0, because the first chapter of the
                                            // first volume is the first id in MCIDList.
                                            BookNewReadActivity.openBook(mBookList, 0, "normal"
                                                    , mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME()
                                                    , mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    } else {
                                        // Resuming at the saved chapter: metadata is copied first,
                                        // since pubchapter and the reader both read these fields.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // The saved chapter file is missing, so pubchapter
                                        // downloads it before the reader opens.
                                        if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), MMCID)) {
                                            pubchapter(mbookIndexBean.getDATA().getBID());
                                        } else {
                                            List<BookList> boolst = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/" + "c" + MMCID + ".txt";
                                            boolean isHasReaded = false;
                                            for (int i = 0; i < boolst.size(); i++) {
                                                if (!StringUtils.isEmpty(boolst.get(i).getBookname())) {
                                                    if (boolst.get(i).getBookname().equals(BOOKNAME)) {
                                                        isHasReaded = true;
                                                        mBookList = boolst.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isHasReaded) {
                                                mBookList.setBookname(BOOKNAME);
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                            }
                                            // The start index is the saved chapter's position in
                                            // MCIDList. indexOf gives -1 when the saved id is not
                                            // in the current catalogue.
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal"
                                                    , mbookIndexBean.getDATA().getBID(), BOOKNAME, NEWCHAPTER, UPTIME
                                                    , MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME()
                                                    , mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    }
                                }
                            } else {
                                // The stored catalogue parsed but has no volumes.
                                UIUtils.showToast(activity, "暂无可读章节！");
                            }
                        } else {
                            // A catalogue that parses to null is deleted, so the next open finds
                            // no file and fetches it again; this call opens nothing.
                            UIUtils.delFile("" + mbookIndexBean.getDATA().getBID() + "/" + "cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                        }
                    } else {
                        // A stored catalogue that is not valid JSON is deleted in the same way,
                        // and this call opens nothing.
                        UIUtils.delFile("" + mbookIndexBean.getDATA().getBID() + "/" + "cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                    }
                }
            }
        }
    }

    /**
     * Downloads the chapter named by MMCID, saves it as the book's chapter text file, records the
     * book and opens the reader at that chapter. Callers set MMCID, NEWCHAPTER, UPTIME and MCNO
     * first, and mbookIndexBean must already hold this book's metadata.
     */
    public void pubchapter(final String mBID) {
        // Does nothing for an empty book id.
        if (!StringUtils.isEmpty(mBID)) {
            // If the chapter file already exists, nothing happens here and the reader is not
            // opened. Callers check the file themselves and open the reader on that path.
            if (!UIUtils.fileIsExists("" + mBID, MMCID)) {
                long currentTimeMillis = System.currentTimeMillis();
                // UID and token are not refreshed here; the values from the caller's last getUID
                // call are used.
                String signature = SignatureUtil.pubchapter("FUZHU_ANDROID", "" + currentTimeMillis, mBID, MMCID, UID, "GET", "http://api.reader.example/app/book/freechapter");
                RxHttpUtils.createApi(ApiService.class)
                        .pubchapter("FUZHU_ANDROID", currentTimeMillis, signature, mBID, MMCID, UID, token
                                , UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity)
                                , UIUtils.getdeviceToken(activity), UIUtils.getSpreadtag(activity))
                        .compose(Transformer.<PubchapterBean>switchSchedulers())
                        .subscribe(new CommonObserver<PubchapterBean>() {

                            // A failed chapter request shows a message and the reader is not
                            // opened.
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }

                            @Override
                            protected void onSuccess(PubchapterBean loginBean) {
                                // Any return code other than 200 shows the busy message and stops
                                // before anything is written or opened.
                                if (loginBean.getRETCODE() != 200) {
                                    UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                    return;
                                }
                                // The file is written to the folder named by the book id in the
                                // response, while the path stored below is built from mBID. The
                                // two match when the server echoes the requested id.
                                CreateTxt.writeTxtToFile(loginBean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + loginBean.getDATA().getBID() + "/",
                                        "c" + MMCID + ".txt");
                                // Same BookList handling as in readbook: reuse and update the row
                                // with this name, or save a new utf-8 row.
                                List<BookList> boolst = LitePal.findAll(BookList.class);
                                mBookList = new BookList();
                                mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                        "/FZReader/FZBooks/" + mBID + "/" + "c" + MMCID + ".txt";
                                boolean isHasReaded = false;
                                for (int i = 0; i < boolst.size(); i++) {
                                    if (!StringUtils.isEmpty(boolst.get(i).getBookname())) {
                                        if (boolst.get(i).getBookname().equals(loginBean.getDATA().getBNAME())) {
                                            isHasReaded = true;
                                            mBookList = boolst.get(i);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.updateAll("bookname = ?", loginBean.getDATA().getBNAME());
                                            break;
                                        }
                                    }
                                }
                                if (!isHasReaded) {
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.setBookname(loginBean.getDATA().getBNAME());
                                    mBookList.setCharset("utf-8");
                                    mBookList.save();
                                }
                                // Opens at the chapter's index in MCIDList, with the name from the
                                // chapter response and the author and cover from the book index.
                                BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", mBID, loginBean.getDATA().getBNAME()
                                        , NEWCHAPTER, UPTIME, MMCID
                                        , Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                            }
                        });
            }
        }
    }

    /**
     * Fetches the catalogue for mBID, stores it as the book's catalogue file when none exists yet,
     * rebuilds MCIDList and then opens the saved or first chapter in the same way readbook does.
     * readbook passes "0" as MCID.
     */
    public void readbookcata(String mBID, String MCID) {
        getUID();
        // The Gson instance is created before the request because the callback uses it for both
        // serializing and parsing.
        gson = new Gson();
        long currentTimeMillis = System.currentTimeMillis();
        String signature = SignatureUtil.bookcata("FUZHU_ANDROID", currentTimeMillis, mBID, MCID, UID, "GET", "http://api.reader.example/app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("FUZHU_ANDROID", currentTimeMillis, signature, mBID, MCID, UID
                        , token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean loginBean) {
                        // Any other return code deletes the stored catalogue file (see the else
                        // branch at the end).
                        if (loginBean.getRETCODE() == 200) {
                            // Name under which the catalogue is checked and stored; readbook
                            // checks the same name before reading its cached copy.
                            String json = "m" + mBID;
                            // The response data is serialized and parsed again into BookListInfo;
                            // the same JSON string is what gets written to the catalogue file.
                            String jsonData = gson.toJson(loginBean.getDATA());
                            mBookListInfo = gson.fromJson(jsonData, BookListInfo.class);
                            // A null result removes any stored catalogue and opens nothing.
                            if (mBookListInfo == null) {
                                UIUtils.delFile("" + mBID + "/" + "cm" + mBID + ".txt");
                            } else {
                                // cache the catalogue locally so the next open can skip the request
                                if (!UIUtils.fileIsExists(mBID, json)) {
                                    UIUtils.put(jsonData, json, mBID);
                                }
                                // An empty catalogue is still written to the file above before
                                // this message is shown.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(), "暂无可读章节！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rebuilt from scratch for this catalogue, as in readbook.
                                    MCIDList.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            MCIDList.add(mCID);
                                        }
                                    }
                                    // "0" here comes from getCID and means no saved position, so
                                    // the first chapter of the first volume is used.
                                    if (MMCID.equals("0")) {
                                        if (!UIUtils.fileIsExists(mBID, mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            // Without the book index there is no name, author or
                                            // cover to pass on, so the busy message is shown
                                            // instead of downloading the chapter.
                                            if (mbookIndexBean != null) {
                                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                                pubchapter(mBID);
                                            } else {
                                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                            }
                                        } else {
                                            // First chapter already on disk: the BookList row is
                                            // found by name or created, then the reader opens at
                                            // index 0.
                                            List<BookList> boolst = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + mBID + "/" + "c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            boolean isHasReaded = false;
                                            for (int i = 0; i < boolst.size(); i++) {
                                                if (!StringUtils.isEmpty(boolst.get(i).getBookname())) {
                                                    if (boolst.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        isHasReaded = true;
                                                        mBookList = boolst.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isHasReaded) {
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                            }
                                            // Index 0 matches the first id in MCIDList.
                                            BookNewReadActivity.openBook(mBookList, 0, "normal"
                                                    , mBID, mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME()
                                                    , mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME()
                                                    , mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    } else {
                                        // Resume path: metadata is copied first, because
                                        // pubchapter and the reader read these fields.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // A missing saved chapter is downloaded by pubchapter,
                                        // which opens the reader once the text is saved.
                                        if (!UIUtils.fileIsExists(mBID, MMCID)) {
                                            pubchapter(mBID);
                                        } else {
                                            // Saved chapter is on disk, so the BookList row is
                                            // pointed at its file and the reader opens straight
                                            // away.
                                            List<BookList> boolst = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() +
                                                    "/FZReader/FZBooks/" + mBID + "/" + "c" + MMCID + ".txt";
                                            boolean isHasReaded = false;
                                            for (int i = 0; i < boolst.size(); i++) {
                                                if (!StringUtils.isEmpty(boolst.get(i).getBookname())) {
                                                    if (boolst.get(i).getBookname().equals(BOOKNAME)) {
                                                        isHasReaded = true;
                                                        mBookList = boolst.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isHasReaded) {
                                                mBookList.setBookname(BOOKNAME);
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                            }
                                            // Opens at the saved chapter's index in MCIDList;
                                            // indexOf gives -1 when the id is not in this
                                            // catalogue.
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal"
                                                    , mBID, BOOKNAME, NEWCHAPTER, UPTIME
                                                    , MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME()
                                                    , mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A failed catalogue response deletes the stored catalogue file, so
                            // the next open fetches it again.
                            UIUtils.delFile("" + mBID + "/" + "cm" + mBID + ".txt");
                        }
                    }
                });
    }

    /**
     * Reads the saved reading position for book BID and the current user from the rack cache into
     * MMCID, MCNO, MCNAME and UPTIME. Without a record only MMCID is reset, to "0", and the other
     * fields keep their earlier values.
     */
    public void getCID(String BID) {
        getUID();
        // UID and KEYID together select the record; when several match, only the first is used.
        java.util.List<RackCache> rackCaches = LitePal.where(" UID = ? and KEYID = ?", UID, BID).find(RackCache.class);
        if (rackCaches.size() != 0) {
            UPTIME = rackCaches.get(0).getINTUPTIME();
            // The chapter id is turned into a string, so it can be compared with the catalogue's
            // CID values and with "0".
            MMCID = "" + rackCaches.get(0).getMCID();
            MCNO = rackCaches.get(0).getMCNO();
            MCNAME = rackCaches.get(0).getMCNAME();
        } else {
            MMCID = "0";
        }
    }

    // loads the stored user id and token; falls back to "0" when not logged in
    private void getUID() {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // When the person table has several rows, the last one wins. String concatenation turns a
        // null column into the text "null".
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        // The stored login flag overrides whatever the table holds, so a logged-out user always
        // gets "0" for both values.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
