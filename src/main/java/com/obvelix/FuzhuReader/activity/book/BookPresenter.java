/*
 * Drives a book detail screen. It loads the book's index from a signed HTTP API, fetches the
 * chapter catalogue and free chapter text, keeps both as text files under the external storage
 * FZReader/FZBooks/<BID> folder, and opens the reader once the needed chapter file exists. Each
 * request is signed through SignatureUtil with a fresh timestamp and with the UID and token that
 * getUID reads from the local person table. LitePal rows record the reader's book path (BookList),
 * the shelf and its reading position (RackCache, OfflineCache) and guest browsing history
 * (BrowsingCache). Most paths need bookindex to have succeeded first, because they read
 * mbookIndexBean, and the read paths need getCID to have set MMCID.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.BrowsingCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.booklist.BookListActivity;
import com.obvelix.FuzhuReader.activity.group.groupdetail.GroupDetailActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AddRackBean;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.HdUnlockBean;
import com.obvelix.FuzhuReader.bean.LaunchBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.dialog.DownloadDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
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
 * Presenter side of BookModel for one screen. It keeps the last loaded index, catalogue and
 * reading position in fields that later callbacks read, so a call made before the data it needs
 * has loaded sees stale or null state.
 */
public class BookPresenter implements BookModel.Presenter {

    /**
     * Receives the parsed index with its list rows, the UID and the shelf notification; only the
     * methods below call it.
     */
    private BookModel.View mView;
    /**
     * Serves as the Context for toasts, device IDs and starting activities, and is finished when
     * the back control is tapped.
     */
    private Activity activity;
    /**
     * Both are refreshed by getUID before most requests. Both are "0" when the login-shown
     * preference is false, and addShelf and diaslogshow treat a UID of "0" as logged out.
     */
    private String UID, token;
    /**
     * Last catalogue parsed, from either the cache file or a response. Each catalogue method
     * overwrites it, and upBrowsing reads whatever it holds when that method runs.
     */
    private BookListInfo mBookListInfo;
    /**
     * BookList row handed to the reader. A stored row with the same book name is reused and
     * updated; otherwise this new row is saved.
     */
    private BookList mBookList;
    private Gson gson;
    /**
     * Path of the chapter text file the reader opens, built as <external
     * storage>/FZReader/FZBooks/<BID>/c<CID>.txt.
     */
    private String mBookPath;
    private Intent mIntent;
    /**
     * Null until the first bookindex response arrives, and set even when RETCODE is not 200.
     * addShelf, onViewClick, readBook and diaslogshow skip their work while it is null.
     */
    private BookIndexBean mbookIndexBean;
    /**
     * Flat rows for the detail list, where the int marks the row kind: 0 is a section title, 1 a
     * hot comment, 2 a recommended book and 3 the empty row after the comments.
     */
    private List<BookIndexInfo> bookIndexInfos = new ArrayList<>();
    /**
     * Opened and closed by getUID on every lookup of the user row.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    private DatabaseHelper mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Checks the cached catalogue text before Gson parses it. Text that fails the check is deleted
     * instead of parsed.
     */
    private JsonValidator mJsonValidator= new JsonValidator();
    /**
     * "0" means there is no saved position. getCID sets "0" when no rack row exists, and the
     * first-read paths then replace it with the first chapter's CID.
     */
    private String MMCID;//书的阅读记录章ID
    private String mCID;
    private String BOOKNAME;//书名
    private String NEWCHAPTER;//最新章节
    private String UPTIME;//更新时间
    private String MCNAME;//章节名
    /**
     * Forwarded to the catalogue screen and the reader, and passed back to bookindex after an
     * unlock.
     */
    private String lmID = "0";
    /**
     * Chapter number given to the reader. getCID loads it from the rack row, and the first-read
     * download paths set it from the first chapter.
     */
    private int MCNO = 0;
    /**
     * Every chapter CID, flattened in catalogue order, so MCIDList.indexOf(MMCID) is the chapter
     * index the reader receives. indexOf yields -1 for a CID that is not in the list.
     */
    private ArrayList<String> MCIDList;//所有CID
    private DownloadDialog downloadDialog;
    /**
     * Filled by upBrowsing with the KEYID of each guest browsing row, as text.
     */
    private ArrayList<String> BOOKIDList;//浏览记录所有BookID
    private String BOOKID;
    private BrowsingCache mBrowsingCache;
    private OfflineCache mOfflineCache;
    private Aly aly;
    private RackCache rackCache;

    /**
     * Both lists are created here and only cleared afterwards, so they exist before any method
     * runs. The Aly helper is bound to the same activity that hosts the login flows.
     */
    public BookPresenter(BookModel.View mView, String lmID, Activity activity) {
        mIntent = new Intent();
        this.mView = mView;
        this.activity = activity;
        this.lmID = lmID;
        MCIDList = new ArrayList<>();
        BOOKIDList = new ArrayList<>();
        aly = new Aly(activity);
    }


