/*
 * Loads a book's catalog from the server, flattens it into header and chapter rows for the view,
 * and turns a tap on a row into opening the reader on that chapter. bookcata fills bookIndexInfos
 * and mBookcataBean, which setZhengxuIsTrue, onItemClick and chapterRank all read, so these expect
 * a successful reply to have arrived. A tapped chapter opens from its local text file when one
 * exists; otherwise pubchapter fetches it, writes the file and then opens the reader. Both paths
 * first create or update the book's shelf entry through LitePal. getUID reads the login details
 * from the local person table before each request or dialog.
 */
package com.obvelix.FuzhuReader.activity.booklist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.dialog.DownloadDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BookListPresenter implements BookListModel.Presenter {

    private BookListModel.View mView;
    private Gson gson;
    /**
     * Catalog data parsed again from the reply's JSON; it only decides whether the catalog is
     * cached to a file.
     */
    private BookListInfo mBookListInfo;
    /**
     * The last catalog reply; its chapter objects are the same instances held by the chapter rows,
     * and chapterRank relies on that.
     */
    private BookcataBean mBookcataBean;
    /**
     * The rows the view shows, in their current order; volume headers have type 0 and chapters
     * type 1, and each header is followed by its own chapters.
     */
    private List<BookIndexInfo> bookIndexInfos = new ArrayList<>();

    private Activity activity;
    private String bID;
    private String BOOKNAME;
    private String NEWCHAPTER;
    private String UPTIME;

    private int AID;
    private String ANAME;
    private String COVERURL;
    /**
     * Set by getUID, together with UID; both are "0" when the user is treated as logged out.
     */
    private String token;

    private String UID;

    //章节号
    private String cID;
    /**
     * MCNO, cID and cIdRank are set on each chapter click. pubchapter keeps the values of its own
     * request and restores them when its reply arrives.
     */
    private int MCNO = 0;
    /**
     * Passed through unchanged to the reader.
     */
    private String lmID = "0";
    private int cIdRank;
    private String mBookPath;
    private Intent mIntent = new Intent();
    private BookList mBookList;

    private DownloadDialog downloadDialog;
    /**
     * getUID opens and closes a database from this helper on each call.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());

    //阿里云一键登录
    private Aly aly;

    public BookListPresenter(BookListModel.View view, String bID, String BOOKNAME, String NEWCHAPTER, String UPTIME, int AID,
                             String ANAME, String COVERURL, String lmID, Activity activity) {
        this.mView = view;
        this.activity = activity;
        this.bID = bID;
        this.BOOKNAME = BOOKNAME;
        this.NEWCHAPTER = NEWCHAPTER;
        this.UPTIME = UPTIME;
        this.AID = AID;
        this.ANAME = ANAME;
        this.COVERURL = COVERURL;
        this.lmID = lmID;
        aly = new Aly(activity);
    }

    @Override
    public void bookcata(String bID, String eSort) {
        // The signature and the request both use UID and token, so getUID must run first to set
        // them.
        getUID();
        gson = new Gson();
        long timestamp = System.currentTimeMillis();
        String urlpath = "http://api.reader.example/app/info/bookcata";
        // The signature covers the timestamp, book id, sort flag, UID, method and path, and the
        // call sends the same timestamp with it.
        String sign = SignatureUtil.bookcata("YOUR_APP_KEY", timestamp, bID, eSort, UID, "GET", urlpath);
        RxHttpUtils.createApi(ApiService.class)
                .bookcata("YOUR_APP_KEY", timestamp, sign, bID, eSort, UID,
                        token, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        //请求失败情况
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bookcataBean) {
                        //请求成功情况
                        mBookcataBean = bookcataBean;

                        // The rows are cleared before the reply code and size checks, but the view
                        // is notified only when both checks pass.
                        bookIndexInfos.clear();

                        if (bookcataBean.getRETCODE() == 200) {
                            if (bookcataBean.getDATA().getBOOKCATA().size() > 0) {
                                // The data part is serialized and parsed again as BookListInfo.
                                // That same JSON is written to the cache "m"+bID in the book's
                                // folder, only when UIUtils.fileIsExists reports no such file yet,
                                // so an existing cache is never replaced here.
                                String mJson = gson.toJson(bookcataBean.getDATA());
                                mBookListInfo = gson.fromJson(mJson, BookListInfo.class);
                                if (mBookListInfo != null && mBookListInfo.getBOOKCATA() != null) {
                                    if (mBookListInfo.getBOOKCATA().size() > 0) {
                                        if (!UIUtils.fileIsExists(BookListPresenter.this.bID, "m" + BookListPresenter.this.bID)) {
                                            UIUtils.put(mJson, "m" + BookListPresenter.this.bID, BookListPresenter.this.bID);
                                        }
                                    }
                                } else {
                                    // Reached when the parsed data has no catalog list even though
                                    // the reply's own list was non-empty; a file in the book's
                                    // folder is then deleted.
                                    UIUtils.delFile(BookListPresenter.this.bID + "/cm" + BookListPresenter.this.bID + ".txt");
                                }

                                // Each volume adds a header row with its name, then one row per
                                // chapter that holds the chapter object itself; for example
                                // volumes A (a1, a2) and B (b1) give [A, a1, a2, B, b1].
                                for (int i = 0; i < bookcataBean.getDATA().getBOOKCATA().size(); i++) {
                                    bookIndexInfos.add(new BookIndexInfo(bookcataBean.getDATA().getBOOKCATA().get(i).getVNAME(), 0));
                                    if (bookcataBean.getDATA().getBOOKCATA().get(i).getCHAPTERS().size() > 0) {
                                        for (int j = 0; j < bookcataBean.getDATA().getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            bookIndexInfos.add(new BookIndexInfo(bookcataBean.getDATA().getBOOKCATA().get(i).getCHAPTERS().get(j), 1));
                                        }
                                    }
                                }
                                mView.notifyDataSetChanged(bookIndexInfos);
                            }
                        }
                    }
                });
    }

    /**
     * Reads every row of the person table, and with several rows the last one wins. The "" +
     * prefix turns a null column into the text "null". Unless the login preference flag is true,
     * UID and token are forced to "0" whatever the table holds, and the rest of this class reads
     * "0" as logged out.
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询获得游标
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            //遍历游标
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }

        cursor.close();//关闭游标，释放资源
        db.close();

        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }

    /**
     * Counts chapters across all volumes in catalog order and returns the index of the one that is
     * the very same object as chapter, or -1 if none matches. For example, with volumes A (a1, a2)
     * and B (b1), b1 gives 2. Reversing the rows leaves these ranks unchanged, because the count
     * always walks the reply.
     */
    private int chapterRank(Object chapter) {
        int rank = 0;
        for (BookcataBean.DATABean.BOOKCATABean volume : mBookcataBean.getDATA().getBOOKCATA()) {
            for (BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean c : volume.getCHAPTERS()) {
                if (c == chapter) {
                    return rank;
                }
                rank++;
            }
        }
        return -1;
    }

    @Override
    public void onViewClick(android.view.View view) {
        // Only the back button is handled, and it closes the activity; other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_book_list_back:
                //关闭页面
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setZhengxuIsTrue() {
        List<BookIndexInfo> mTempList = new ArrayList<>();
        if (bookIndexInfos.size() > 0) {
            // Reverses the volumes and the chapters within each, keeping every header above its
            // chapters: [A, a1, a2, B, b1] becomes [B, b1, A, a2, a1]. An empty list is left alone
            // and the view is not told.
            int start = 0;
            // Walking from the end, each chapter is appended and each header is inserted at start,
            // the index just past the group placed before it, and start then moves past the whole
            // list. Tracing [A, a1, a2, B, b1]: b1 gives [b1]; B at 0 gives [B, b1] with start 2;
            // a2 and a1 are appended; A at 2 gives [B, b1, A, a2, a1]. Running it twice gives back
            // the first order.
            for (int i = bookIndexInfos.size() - 1; i > -1; i--) {
                if (bookIndexInfos.get(i).getType() == 0) {
                    mTempList.add(start, bookIndexInfos.get(i));
                    start = mTempList.size();
                } else {
                    mTempList.add(bookIndexInfos.get(i));
                }
            }
            bookIndexInfos.clear();
            bookIndexInfos.addAll(mTempList);
            mView.notifyDataSetChanged(bookIndexInfos);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Header rows are ignored, and only chapter rows open anything.
        if (bookIndexInfos.get(position).getType() == 1) {
            // Without storage write permission the request is started and the tap ends there, so
            // the user has to tap again once the permission is granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //判断权限
                UIUtils.verifyStoragePermissions(activity);
                return;
            } else {
                //判断是否开启捆绑章节
                if (mBookcataBean.getDATA().getISGROUON().equals("0")) {
                    // cID, MCNO (the chapter's CNO) and cIdRank describe the chapter to open;
                    // pubchapter and the reader call below read them.
                    cID = String.valueOf(((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) bookIndexInfos.get(position).getData()).getCID());
                    MCNO = ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) bookIndexInfos.get(position).getData()).getCNO();
                    // The rank is this chapter's position in catalog order, matched by the chapter
                    // itself rather than by its name.
                    cIdRank = chapterRank(bookIndexInfos.get(position).getData());
                    // When UIUtils.fileIsExists reports no local copy, the chapter is fetched
                    // first, and the reader opens from pubchapter's reply instead of from here.
                    if (!UIUtils.fileIsExists(bID, cID)) {
                        pubchapter();
                    } else {
                        //跳转新阅读页面
                        List<BookList> booklist = LitePal.findAll(BookList.class);
                        mBookList = new BookList();
                        // The chapter's text file is c<cID>.txt in the book's folder under
                        // FZReader/FZBooks on external storage, the same place pubchapter writes
                        // it.
                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + cID + ".txt";
                        // The shelf entry is matched by book name. The first match gets the new
                        // path and a reading position of 0, every entry with that name is updated,
                        // and then the reader opens.
                        for (int i = 0; i < booklist.size(); i++) {
                            if (!StringUtils.isEmpty(booklist.get(i).getBookname()) && booklist.get(i).getBookname().equals(BOOKNAME)) {
                                mBookList = booklist.get(i);
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBegin(0);
                                mBookList.updateAll("bookname = ?", BOOKNAME);
                                BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID, BOOKNAME, NEWCHAPTER, UPTIME, cID, AID, ANAME, COVERURL, MCNO, "", lmID, activity);
                                return;
                            }
                        }
                        // 书架中不存在则保存
                        mBookList.setBookname(BOOKNAME);
                        mBookList.setBookpath(mBookPath);
                        mBookList.setBegin(0);
                        mBookList.setCharset("utf-8");
                        mBookList.save();
                        BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID, BOOKNAME, NEWCHAPTER, UPTIME, cID, AID, ANAME, COVERURL, MCNO, "", lmID, activity);
                    }
                } else {
                    // A grouped book that is still locked only shows a message.
                    if (mBookcataBean.getDATA().getISUNLOCK().equals("0")) {
                        UIUtils.showToast(activity, "该书籍暂未解锁");
                    } else {
                        //解锁的话可以浏览
                        cID = String.valueOf(((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) bookIndexInfos.get(position).getData()).getCID());
                        MCNO = ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) bookIndexInfos.get(position).getData()).getCNO();
                        // From here on the steps match the ungrouped branch above.
                        cIdRank = chapterRank(bookIndexInfos.get(position).getData());
                        if (!UIUtils.fileIsExists(bID, cID)) {
                            pubchapter();
                        } else {
                            //跳转新阅读页面
                            List<BookList> booklist = LitePal.findAll(BookList.class);
                            mBookList = new BookList();
                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + cID + ".txt";
                            for (int i = 0; i < booklist.size(); i++) {
                                if (!StringUtils.isEmpty(booklist.get(i).getBookname()) && booklist.get(i).getBookname().equals(BOOKNAME)) {
                                    mBookList = booklist.get(i);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.setBegin(0);
                                    mBookList.updateAll("bookname = ?", BOOKNAME);
                                    BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID, BOOKNAME, NEWCHAPTER, UPTIME, cID, AID, ANAME, COVERURL, MCNO, "", lmID, activity);
                                    return;
                                }
                            }
                            // 书架中不存在则保存
                            mBookList.setBookname(BOOKNAME);
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBegin(0);
                            mBookList.setCharset("utf-8");
                            mBookList.save();
                            BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID, BOOKNAME, NEWCHAPTER, UPTIME, cID, AID, ANAME, COVERURL, MCNO, "", lmID, activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取免费章节
     */
    public void pubchapter() {
        // Nothing is fetched without a book id, or when the chapter file already exists.
        if (StringUtils.isEmpty(bID)) {
            return;
        }
        if (!UIUtils.fileIsExists(bID, cID)) {
            final String reqCID = cID;
            final int reqMCNO = MCNO;
            final int reqRank = cIdRank;
            long timestamp = System.currentTimeMillis();
            String urlpath = "http://api.reader.example/app/book/freechapter";
            // The signature takes the timestamp as text while the call sends it as a number; both
            // come from the same value.
            String sign = SignatureUtil.pubchapter("YOUR_APP_KEY", timestamp + "", bID, cID, UID, "GET", urlpath);
            RxHttpUtils.createApi(ApiService.class)
                    .pubchapter("YOUR_APP_KEY", timestamp, sign, bID, cID, UID,
                            token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity),
                            UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity),UIUtils.getSpreadtag(activity))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<PubchapterBean>() {
                        // A failed download shows a message, and the reader does not open.
                        @Override
                        protected void onError(String errorMsg) {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(PubchapterBean mPubchapterBean) {
                            // A reply with no data or with empty text counts as a failure: a
                            // message is shown and no file is written.
                            if (mPubchapterBean.getDATA() == null || StringUtils.isEmpty(mPubchapterBean.getDATA().getCTXT())) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                return;
                            }
                            cID = reqCID;
                            MCNO = reqMCNO;
                            cIdRank = reqRank;
                            String text = mPubchapterBean.getDATA().getCTXT();
                            // The chapter text is written to the same path that is then handed to
                            // the reader.
                            CreateTxt.writeTxtToFile(text, Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/", "c" + cID + ".txt");
                            //跳转新的阅读界面
                            List<BookList> booklist = LitePal.findAll(BookList.class);
                            mBookList = new BookList();
                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + cID + ".txt";
                            for (int i = 0; i < booklist.size(); i++) {
                                // Here the shelf entry is matched by the name in the reply, not by
                                // BOOKNAME, and its stored reading position is kept rather than
                                // reset to 0.
                                if (!StringUtils.isEmpty(booklist.get(i).getBookname()) && booklist.get(i).getBookname().equals(mPubchapterBean.getDATA().getBNAME())) {
                                    mBookList = booklist.get(i);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.updateAll("bookname = ?", mPubchapterBean.getDATA().getBNAME());
                                    BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID, mPubchapterBean.getDATA().getBNAME(),
                                            NEWCHAPTER, UPTIME, cID, AID, ANAME, COVERURL,
                                            MCNO, "", lmID, activity);
                                    return;
                                }
                            }
                            // 书架中不存在则保存
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBookname(mPubchapterBean.getDATA().getBNAME());
                            mBookList.setCharset("utf-8");
                            mBookList.save();
                            BookNewReadActivity.openBook(mBookList, cIdRank, "normal", bID,
                                    mPubchapterBean.getDATA().getBNAME(), NEWCHAPTER,
                                    UPTIME, cID, AID, ANAME, COVERURL,
                                    MCNO, "", lmID, activity);
                        }
                    });
        }
    }

    @Override
    public void diaslogshow(String bookId) {
        // UID is read again here, so a login made since the last request is seen. A UID of "0"
        // means logged out: aly.logtoken() runs when the saved login method is "aly", and
        // otherwise the full-screen login page slides in from the bottom. A logged-in user gets
        // the download dialog for bookId.
        getUID();
        if (UID.equals("0")) {
            if(preferences.getLoginmethod(activity).equals("aly")){
                aly.logtoken();
            }else{
                mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                activity.startActivity(mIntent);
                activity.overridePendingTransition(R.anim.anim_login_bottom_in, R.anim.anim_login_bottom_silent);
            }
        } else {
            downloadDialog = new DownloadDialog(activity, bookId, "0");
            downloadDialog.show();
            // The transparent window background is set once the dialog has been shown.
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