    @Override
    public void bookindex(String BID, String lmID) {
        // Reloads UID and token so that the signature and the query carry the current login.
        getUID();
        // The one timestamp feeds both the signature and the request parameters, so the two carry
        // the same value.
        long timestamp = System.currentTimeMillis();
        String h_sign = SignatureUtil.bookindex("APP_KEY_PLACEHOLDER", timestamp, BID, lmID, UID, "GET",
                "http://api.reader.example/app/info/bookindex");
        RxHttpUtils.createApi(ApiService.class)
                .bookindex("APP_KEY_PLACEHOLDER", timestamp, h_sign, BID, lmID, UID, token,UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookIndexBean>switchSchedulers())
                .subscribe(new CommonObserver<BookIndexBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookIndexBean bookIndexBean) {
                        // Stored before the RETCODE check, so a failed response still replaces the
                        // previous bean, and later calls read its DATA.
                        mbookIndexBean = bookIndexBean;
                        if (mbookIndexBean.getRETCODE() == 200) {
                            // Cleared first because gethdUnlock calls bookindex again on the same
                            // instance; without the clear, rows from both loads would pile up in
                            // one list.
                            bookIndexInfos.clear();
                            // Worked example: 2 hot comments and 3 recommendations give a title
                            // row, two kind-1 rows, one kind-3 row, a second title row and three
                            // kind-2 rows, 8 rows in all. An empty section adds no title at all.
                            if (mbookIndexBean.getDATA().getBOOKDP().size() > 0) {
                                bookIndexInfos.add(new BookIndexInfo("热评", 0));
                                for (int i = 0; i < mbookIndexBean.getDATA().getBOOKDP().size(); i++) {
                                    bookIndexInfos.add(new BookIndexInfo(mbookIndexBean.getDATA().getBOOKDP().get(i), 1));
                                }
                                bookIndexInfos.add(new BookIndexInfo("", 3));
                            }
                            if (mbookIndexBean.getDATA().getBOOKTJ().size() > 0) {
                                bookIndexInfos.add(new BookIndexInfo("同类作品推荐", 0));
                                for (int i = 0; i < mbookIndexBean.getDATA().getBOOKTJ().size(); i++) {
                                    bookIndexInfos.add(new BookIndexInfo(mbookIndexBean.getDATA().getBOOKTJ().get(i), 2));
                                }
                            }
                            mView.bookindex(mbookIndexBean, bookIndexInfos);
                            // The browsing update starts only after mbookIndexBean is set here,
                            // because upBrowsing reads the book's ID, author, cover and newest
                            // chapter from it.
                            upbookcata(BID,"0");
                        }
                    }
                });
    }

    @Override
    public void addShelf(String BID) {
        // A UID of "0" stands for no login. The user goes to one-tap login when the stored login
        // method is "aly", and to the full-screen third-party login screen otherwise.
        getUID();
        if (UID.equals("0")) {
            if (preferences.getLoginmethod(activity).equals("aly")) {
                aly.logtoken();
            } else {
                mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                activity.startActivity(mIntent);
            }
        } else {
            // The shelf record is built from the index bean, so nothing is added before bookindex
            // has succeeded.
            if (mbookIndexBean == null) {
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
            } else {
                // With no stored catalogue, the book folder is created and bookcata downloads the
                // catalogue, then calls addBookShelf itself on success; otherwise the shelf
                // request goes out at once.
                if (!UIUtils.fileIsExists(BID, "m" + BID)) {
                    UIUtils.createSD(BID);
                    bookcata(BID,"0");
                } else {
                    addBookShelf(BID);
                }
            }
        }
    }

    public void addBookShelf(String BID) {
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        // The signature takes the timestamp as text while the request takes the long, and both
        // come from the same value.
        String t = timestamp+ "";
        String h_sign = SignatureUtil.addBookShelf("APP_KEY_PLACEHOLDER", t, BID, "0", UID,  "POST",
                "http://api.reader.example/app/user/addBookShelf");

        RxHttpUtils.createApi(ApiService.class)
                .addBookShelf("APP_KEY_PLACEHOLDER", timestamp, h_sign, BID, "0", UID, token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<AddRackBean>switchSchedulers())
                .subscribe(new CommonObserver<AddRackBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(AddRackBean addRackBean) {
                        if (addRackBean.getRETCODE() == 200) {
                            getUID();
                            // The shelf row needs the first chapter's name, so the cached
                            // catalogue file cm<BID>.txt is read, validated and parsed. Text that
                            // fails validation, or that parses to null, is deleted and no row is
                            // saved.
                            if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + BID + "/cm" + BID + ".txt"))) {
                                mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + BID + "/cm" + BID + ".txt"), BookListInfo.class);
                                if (mBookListInfo == null) {
                                    UIUtils.delFile(BID + "/cm" + BID + ".txt");
                                } else {
                                    // The row reads volume 0, chapter 0, so the first volume must
                                    // hold at least one chapter, or get(0) throws.
                                    if (mBookListInfo.getBOOKCATA().size() > 0) {
                                        rackCache = new RackCache();
                                        rackCache.setATYPE("10");
                                        // Integer.parseInt on AID, BID and NCID throws
                                        // NumberFormatException for non-numeric text, which would
                                        // end this callback before the rows are saved.
                                        rackCache.setAUTHORID(Integer.parseInt(mbookIndexBean.getDATA().getAID()));
                                        rackCache.setAUTHORNAME(mbookIndexBean.getDATA().getANAME());
                                        rackCache.setCNUM(mbookIndexBean.getDATA().getCNUM());
                                        rackCache.setCOVERURL(mbookIndexBean.getDATA().getCOVERURL());
                                        // Stamped with the local clock at the moment the book is
                                        // added.
                                        rackCache.setINTADMINTIME(System.currentTimeMillis());
                                        rackCache.setINTUPTIME(mbookIndexBean.getDATA().getINTUPTIME());
                                        rackCache.setKEYID(Integer.parseInt(BID));
                                        rackCache.setKEYNAME(mbookIndexBean.getDATA().getBNAME());
                                        // A new shelf entry starts at MCID 0, chapter number 0 and
                                        // page "0". getCID reads MCID 0 back as MMCID "0", which
                                        // the read paths treat as a first read.
                                        rackCache.setMCID(0);
                                        rackCache.setMCNAME(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME());
                                        rackCache.setMCNO(0);
                                        rackCache.setMPAGE("0");
                                        rackCache.setNCID(Integer.parseInt(mbookIndexBean.getDATA().getNCID()));
                                        rackCache.setNCNAME(mbookIndexBean.getDATA().getNEWCHAPTER());
                                        rackCache.setNCTYPE(0);
                                        rackCache.setSUBJECT(1001);
                                        // Rack rows are keyed by UID and KEYID; getCID and the
                                        // update below query by the same pair.
                                        rackCache.setUID(UID);
                                        // Each successful call saves a new row, while getCID uses
                                        // only the first row that matches.
                                        rackCache.save();
                                        // The view is notified only after the rack row is saved,
                                        // so it is not notified when the catalogue is empty or
                                        // unreadable.
                                        mView.setVisooter();
                                        // A matching offline-cache row for the same user and book
                                        // is saved next, with a fixed deadline string.
                                        mOfflineCache = new OfflineCache();
                                        mOfflineCache.setUID(UID);
                                        mOfflineCache.setBID(BID);
                                        mOfflineCache.setNAME(mbookIndexBean.getDATA().getBNAME());
                                        mOfflineCache.setDEADLINE("2099-01-01 00:00:00");
                                        mOfflineCache.save();
                                        Toast.makeText(UIUtils.getContext(), "恭喜您，本书成功加入书架！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UIUtils.getContext(), "服务器异常，暂时无法加入书架，请稍后再试！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                UIUtils.delFile(BID + "/cm" + BID + ".txt");
                            }
                            // Runs whatever happened to the cache file. When the server answers
                            // "TRUE", ATYPE on every rack row of this user and book becomes 0,
                            // replacing the "10" saved above.
                            if (addRackBean.getDATA().getRESULT().equals("TRUE")) {
                                ContentValues values = new ContentValues();
                                values.put("ATYPE", 0);
                                LitePal.updateAll(RackCache.class, values, "UID=? and KEYID=?", UID, BID);
                            }
                        } else if (addRackBean.getRETCODE() == 10011) {
                            if (preferences.getLoginmethod(activity).equals("aly")) {
                            } else {
                            }
                        } else {
                            // Covers every RETCODE other than 200 and 10011.
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }


    public void bookcata(String BID,String SECTION) {
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String h_sign = SignatureUtil.bookcata("APP_KEY_PLACEHOLDER", timestamp, BID, SECTION, UID, "GET",
                "http://api.reader.example/app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("APP_KEY_PLACEHOLDER", timestamp, h_sign, BID, SECTION, UID, token,UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bookcataBean) {
                        if (bookcataBean.getRETCODE() == 200) {
                            // The response DATA is serialised back to JSON and parsed as
                            // BookListInfo, and the same JSON text p is what gets stored for the
                            // book.
                            String p = gson.toJson(bookcataBean.getDATA());
                            mBookListInfo = gson.fromJson(p, BookListInfo.class);
                            if (mBookListInfo == null) {
                                // A body that parses to null leaves nothing to add, and the cached
                                // catalogue file is removed.
                                UIUtils.delFile(BID + "/cm" + BID + ".txt");
                            } else if (mBookListInfo.getBOOKCATA().size() > 0) {
                                // An already stored catalogue is kept, so a newer response does
                                // not replace it on disk.
                                if (!UIUtils.fileIsExists(BID, "m" + BID)) {
                                    UIUtils.put(p, "m" + BID, BID);
                                }
                                // Chains into the shelf request; addShelf depends on this step to
                                // finish adding a book whose catalogue was not yet stored.
                                addBookShelf(BID);
                            } else {
                                // An empty catalogue adds nothing and only shows the busy message.
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        } else {
                            // A non-200 answer removes the cached catalogue file for the book.
                            UIUtils.delFile(BID + "/cm" + BID + ".txt");
                        }
                    }
                });

    }

    //开团
    @Override
    public void launch(String GOID) {
        getUID();
        long timestamp = System.currentTimeMillis();
        // Signed with SignatureUtil.hdUnlock, passing GOID where gethdUnlock passes a book ID,
        // along with the same "unlockBook" action and HTTP method.
        String h_sign = SignatureUtil.hdUnlock("APP_KEY_PLACEHOLDER", timestamp+ "", UID,  GOID, "unlockBook", "POST",
                "http://api.reader.example/app/groupon/launch");
        RxHttpUtils.createApi(ApiService.class)
                .launch("APP_KEY_PLACEHOLDER", timestamp, h_sign, UID, token,  GOID, "unlockBook",UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<LaunchBean>switchSchedulers())
                .subscribe(new CommonObserver<LaunchBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LaunchBean launchBean) {
                        if (launchBean.getRETCODE() == 200) {
                            // Both "TRUE" and "LIMIT" open the group detail screen for the GOID
                            // that the server returns; any other result shows the server's
                            // STRRESULT text.
                            if (launchBean.getDATA().getRESULT().equals("TRUE")||launchBean.getDATA().getRESULT().equals("LIMIT")) {
                                mIntent = new Intent(activity, GroupDetailActivity.class);
                                // GOID is turned into a String extra under the key "goID".
                                mIntent.putExtra("goID",launchBean.getDATA().getGOID()+"");
                                activity.startActivity(mIntent);
                            } else {
                                UIUtils.showToast(activity, launchBean.getDATA().getSTRRESULT());
                            }
                        } else {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    //解锁书籍
    @Override
    public void gethdUnlock(String BID) {
        getUID();
        long timestamp = System.currentTimeMillis();
        // Same signing scheme as launch, here with the book ID and the user endpoint.
        String h_sign = SignatureUtil.hdUnlock("APP_KEY_PLACEHOLDER", timestamp+ "", UID, BID, "unlockBook", "POST",
                "http://api.reader.example/app/user/hdUnlock");
        RxHttpUtils.createApi(ApiService.class)
                .hdUnlock("APP_KEY_PLACEHOLDER", timestamp, h_sign, UID, token,  BID, "unlockBook",UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.<HdUnlockBean>switchSchedulers())
                .subscribe(new CommonObserver<HdUnlockBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(HdUnlockBean hdUnlockBean) {
                        if (hdUnlockBean.getRETCODE() == 200) {
                            // On "TRUE" the index is fetched again so the screen shows the
                            // unlocked book; that reload also rebuilds the list rows and restarts
                            // the browsing update.
                            if (hdUnlockBean.getDATA().getRESULT().equals("TRUE")) {
                                bookindex(BID,lmID);
                            }
                            // The server's message is shown whether or not the unlock succeeded.
                            UIUtils.showToast(activity, hdUnlockBean.getDATA().getSTRRESULT());
                        } else {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void onViewClick(View view) {
        // Dispatches on the tapped view's ID, and ignores any other ID.
        switch (view.getId()) {
            case R.id.ll_book_detail_back:
                activity.finish();
                break;
            case R.id.book_detail_look_list:       //查看目录
                // The catalogue screen needs the index bean, so taps made before it loads do
                // nothing.
                if (mbookIndexBean != null) {
                    mIntent = new Intent(activity, BookListActivity.class);
                    mIntent.putExtra("bID", mbookIndexBean.getDATA().getBID());
                    mIntent.putExtra("BOOKNAME", mbookIndexBean.getDATA().getBNAME());
                    mIntent.putExtra("NEWCHAPTER", mbookIndexBean.getDATA().getNEWCHAPTER());
                    mIntent.putExtra("UPTIME", mbookIndexBean.getDATA().getINTUPTIME());
                    // AID is sent as an int, so non-numeric text throws here before the screen
                    // starts.
                    mIntent.putExtra("AID", Integer.parseInt(mbookIndexBean.getDATA().getAID()));
                    mIntent.putExtra("ANAME", mbookIndexBean.getDATA().getANAME());
                    mIntent.putExtra("COVERURL", mbookIndexBean.getDATA().getCOVERURL());
                    mIntent.putExtra("lmID", lmID);
                    activity.startActivity(mIntent);
                }
                break;
            case R.id.footer_menu_reading:
                readBook();
                break;
        }

    }

    @Override
    public void readBook() {
        // Without write permission it only asks for it and returns, so the user has to tap again
        // after granting.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            UIUtils.verifyStoragePermissions(activity);
        } else {
            // Nothing happens before the index has loaded.
            if (mbookIndexBean != null) {
                // With no stored catalogue, the folder is created and readbookcata downloads the
                // catalogue, then runs the same routing as below.
                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), "m" + mbookIndexBean.getDATA().getBID())) {
                    UIUtils.createSD(mbookIndexBean.getDATA().getBID());
                    readbookcata(mbookIndexBean.getDATA().getBID(),"0");
                } else {
                    gson = new Gson();
                    // The cached catalogue is validated before parsing; text that fails is deleted
                    // further down.
                    if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"))) {
                        mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                        if (mBookListInfo != null) {
                            // An empty catalogue only shows a message, and no reader opens.
                            if (mBookListInfo.getBOOKCATA().size() == 0|| mbookIndexBean==null) {
                                UIUtils.showToast(activity, "暂无可读章节！");
                            } else {
                                // Worked example: volumes of 3 and 2 chapters give 5 CIDs, and the
                                // second chapter of volume 2 sits at index 4.
                                MCIDList.clear();
                                for (int j = 0; j < mBookListInfo.getBOOKCATA().size(); j++) {
                                    for (int k = 0; k < mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().size(); k++) {
                                        mCID = mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().get(k).getCID();
                                        MCIDList.add(mCID);
                                    }
                                }
                                // MMCID must have been set by getCID beforehand, because equals on
                                // a null MMCID throws. "0" means a first read.
                                if (MMCID.equals("0")) {//无记录，第一次阅读
                                    // First chapter not on disk: MMCID, MCNO and MCNAME switch to
                                    // it, and pubchapter downloads it and opens the reader. Since
                                    // MMCID is no longer "0", later taps take the saved-position
                                    // branch.
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                        MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                        MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                        MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        // First chapter already on disk: a BookList row with the
                                        // same book name is reused with the new path, or a new row
                                        // is saved, and the reader opens at index 0.
                                        List<BookList> bookNameList = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                        for (int i = 0; i < bookNameList.size(); i++) {
                                            if (!StringUtils.isEmpty(bookNameList.get(i).getBookname()) && mbookIndexBean != null) {
                                                if (bookNameList.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                    mBookList = bookNameList.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    // updateAll writes the new path to every row
                                                    // carrying this book name.
                                                    mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                    // The return stops at the first match, so the
                                                    // new-row code below does not also run.
                                                    BookNewReadActivity.openBook(mBookList, 0, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                                    return;
                                                }
                                            }
                                        }
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, 0, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                    }
                                } else {//有记录
                                    // Set here because pubchapter passes NEWCHAPTER and UPTIME to
                                    // the reader.
                                    BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                    NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                    UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                    // If the saved chapter's file is missing, it is downloaded
                                    // first and the reader opens from the callback.
                                    if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), MMCID)) {
                                        pubchapter(mbookIndexBean.getDATA().getBID());
                                    } else {
                                        List<BookList> bookNameList = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        // The path points at the saved chapter, not the first one.
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + MMCID + ".txt";
                                        for (int i = 0; i < bookNameList.size(); i++) {
                                            if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                                                if (bookNameList.get(i).getBookname().equals(BOOKNAME)) {
                                                    mBookList = bookNameList.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.updateAll("bookname = ?", BOOKNAME);
                                                    // The chapter index is MMCID's position in MCIDList,
                                                    // which is -1 if the saved CID is no longer in the
                                                    // catalogue.
                                                    BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", mbookIndexBean.getDATA().getBID(), BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                                    return;
                                                }
                                            }
                                        }
                                        mBookList.setBookname(BOOKNAME);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", mbookIndexBean.getDATA().getBID(), BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                    }
                                }
                            }
                        } else {
                            // A catalogue that parses to null is deleted so that it is not read
                            // again.
                            UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                        }
                    } else {
                        UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                    }
                }
            }
        }
    }

    @Override
    public void diaslogshow(String BID) {
        // Nothing happens until the index has loaded.
        if (mbookIndexBean != null) {
            getUID();
            // Same login routing as addShelf when no user is signed in.
            if (UID.equals("0")) {
                if (preferences.getLoginmethod(activity).equals("aly")) {
                    aly.logtoken();
                } else {
                    mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                    activity.startActivity(mIntent);
                }
            } else {
                // The dialog receives the book ID and "0".
                downloadDialog = new DownloadDialog(activity, BID, "0");
                downloadDialog.show();
                // The window is taken after show(), and its background is made transparent at that
                // point.
                Window dialogWindow = downloadDialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }


    public void pubchapter(String BID) {
        // Runs only for a non-empty BID whose chapter MMCID is not yet on disk; otherwise it
        // returns without opening the reader. MMCID, UID and token come from fields, so getCID and
        // an earlier getUID must already have run.
        if (!StringUtils.isEmpty(BID)&&!UIUtils.fileIsExists(BID, MMCID)) {
            long timestamp = System.currentTimeMillis();
            RxHttpUtils.createApi(ApiService.class)
                    .pubchapter("APP_KEY_PLACEHOLDER", timestamp, SignatureUtil.pubchapter("APP_KEY_PLACEHOLDER", timestamp + "", BID, MMCID, UID,  "GET",
                            "http://api.reader.example/app/book/freechapter"), BID, MMCID, UID, token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity),UIUtils.getSpreadtag(activity))
                    .compose(Transformer.<PubchapterBean>switchSchedulers())
                    .subscribe(new CommonObserver<PubchapterBean>() {
                        // On a download error the reader does not open and the user is told.
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(PubchapterBean pubchapterBean) {
                            // A non-200 answer writes no file and opens no reader.
                            if (pubchapterBean.getRETCODE() != 200) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                return;
                            }
                            // The chapter text is written to c<MMCID>.txt inside the folder named
                            // by the response's BID, while the path below uses the argument, so
                            // both must name the same book.
                            CreateTxt.writeTxtToFile(pubchapterBean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + pubchapterBean.getDATA().getBID() + "/", "c" + MMCID + ".txt");
                            List<BookList> bookNameList = LitePal.findAll(BookList.class);
                            mBookList = new BookList();
                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + BID + "/c" + MMCID + ".txt";
                            for (int i = 0; i < bookNameList.size(); i++) {
                                if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                                    // Stored rows are matched by the book name in the response,
                                    // not the one in the index bean.
                                    if (bookNameList.get(i).getBookname().equals(pubchapterBean.getDATA().getBNAME())) {
                                        mBookList = bookNameList.get(i);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.updateAll("bookname = ?", pubchapterBean.getDATA().getBNAME());
                                        // mbookIndexBean is read here for author and cover, so it
                                        // must be loaded before this callback arrives.
                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", BID, pubchapterBean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                        return;
                                    }
                                }
                            }
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBookname(pubchapterBean.getDATA().getBNAME());
                            mBookList.setCharset("utf-8");
                            mBookList.save();
                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", BID, pubchapterBean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                        }
                    });
        }
    }

    /**
     *  获取目录
     * @param BID
     */
    public void readbookcata(String BID,String SECTION) {
        // Fetches the catalogue for reading; on success it stores the catalogue once and routes
        // exactly as readBook does.
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String h_sign = SignatureUtil.bookcata("APP_KEY_PLACEHOLDER", timestamp, BID, SECTION, UID, "GET",
                "http://api.reader.example/app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("APP_KEY_PLACEHOLDER", timestamp, h_sign, BID, SECTION, UID, token,UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bookcataBean) {
                        if (bookcataBean.getRETCODE() == 200) {
                            String p = gson.toJson(bookcataBean.getDATA());
                            mBookListInfo = gson.fromJson(p, BookListInfo.class);
                            if (mBookListInfo == null) {
                                // A body that parses to null is dropped together with the cached
                                // file, and no reader opens.
                                UIUtils.delFile(BID + "/cm" + BID + ".txt");
                            } else {
                                // Stored only when absent, so the stored copy stays the first one
                                // downloaded.
                                if (!UIUtils.fileIsExists(BID, "m" + BID)) {
                                    UIUtils.put(p, "m" + BID, BID);
                                }
                                // An empty catalogue only shows a message.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(), "暂无可读章节！", Toast.LENGTH_SHORT).show();
                                } else {
                                    MCIDList.clear();
                                    for (int j = 0; j < mBookListInfo.getBOOKCATA().size(); j++) {
                                        for (int k = 0; k < mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().size(); k++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().get(k).getCID();
                                            MCIDList.add(mCID);
                                        }
                                    }
                                    if (MMCID.equals("0")) {//无记录，第一次阅读
                                        // First read with the first chapter missing: the position
                                        // switches to that chapter before it is downloaded.
                                        if (!UIUtils.fileIsExists(BID, mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            // Without the index bean the chapter is not
                                            // downloaded, and only the busy message is shown.
                                            if (mbookIndexBean!=null){
                                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                                pubchapter(BID);
                                            }else {
                                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                            }
                                        } else {
                                            // First chapter already on disk: the BookList row is
                                            // reused or saved, and the reader opens at index 0.
                                            List<BookList> bookNameList = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + BID + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            for (int i = 0; i < bookNameList.size(); i++) {
                                                if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                                                    if (bookNameList.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        mBookList = bookNameList.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                        BookNewReadActivity.openBook(mBookList, 0, "normal", BID, mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, 0, "normal", BID, mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID, activity);
                                        }
                                    } else {//有记录
                                        // Saved-position branch: these fields are copied for
                                        // pubchapter and openBook.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        // If the saved chapter file is missing, pubchapter
                                        // downloads it and opens the reader.
                                        if (!UIUtils.fileIsExists(BID, MMCID)) {
                                            pubchapter(BID);
                                        } else {
                                            List<BookList> bookNameList = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + BID + "/c" + MMCID + ".txt";
                                            for (int i = 0; i < bookNameList.size(); i++) {
                                                if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                                                    if (bookNameList.get(i).getBookname().equals(BOOKNAME)) {
                                                        mBookList = bookNameList.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        // The reader opens at the saved chapter's position
                                                        // in the flattened CID list.
                                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", BID, BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookname(BOOKNAME);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID), "normal", BID, BOOKNAME, NEWCHAPTER, UPTIME, MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-200 answer removes the cached catalogue file.
                            UIUtils.delFile(BID + "/cm" + BID + ".txt");
                        }
                    }
                });
    }

    @Override
    public void getBookcate() {
        // Opens the book at its second chapter, SECONDCID from the index. When that file is
        // missing, down() downloads it and opens the reader itself.
        if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID() + "", mbookIndexBean.getDATA().getSECONDCID())) {
            down();
        } else {
            gson = new Gson();
            // The cached catalogue must pass validation; if it does not, this method does nothing.
            if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"))) {
                mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                List<BookList> bookNameList = LitePal.findAll(BookList.class);
                mBookList = new BookList();
                // The path uses volume 0, chapter 1, so the first volume needs at least two
                // chapters or get(1) throws.
                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(1).getCID() + ".txt";
                for (int i = 0; i < bookNameList.size(); i++) {
                    if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                        if (bookNameList.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                            mBookList = bookNameList.get(i);
                            mBookList.setBookpath(mBookPath);
                            // setBegin(0) is applied in this path and in down(), but not in the
                            // first-chapter or saved-position paths.
                            mBookList.setBegin(0);
                            mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                            // The reader opens at chapter index 1.
                            BookNewReadActivity.openBook(mBookList, 1, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(1).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                            return;
                        }
                    }
                }
                mBookList.setBookpath(mBookPath);
                mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                mBookList.setBegin(0);
                mBookList.setCharset("utf-8");
                mBookList.save();
                BookNewReadActivity.openBook(mBookList, 1, "normal", mbookIndexBean.getDATA().getBID(), mbookIndexBean.getDATA().getBNAME(), mbookIndexBean.getDATA().getNEWCHAPTER(), mbookIndexBean.getDATA().getINTUPTIME(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(1).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
            }
        }
    }

    public void down() {

        // BID + "" turns a null ID into the text "null", which passes this check.
        if (!StringUtils.isEmpty(mbookIndexBean.getDATA().getBID() + "")) {
            // Downloads only when the second chapter is not already on disk; otherwise nothing
            // happens.
            if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID() + "", mbookIndexBean.getDATA().getSECONDCID())) {
                // Signed like pubchapter, but with SECONDCID in place of MMCID.
                long timestamp = System.currentTimeMillis();
                RxHttpUtils.createApi(ApiService.class)
                        .pubchapter("APP_KEY_PLACEHOLDER", timestamp, SignatureUtil.pubchapter("APP_KEY_PLACEHOLDER", timestamp + "", mbookIndexBean.getDATA().getBID() + "", mbookIndexBean.getDATA().getSECONDCID(), UID,  "GET",
                                "http://api.reader.example/app/book/freechapter"), mbookIndexBean.getDATA().getBID() + "", mbookIndexBean.getDATA().getSECONDCID(), UID, token,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity),UIUtils.getSpreadtag(activity))
                        .compose(Transformer.<PubchapterBean>switchSchedulers())
                        .subscribe(new CommonObserver<PubchapterBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }

                            @Override
                            protected void onSuccess(PubchapterBean pubchapterBean) {
                                // A non-200 answer writes no file and opens no reader.
                                if (pubchapterBean.getRETCODE() != 200) {
                                    UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                    return;
                                }
                                // The text is saved as c<SECONDCID>.txt in the book's folder, the
                                // same path that getCID-free callers check with fileIsExists.
                                CreateTxt.writeTxtToFile(pubchapterBean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/", "c" + mbookIndexBean.getDATA().getSECONDCID() + ".txt");
                                List<BookList> bookNameList = LitePal.findAll(BookList.class);
                                mBookList = new BookList();
                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mbookIndexBean.getDATA().getSECONDCID() + ".txt";
                                for (int i = 0; i < bookNameList.size(); i++) {
                                    if (!StringUtils.isEmpty(bookNameList.get(i).getBookname())) {
                                        if (bookNameList.get(i).getBookname().equals(pubchapterBean.getDATA().getBNAME())) {
                                            mBookList = bookNameList.get(i);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBegin(0);
                                            mBookList.updateAll("bookname = ?", pubchapterBean.getDATA().getBNAME());
                                            // NEWCHAPTER and UPTIME come from fields that only the
                                            // read paths and getCID set, and the reader opens at
                                            // index 1.
                                            BookNewReadActivity.openBook(mBookList, 1, "normal", mbookIndexBean.getDATA().getBID(), pubchapterBean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, mbookIndexBean.getDATA().getSECONDCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                                            return;
                                        }
                                    }
                                }
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBookname(pubchapterBean.getDATA().getBNAME());
                                mBookList.setBegin(0);
                                mBookList.setCharset("utf-8");
                                mBookList.save();
                                BookNewReadActivity.openBook(mBookList, 1, "normal", mbookIndexBean.getDATA().getBID(), pubchapterBean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, mbookIndexBean.getDATA().getSECONDCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()), mbookIndexBean.getDATA().getANAME(), mbookIndexBean.getDATA().getCOVERURL(), MCNO, "", lmID,activity);
                            }
                        });
            }
        }
    }

    @Override
    public void getUid() {
        // Reloads the user before handing the UID to the view.
        getUID();
        mView.showUid(UID);
    }


    private void getUID() {
        // The person table is read on every call, and the database is closed afterwards.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Every row is read and the last one wins; with no rows, UID and token keep their previous
        // values.
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the text "null".
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // When the login-shown flag is false, both values become "0" whatever the table holds.
        Boolean is_user_login_shows = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_user_login_shows) {
            UID = "0";
            token = "0";
        }
    }

    @Override
    public void getCID(String mBookID) {
        getUID();
        // Looks up this user's shelf rows for the book.
        List<RackCache> bookNameList = LitePal.where(" UID = ? and KEYID = ?",UID,mBookID).find(RackCache.class);
        // Only the first matching row supplies the saved position.
        if (bookNameList.size() != 0) {
            UPTIME = bookNameList.get(0).getINTUPTIME();
            // The int MCID becomes text, so 0 becomes "0", the first-read marker.
            MMCID = bookNameList.get(0).getMCID()+"";
            MCNO = bookNameList.get(0).getMCNO();
            MCNAME = bookNameList.get(0).getMCNAME();
        }else {
            // Without a rack row only MMCID is reset; UPTIME, MCNO and MCNAME keep their earlier
            // values.
            MMCID = "0";
        }
    }

    /**
     * 获取目录并更新浏览记录
     * @param BID
     */
    public void upbookcata(String BID,String SECTION) {
        // Fetches the catalogue only to update browsing history; it acts on a 200 answer with a
        // non-empty catalogue.
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String h_sign = SignatureUtil.bookcata("APP_KEY_PLACEHOLDER", timestamp, BID, SECTION, UID, "GET",
                "http://api.reader.example/app/info/bookcata");
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("APP_KEY_PLACEHOLDER", timestamp, h_sign, BID, SECTION, UID, token,UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<BookcataBean>switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors only show a toast; this path neither stores nor deletes any file.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bookcataBean) {
                        if (bookcataBean.getRETCODE() == 200) {
                            String p = gson.toJson(bookcataBean.getDATA());
                            mBookListInfo = gson.fromJson(p, BookListInfo.class);
                            // upBrowsing reads the first volume's first chapter, so it runs only
                            // when the catalogue has volumes.
                            if (mBookListInfo != null && mBookListInfo.getBOOKCATA().size() > 0) {
                                upBrowsing();
                            }
                        }
                    }
                });

    }

    private void upBrowsing(){
        // Cleared so that repeated calls do not accumulate IDs.
        BOOKIDList.clear();
        // Browsing rows are always read and written under UID "0", whoever is logged in.
        List<BrowsingCache> bookIDList = LitePal.where("UID = ? ","0").find(BrowsingCache.class);
        if (bookIDList.size() != 0) {
            for (int i = 0; i < bookIDList.size(); i++) {
                BOOKID = bookIDList.get(i).getKEYID()+"";
                BOOKIDList.add(BOOKID);
            }
        }
        // A row is inserted only when none exists for UID "0" and this book, so this code gives
        // each book at most one browsing row.
        List<BrowsingCache> bookIDList1 = LitePal.where("UID = ? and KEYID = ?","0",mbookIndexBean.getDATA().getBID()).find(BrowsingCache.class);
        if (bookIDList1.size() == 0) {
            // MCIDList is rebuilt from the catalogue just parsed.
            MCIDList.clear();
            for (int j = 0; j < mBookListInfo.getBOOKCATA().size(); j++) {
                for (int k = 0; k < mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().size(); k++) {
                    mCID = mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().get(k).getCID();
                    MCIDList.add(mCID);
                }
            }
            mBrowsingCache=new BrowsingCache();
            // ATYPE is "50" here, against "10" in addBookShelf.
            mBrowsingCache.setATYPE("50");
            mBrowsingCache.setAUTHORID(Integer.parseInt(mbookIndexBean.getDATA().getAID()));
            mBrowsingCache.setAUTHORNAME(mbookIndexBean.getDATA().getANAME());
            mBrowsingCache.setCNUM(mbookIndexBean.getDATA().getCNUM());
            mBrowsingCache.setCOVERURL(mbookIndexBean.getDATA().getCOVERURL());
            mBrowsingCache.setINTADMINTIME(System.currentTimeMillis());
            mBrowsingCache.setINTUPTIME(mbookIndexBean.getDATA().getINTUPTIME());
            mBrowsingCache.setKEYID(Integer.parseInt(mbookIndexBean.getDATA().getBID()));
            mBrowsingCache.setKEYNAME(mbookIndexBean.getDATA().getBNAME());
            mBrowsingCache.setMCID(0);
            // The first volume must hold a chapter, which the size check before the call only
            // partly guarantees.
            mBrowsingCache.setMCNAME(mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME());
            mBrowsingCache.setMCNO(0);
            mBrowsingCache.setMPAGE("0");
            // NCID, AID and BID go through Integer.parseInt and throw for non-numeric text before
            // save.
            mBrowsingCache.setNCID(Integer.parseInt(mbookIndexBean.getDATA().getNCID()));
            mBrowsingCache.setNCNAME(mbookIndexBean.getDATA().getNEWCHAPTER());
            mBrowsingCache.setNCTYPE(0);
            mBrowsingCache.setSUBJECT(1001);
            mBrowsingCache.setUID("0");
            mBrowsingCache.save();
        }
    }
}
