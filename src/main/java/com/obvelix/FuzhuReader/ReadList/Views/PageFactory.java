/*
 * Cuts one decrypted chapter file at a time into screen pages, draws them with a status bar into
 * the two bitmaps of a PageWidget, and moves between chapters, downloading any chapter that is not
 * on disk. openBook records the chapter's page ends with a separate reader, then a BookTask loads
 * the chapter into mBookUtil off the main thread. When that task finishes, currentPage is laid out
 * from the saved begin offset and drawn. Page turns wrap characters into lines by measured width
 * and remaining height. At a chapter edge, preChapter and nextChapter pick the neighbour id in the
 * static mlist, indexed by the static cIdRank.
 */
package com.obvelix.FuzhuReader.ReadList.Views;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.ReadList.TRPage;
import com.obvelix.FuzhuReader.ReadList.Utils.BookCopyUtil;
import com.obvelix.FuzhuReader.ReadList.Utils.BookUtil;
import com.obvelix.FuzhuReader.ReadList.Utils.BookUtilNumber;
import com.obvelix.FuzhuReader.ReadList.Utils.CommonUtil;
import com.obvelix.FuzhuReader.ReadList.db.BookCatalogue;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.DES;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.LogUtils;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class PageFactory {

    private static final String TAG = "logcat";

    /**
     * Process-wide instance, created by the first createPageFactory call; getInstance returns null
     * until then.
     */
    private static PageFactory pageFactory;

    /**
     * OPENING while openBook runs, then FINISH or FAIL from BookTask.onPostExecute; drawStatus
     * only prints text for FAIL.
     */
    private static Status mStatus = Status.OPENING;
    /**
     * Set when nextPage reaches the chapter end and has asked nextChapter for the next one; the
     * following nextPage call clears it, and cancelPage uses it to go back a chapter.
     */
    private static boolean m_islastPage;
    /**
     * Set when prePage is at offset 0 and has asked preChapter for the previous chapter; the next
     * prePage call only clears it, and cancelPage uses it to go forward again.
     */
    private static boolean m_isfirstPage;
    /**
     * Set by cancelPage so that the next BookTask completion resets all three page flags instead
     * of drawing the reopened chapter.
     */
    private static boolean m_isPage;
    /**
     * Index into mlist (and into the chapter name list built by getCName) of the chapter being
     * read; downloads move it before the request and move it back on failure.
     */
    private static int cIdRank;
    /**
     * Chapter ids in catalogue order across all volumes; openBook replaces it with the caller's
     * list and getList refills it from the cached catalogue file.
     */
    private static ArrayList<String> mlist;
    /**
     * Size of mlist taken just before a catalogue refresh, so growth afterwards shows that a new
     * chapter was published.
     */
    private static int size = 0;
    /**
     * Width of the top-right menu label, measured on every onDraw and kept static so it can be
     * read without an instance.
     */
    public static int nChapterWidth = 0;
    private int m_backColor = 0xffd7c8a7; // 背景颜色
    private int m_textColor = Color.rgb(50, 65, 78);// 字体颜色
    private int m_textAlpha = 0xff;
    private Bitmap m_book_bg = null;// 背景图
    private BookTask bookTask;
    private RectF rect1 = new RectF();
    private RectF rect2 = new RectF();
    private RectF rect3 = new RectF();
    private ArrayList<String> cNameList;
    private DatabaseHelper dbHelper;
    private String uID;
    private String token;
    private String bookPath = "";
    private String bookName = "";
    /**
     * Reader for the chapter shown on screen; all display pages are cut from its cursor, and it is
     * filled by BookTask.openBook.
     */
    private BookUtil mBookUtil = new BookUtil();
    private BookListInfo mBookListInfo;
    private BookcataBean mBookCateBean;
    private BookList bookList;
    private String bID;
    /**
     * Catalogue index of the current page, refreshed in onDraw from the directory list of
     * mBookUtil.
     */
    private int currentCharter = 0;
    private Context mContext;
    private JsonValidator mJsonValidator;
    private Gson gson;
    private int num;
    private int level = 0;
    private String BOOKNAME;
    private BookList mBookList;
    /**
     * Extra reader, created for each backward chapter move, that pages the chapter from its start
     * only to find where its last page begins.
     */
    private BookCopyUtil mBookCopyUtil;
    /**
     * First character of the decrypted chapter; the three forward line builders drop it when it
     * ends a page's last line.
     */
    private String text = "";
    /**
     * Begin offset of the page most recently built by getCopyNextPage or getNumberPage; after the
     * paging loop in preChapter it is the begin of the chapter's last page.
     */
    private long length;
    private String cID;
    private TRPage testPage;
    /**
     * Third reader, used only by openBook to record where each page of the chapter ends.
     */
    private BookUtilNumber mBookUtilNumber;
    private TRPage mTRPageNumber;
    /**
     * Distance from the current page end to each recorded page end in mTest; onDraw takes the
     * nearest one to set mInt.
     */
    private ArrayList<Integer> mMin;
    private String cName;
    /**
     * One-based number of the recorded page whose end is nearest to the current page end.
     */
    private int mInt;
    /**
     * Lets only one chapter switch run at a time; preChapter and nextChapter clear it when they
     * start a move, and openBook calls or download errors set it back.
     */
    private boolean isChapter = true;
    private PageEvent mPageEvent;
    /**
     * "1" means reading aloud is active: after a page turn or a chapter open,
     * BookNewReadActivity.speak is called.
     */
    private String isListener = "0";
    private float currentProgress;
    private Config config;
    private Paint mPaint;
    private Paint mTitlePaint;
    private Paint waitPaint;
    private SimpleDateFormat sdf;
    private String date;
    private PageWidget mBookPageWidget;
    private Typeface typeface;
    private float m_fontSize;
    private float m_titlefontSize;

    // -----------画笔--------------
    private Paint mBatterryPaint;
    private Intent batteryInfoIntent;
    private String normal;

    /**
     * Upper bound used by the line builders; a leftover partial line is only appended while fewer
     * than this many lines exist.
     */
    private int mLineCount; // 每页可以显示的行数
    // 间距
    private float lineSpace;
    private float paragraphSpace;
    private float fontHeight;

    private int mWidth;
    private int mHeight;

    // 电池边框宽度
    private float mBorderWidth;
    private float mBatterryFontSize;

    private float mBatteryPercentage;

    private DecimalFormat df;

    /**
     * Left x of text lines: marginWidth plus half the width left over after fitting whole
     * full-width characters.
     */
    private float measureMarginWidth;
    /**
     * Time of the last page turn; prePage and nextPage subtract it to get the reading time of the
     * page just left.
     */
    private long currenttime = System.currentTimeMillis();//当前时间

    private ReadtimeCache readtimeCache;
    private String mBookPath;

    private float marginWidth; // 左右与边缘的距离
    private float marginHeight; // 上下与边缘的距离
    /**
     * 状态栏距离底部的距离
     */
    private float statusMarginBottom;

    private float mVisibleWidth; // 绘制内容的宽
    private float mVisibleHeight; // 绘制内容的高

    /**
     * The no-argument Handler posts to the Looper of the thread that built the factory. Message
     * 1923 refreshes the catalogue, 1795 downloads the chapter at cIdRank after a forward move,
     * and 1793 does the same after a backward move and then opens at that chapter's last page.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            gson = new Gson();
            switch (msg.what) {
                case 1923:
                    long time = System.currentTimeMillis();
                    // The signature is built from the same timestamp, book id, "0" and uID that
                    // the request sends, so these arguments must change together.
                    String sign = SignatureUtil.bookcata("YOUR_APP_KEY", time, bID, "0", uID, "GET", "http://api.example/app/info/bookcata");
                    RxHttpUtils.createApi(ApiService.class).bookcata("YOUR_APP_KEY", time, sign, bID, "0", uID,token,UIUtils.getIMEI(mContext),UIUtils.getAndroidId(mContext))
                            .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<BookcataBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // isUp is cleared on every outcome so that a later nextChapter may ask
                            // for the catalogue again.
                            isUp = false;
                            UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                        @Override
                        protected void onSuccess(BookcataBean data) {
                            mBookCateBean = data;
                            if (mBookCateBean.getRETCODE() == 200) {
                                // DATA is serialised back to JSON and parsed as BookListInfo; the
                                // same JSON string is what gets saved to disk below.
                                String mJson = gson.toJson(mBookCateBean.getDATA());
                                mBookListInfo = gson.fromJson(mJson, BookListInfo.class);
                                if (mBookListInfo == null) {
                                    UIUtils.showToast(mContext, "服务器正忙，暂时无法更新目录！");
                                    isUp = false;
                                } else {
                                    // The cached catalogue file is removed first; the fresh JSON
                                    // is written through UIUtils.put only when fileIsExists(bID,
                                    // bID) reports false.
                                    UIUtils.delFile(bID + "/cm" + bID + ".txt");
                                    if (!UIUtils.fileIsExists(bID, bID)) {
                                        UIUtils.put(mJson, "m" + bID, bID);
                                        // Example: with 120 ids before and 121 after getList
                                        // reloads mlist, a new chapter exists and nextChapter runs
                                        // again with the remembered listener mode; with no growth
                                        // the user is told this is the last chapter.
                                        size = mlist.size();
                                        getList();
                                        BookNewReadActivity.instance.getList();
                                        if (mlist.size() > size) {
                                            nextChapter(isListener);
                                            isUp = false;
                                        } else {
                                            UIUtils.showToast(mContext, "当前已是最后一章！");
                                            isUp = false;
                                        }
                                    } else {
                                        isUp = false;
                                    }

                                }
                            } else {
                                isUp = false;
                            }
                        }
                    });
                    break;
                case 1795:
                    // Downloads only when the chapter file at the already advanced cIdRank is
                    // missing; if it exists nothing happens here.
                    if (!UIUtils.fileIsExists(bID, mlist.get(cIdRank))) {
                        long time1 = System.currentTimeMillis();
                        RxHttpUtils.createApi(ApiService.class).pubchapter("YOUR_APP_KEY", time1, SignatureUtil.pubchapter("YOUR_APP_KEY", time1 + "", bID, mlist.get(cIdRank), uID, "GET", "http://api.example/app/book/freechapter")
                                , bID, mlist.get(cIdRank), uID,token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(mContext), UIUtils.getAndroidId(mContext)
                                ,UIUtils.getdeviceToken(mContext),UIUtils.getSpreadtag(mContext)).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<PubchapterBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                Log.i(TAG, errorMsg);
                                // Undoes the increment done by nextChapter before it posted this
                                // message, and reopens isChapter for the next attempt.
                                cIdRank--;
                                isChapter = true;
                            }

                            @Override
                            protected void onSuccess(PubchapterBean data) {
                                if (data.getRETCODE() != 200) {
                                    UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                    // A non-200 RETCODE is handled exactly like a transport error,
                                    // including the cIdRank rollback.
                                    onError(data.getMSG());
                                    return;
                                }
                                String chapterDir = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/";
                                String chapterFile = "c" + mlist.get(cIdRank) + ".txt";
                                // The directory comes from the book id in the response;
                                // isInBooksDir rejects any path that resolves outside the books
                                // directory, and then nothing is written or opened.
                                if (!isInBooksDir(chapterDir, chapterFile)) {
                                    Log.i(TAG, "invalid chapter path");
                                    return;
                                }
                                CreateTxt.writeTxtToFile(data.getDATA().getCTXT(), chapterDir, chapterFile);
                                // Points the BookList row whose name matches the response at the
                                // new chapter file with begin 0, so the chapter opens at its first
                                // page.
                                BookNewReadActivity.instance.downLoad();
                                cID = mlist.get(cIdRank);
                                List<BookList> bookLists = LitePal.findAll(BookList.class);
                                mBookList = new BookList();
                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + mlist.get(cIdRank) + ".txt";
                                for (int i = 0; i < bookLists.size(); i++) {
                                    if (!StringUtils.isEmpty(bookLists.get(i).getBookname()) && bookLists.get(i).getBookname().equals(data.getDATA().getBNAME())) {
                                        mBookList = bookLists.get(i);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBegin(0);
                                        mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                        try {
                                            isChapter = true;
                                            openBook(mBookList, bID, cIdRank, mlist);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                                // No row carries this book name yet, so a new UTF-8 row is saved
                                // for it.
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBookname(data.getDATA().getBNAME());
                                mBookList.setCharset("utf-8");
                                mBookList.save();
                                try {
                                    isChapter = true;
                                    openBook(mBookList, bID, cIdRank, mlist);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                case 1793:
                    if (!UIUtils.fileIsExists(bID, mlist.get(cIdRank))) {
                        long time1 = System.currentTimeMillis();
                        RxHttpUtils.createApi(ApiService.class).pubchapter("YOUR_APP_KEY", time1, SignatureUtil.pubchapter("YOUR_APP_KEY", time1 + "", bID, mlist.get(cIdRank), uID, "GET", "http://api.example/app/book/freechapter")
                                , bID, mlist.get(cIdRank), uID,token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(mContext), UIUtils.getAndroidId(mContext)
                                ,UIUtils.getdeviceToken(mContext),UIUtils.getSpreadtag(mContext)).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<PubchapterBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                Log.i(TAG, errorMsg);
                                // Undoes the decrement done by preChapter before it posted this
                                // message.
                                cIdRank++;
                                isChapter = true;
                            }

                            @Override
                            protected void onSuccess(PubchapterBean data) {
                                if (data.getRETCODE() != 200) {
                                    UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                    onError(data.getMSG());
                                    return;
                                }
                                String chapterDir = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/";
                                String chapterFile = "c" + mlist.get(cIdRank) + ".txt";
                                if (!isInBooksDir(chapterDir, chapterFile)) {
                                    Log.i(TAG, "invalid chapter path");
                                    return;
                                }
                                CreateTxt.writeTxtToFile(data.getDATA().getCTXT(), chapterDir, chapterFile);
                                BookNewReadActivity.instance.downloadFirst();
                                // Reset so that, after the paging loop, length holds the begin of
                                // the chapter's last page and not a value left from an earlier
                                // chapter.
                                length = 0;
                                cID = mlist.get(cIdRank);
                                mBookCopyUtil = new BookCopyUtil();
                                List<BookList> bookLists = LitePal.findAll(BookList.class);
                                mBookList = new BookList();
                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + cID + ".txt";
                                for (int i = 0; i < bookLists.size(); i++) {
                                    if (!StringUtils.isEmpty(bookLists.get(i).getBookname()) && bookLists.get(i).getBookname().equals(data.getDATA().getBNAME())) {
                                        mBookList = bookLists.get(i);
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBegin(0);
                                        mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                        try {
                                            mBookCopyUtil.openBook(mBookList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Pages the whole chapter with mBookCopyUtil, at most 100
                                        // pages. Example: pages beginning at 0, 812 and 1630, with
                                        // the third reaching the book length, leave length at
                                        // 1630, so the chapter reopens on its last page.
                                        testPage = getPageBegin(0);
                                        for (int j = 0; j < 100; j++) {
                                            if (testPage.getEnd() < mBookCopyUtil.getBookLen()) {
                                                testPage = getCopyNextPage();
                                            } else {
                                                break;
                                            }
                                        }
                                        mBookList.setBegin(length);
                                        mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                        try {
                                            isChapter = true;
                                            openBook(mBookList, bID, cIdRank, mlist);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBookname(data.getDATA().getBNAME());
                                mBookList.setCharset("utf-8");
                                mBookList.setBegin(0);
                                mBookList.save();
                                try {
                                    mBookCopyUtil.openBook(mBookList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                testPage = getPageBegin(0);
                                for (int i = 0; i < 100; i++) {
                                    if (testPage.getEnd() < mBookCopyUtil.getBookLen()) {
                                        testPage = getCopyNextPage();
                                    } else {
                                        break;
                                    }
                                }
                                mBookList.setBegin(length);
                                mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                try {
                                    isChapter = true;
                                    openBook(mBookList, bID, cIdRank, mlist);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * True while a catalogue refresh request is in flight, so nextChapter does not send a second
     * one.
     */
    private boolean isUp = false;
    /**
     * Page end offsets as strings, one per page, filled by openBook and compared against the
     * current page in onDraw.
     */
    private ArrayList<String> mTest = new ArrayList<>();
    private long readtime = 0;
    private TRPage prePage;
    /**
     * Page shown before the latest turn, so cancelPage can restore it when a turn is abandoned.
     */
    private TRPage cancelPage;
    private TRPage currentPage;

    //每行的字数
    private String line;

    /**
     * The order here matters: the screen size and margins give the visible area, the paints give
     * the font size, and only then can calculateLineCount and measureMarginWidth run. The height
     * leaves 75dp unused, and getUID runs last, reading from the local database.
     */
    public PageFactory(Context context) {
        this.mContext = context.getApplicationContext();
        config = new Config(UIUtils.getContext());
        mlist = new ArrayList<>();
        cNameList = new ArrayList<>();
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        mJsonValidator = new JsonValidator();
        gson = new Gson();
        mBookUtilNumber = new BookUtilNumber();
        mMin = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 getRealSize includes the system bars; on older versions getSize returns
            // the area without them.
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        mWidth = point.x;
        mHeight = point.y - UIUtils.dp2px(75);
        sdf = new SimpleDateFormat("HH:mm");
        date = sdf.format(new Date());

        df = new DecimalFormat("#0.0");
        // 获取边间距
        marginWidth = mContext.getResources().getDimension(R.dimen.readingMarginWidth);
        marginHeight = mContext.getResources().getDimension(R.dimen.readingMarginHeight);
        statusMarginBottom = mContext.getResources().getDimension(R.dimen.reading_status_margin_bottom);
        // 获取间距
        lineSpace = config.getLineSpace();
        paragraphSpace = context.getResources().getDimension(R.dimen.reading_paragraph_spacing);

        mVisibleWidth = mWidth - marginWidth * 2;
        mVisibleHeight = mHeight - marginHeight * 2;

        typeface = config.getTypeface();
        // 改变显示文字的大小
        m_fontSize = UIUtils.dpToPx(mContext, config.getFontSize());
        m_titlefontSize = UIUtils.dpToPx(mContext, config.getTitleFontSize());// 设置标题字体大小

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(m_fontSize);
        mPaint.setColor(m_textColor);
        mPaint.setTypeface(typeface);
        // 实现电子书的阅读页面中相对平滑的字体显示
        mPaint.setSubpixelText(true);

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextAlign(Paint.Align.LEFT);
        mTitlePaint.setTextSize(m_titlefontSize);
        mTitlePaint.setColor(m_textColor);
        mTitlePaint.setTypeface(typeface);
        mTitlePaint.setSubpixelText(true);

        waitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        waitPaint.setTextAlign(Paint.Align.LEFT);
        waitPaint.setTextSize(mContext.getResources().getDimension(R.dimen.reading_max_text_size));
        waitPaint.setColor(m_textColor);
        waitPaint.setTypeface(typeface);
        waitPaint.setSubpixelText(true);

        // 计算每页显示的行数
        calculateLineCount();

        mBorderWidth = mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width);
        mBatterryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatterryFontSize = CommonUtil.sp2px(context, 12);
        mBatterryPaint.setTextSize(mBatterryFontSize);
        mBatterryPaint.setTypeface(typeface);
        mBatterryPaint.setTextAlign(Paint.Align.LEFT);
        mBatterryPaint.setColor(m_textColor);
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without subscribing, so the battery level is read from this snapshot until
        // updateBattery fetches a new one.
        batteryInfoIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        initBg(config.getDayOrNight());
        measureMarginWidth();
        getUID();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static synchronized PageFactory getInstance() {
        return pageFactory;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static synchronized PageFactory createPageFactory(Context context, int m_width) {
        if (pageFactory == null) {

            pageFactory = new PageFactory(context);
        }
        return pageFactory;
    }

    /**
     * "0" uses the full screen height; any other value keeps 75dp free. The visible area, line
     * count, margin and background bitmap are then rebuilt, and the current page is laid out again
     * from its begin offset so the reader stays on the same text. mBookPageWidget and currentPage
     * must already be set.
     */
    public void upWidth(String normals) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        mWidth = point.x;
        if (normals.equals("0")) {
            mHeight = point.y;
        } else {
            mHeight = point.y - UIUtils.dp2px(75);
        }
        mBookPageWidget.page(normals);
        mVisibleWidth = mWidth - marginWidth * 2;
        mVisibleHeight = mHeight - marginHeight * 2;
        calculateLineCount();
        initBg(config.getDayOrNight());
        measureMarginWidth();
        currentPage = getPageForBegin(currentPage.getBegin());
        currentPage(true);

    }

    /**
     * Flattens the volumes of the cached catalogue into chapter ids in reading order. For example,
     * volumes of 3 and 2 chapters give 5 ids. If the file is not valid JSON, or has no BOOKCATA,
     * the file is deleted and mlist keeps its old contents.
     */
    private void getList() {
        if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/cm" + bID + ".txt"))) {
            mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/cm" + bID + ".txt"), BookListInfo.class);
            if (mBookListInfo != null && mBookListInfo.getBOOKCATA() != null) {
                mlist.clear();
                for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                    for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                        mlist.add(mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID());
                    }
                }
            } else {
                UIUtils.delFile(bID + "/cm" + bID + ".txt");
            }
        } else {
            UIUtils.delFile(bID + "/cm" + bID + ".txt");
        }
    }

    /**
     * Takes UID and Token from the last row of the person table; when the login flag is false both
     * become "0", which turns off reading-time tracking in the page-turn methods.
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            uID = cursor.getString(cursor.getColumnIndex("UID"));
            token = cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            uID = "0";
            token = "0";
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator to the base makes a sibling such as a directory named FZBooks2 fail the prefix
     * test. An IOException counts as outside.
     */
    private static boolean isInBooksDir(String dir, String fileName) {
        try {
            File base = new File(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/").getCanonicalFile();
            File target = new File(dir, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 测量对齐后的左右边距
     */
    private void measureMarginWidth() {
        // Example: a visible width of 1000 with a full-width space of 48 leaves 1000 % 48 = 40, so
        // text starts 20 past marginWidth and whole characters sit centred across the line.
        float w = mPaint.measureText("　");// 一个中文字符空格的宽度
        float left = mVisibleWidth % w;
        float padding = left / 2;
        measureMarginWidth = marginWidth + padding;
    }

    /**
     * 设置背景
     */
    private void initBg(Boolean isNight) {
        //夜间背景黑色 字体颜色灰色
        if (isNight) {
            Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xFF000000);
            setBgBitmap(bitmap);
            setM_textColor(Color.rgb(106, 106, 106));
            setBookPageBg(Color.parseColor("#1a1a1a"));
        } else {
            setBookBg(config.getBookBgType());
        }
    }

    /**
     * 计算每页显示的行数
     */
    private void calculateLineCount() {
        // 可视高度/(字体大小+间距)
        mLineCount = (int) (mVisibleHeight / (m_fontSize + lineSpace));
    }

    /**
     * Only FAIL has a message; in any other state the background is painted with an empty string
     * on it.
     */
    private void drawStatus(Bitmap bitmap) {
        String status = "";
        switch (mStatus) {
            case FAIL:
                status = "打开书本失败！";
                break;
            default:
                break;
        }

        Canvas c = new Canvas(bitmap);
        c.drawBitmap(getBgBitmap(), 0, 0, null);
        waitPaint.setColor(getTextColor());
        waitPaint.setTextAlign(Paint.Align.CENTER);

        Rect targetRect = new Rect(0, 0, mWidth, mHeight);
        Paint.FontMetricsInt fontMetrics = waitPaint.getFontMetricsInt();
        // 计算文字的基线
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        waitPaint.setTextAlign(Paint.Align.CENTER);
        c.drawText(status, targetRect.centerX(), baseline, waitPaint);
        mBookPageWidget.postInvalidate();
    }

    /**
     * Draws one page into the bitmap: it saves the begin offset, paints the background and text
     * lines, then the chapter percentage, time, battery, chapter name and menu box. currentPage
     * must be non-null and mTest must hold at least one end, which openBook ensures.
     */
    private void onDraw(Bitmap bitmap, List<String> textList,Boolean isrefresh){
        // Catalogue position is recomputed only on refreshing draws and only when the loaded
        // chapter has directory entries.
        if (getDirectoryList().size() > 0 && isrefresh) {
            currentCharter = getCurrentCharter();
        }
        // Stores the begin offset on a background thread so that reopening the book resumes at the
        // page last drawn.
        if (currentPage != null && bookList != null) {
            new Thread() {
                public void run() {
                    super.run();
                    ContentValues values = new ContentValues();
                    values.put("begin", currentPage.getBegin());
                    LitePal.update(BookList.class, values, bookList.getId());
                }
            }.start();
        }
        Canvas c = new Canvas(bitmap);
        /**
         * 绘制背景
         */
        c.drawBitmap(getBgBitmap(), 0, 0, null);
        mPaint.setTextSize(getFontSize());
        mPaint.setColor(getTextColor());
        mPaint.setAlpha(getM_textAlpha());
        mTitlePaint.setTextSize(getTitleFontSize());
        mTitlePaint.setColor(getTextColor());
        mTitlePaint.setAlpha(getM_textAlpha());
        mBatterryPaint.setColor(getTextColor());

        // An empty page gets only the background, with no status bar.
        if (textList.size() == 0)// 文件为空的情况
            return;

        float tmpY = marginHeight;

        // When this preference is on, each line is passed through UIUtils.change before drawing.
        boolean isfull = preferences.getTextRead(UIUtils.getContext(), "read_set_value", false);
        getCName();
        for (int j = 0; j < textList.size(); j++) {
            // A line equal to the current chapter name is drawn with the title paint and advances
            // by the title font size.
            if (textList.get(j).equals(cName)) {
                tmpY += m_titlefontSize + lineSpace;
                if (!isfull) {
                    line = textList.get(j);
                } else {
                    line = UIUtils.change(textList.get(j));
                }
                c.drawText(line, measureMarginWidth, tmpY, mTitlePaint);
            } else {
                // Lines starting with two full-width spaces get 0.9, 1.2 or 1.5 times lineSpace
                // for row spacing 1, 2 or 3; other lines get 0.8, 1.0 or 1.2. Any other row
                // spacing value does not move tmpY.
                if (textList.get(j).length() > 2) {
                    Log.i("6666666", textList.get(j).substring(0, 2));
                    if (textList.get(j).substring(0, 2).equals("　　")) {
                        Log.i("6666666", "|2222222222222222222222");
                        if (config.getRowSpacting() == 1) {
                            tmpY += m_fontSize + lineSpace * 0.9;
                        } else if (config.getRowSpacting() == 2) {
                            tmpY += m_fontSize + lineSpace * 1.2;
                        } else if (config.getRowSpacting() == 3) {
                            tmpY += m_fontSize + lineSpace * 1.5;
                        }
                    } else {
                        if (config.getRowSpacting() == 1) {
                            tmpY += m_fontSize + lineSpace * 0.8;
                        } else if (config.getRowSpacting() == 2) {
                            tmpY += m_fontSize + lineSpace;
                        } else if (config.getRowSpacting() == 3) {
                            tmpY += m_fontSize + lineSpace * 1.2;
                        }
                    }
                } else {
                    if (config.getRowSpacting() == 1) {
                        tmpY += m_fontSize + lineSpace * 0.8;
                    } else if (config.getRowSpacting() == 2) {
                        tmpY += m_fontSize + lineSpace;
                    } else if (config.getRowSpacting() == 3) {
                        tmpY += m_fontSize + lineSpace * 1.2;
                    }
                }
                if (!isfull) {
                    line = textList.get(j);
                } else {
                    line = UIUtils.change(textList.get(j));
                }
                c.drawText(line, measureMarginWidth, tmpY, mPaint);
            }
        }

        // Example: a page beginning at 2500 in a 10000-character chapter gives 0.25, which is
        // reported to the PageEvent listener.
        double aa = currentPage.getBegin() * 1.0;

        //设置百分比
        // 计算整个文档的总长度
        double allLength = mBookUtil.getBookLen() * 1.0;
        double percent = aa / allLength;

        currentProgress = (float) percent;
        if (mPageEvent != null) {
            mPageEvent.changeProgress(currentProgress);
        }

        // Space for the widest text expected here, "999.9%", so the percentage starts at a fixed x
        // near the right edge.
        int px = (int) (mBatterryPaint.measureText("999.9%") + 1);
        //格式化百分位
        String percent1;
        if (mlist.size() > 0) {
            percent1 = df.format((float) (cIdRank * 1.0 / mlist.size()) * 100) + "%";
        } else {
            percent1 = cIdRank + "/*";
        }
        c.drawText(percent1, mWidth - px, mHeight - statusMarginBottom, mBatterryPaint);

        // Example: with recorded ends 800, 1600 and 2400 and a current end of 1598, the distances
        // are 798, 2 and 802, so mInt becomes 2.
        mInt = 1;
        mMin.clear();
        for (int i = 0; i < mTest.size(); i++) {
            mMin.add(Math.abs(Integer.parseInt(mTest.get(i)) - (int) currentPage.getEnd()));
        }

        mInt = mMin.indexOf(Collections.min(mMin)) + 1;

        // 绘制左下角的时间
        int time = (int) (mBatterryPaint.measureText(date) + mBorderWidth);
        c.drawText(date, marginWidth, mHeight - statusMarginBottom, mBatterryPaint);

        // 绘制左下角的电池电量
        level = batteryInfoIntent.getIntExtra("level", 0);
        int scale = batteryInfoIntent.getIntExtra("scale", 100);
        mBatteryPercentage = (float) level / scale;
        // The battery frame starts after the time text, with statusMarginBottom as the gap; it is
        // 20dp minus the border wide and 10dp tall, sitting on the same baseline row as the time.
        float battery = this.marginWidth + time + statusMarginBottom;
        float top = CommonUtil.convertDpToPixel(mContext, 20) - mBorderWidth;
        float bottom = CommonUtil.convertDpToPixel(mContext, 10);
        rect1.set(battery, mHeight - bottom - statusMarginBottom, battery + top, mHeight - statusMarginBottom);
        rect2.set(battery + mBorderWidth, mHeight - bottom + mBorderWidth - statusMarginBottom, battery + top - mBorderWidth, mHeight - mBorderWidth - statusMarginBottom);

        // 绘制外框
        c.save();
        // Clipping out the inner rectangle makes the filled rect1 paint only a ring of border
        // width.
        c.clipRect(rect2, Region.Op.DIFFERENCE);
        c.drawRect(rect1, mBatterryPaint);
        c.restore();

        rect2.left += mBorderWidth;
        rect2.right -= mBorderWidth;
        // 计算剩余电量的格子
        rect2.right = rect2.left + rect2.width() * mBatteryPercentage;
        // 计算前景色的区域范围
        rect2.top += mBorderWidth;
        rect2.bottom -= mBorderWidth;
        c.drawRect(rect2, mBatterryPaint);

        // 计算框头的位置区域范围
        int headHeight = (int) CommonUtil.convertDpToPixel(mContext, 10) / 2;
        // The terminal nub is a border-wide strip at the frame's right edge, inset top and bottom
        // by a quarter of half of 10dp.
        rect2.left = rect1.right;
        rect2.top += headHeight / 4;
        rect2.right = rect1.right + mBorderWidth;
        rect2.bottom -= headHeight / 4;
        c.drawRect(rect2, mBatterryPaint);

        getCName();
        if (!StringUtils.isEmpty(cName)) {
            //绘制状态栏 画章节名
            String bookName = CommonUtil.subString(cName, 12);
            c.drawText(bookName, marginWidth, statusMarginBottom + mBatterryFontSize + marginWidth, mBatterryPaint);
        }

        //绘制顶部菜单
        nChapterWidth = (int) (mBatterryPaint.measureText("菜单") + 1);
        Log.e("logcat", "x" + nChapterWidth);
        c.drawText("菜单", mWidth - marginWidth - nChapterWidth, statusMarginBottom + mBatterryFontSize+ marginWidth, mBatterryPaint);
        //绘制顶部菜单小图标
        Bitmap batteryTopPic = null;

        if (config.getDayOrNight()) {
            batteryTopPic = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.read_icon_menu);
        } else {
            batteryTopPic = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.read_icon_menu_d);

        }
        c.drawBitmap(batteryTopPic, mWidth - marginWidth - nChapterWidth - marginWidth, statusMarginBottom + marginWidth + mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width), mBatterryPaint);

        //绘制顶部小矩形框框
        Paint mTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTopPaint.setTextSize(mBatterryFontSize);
        mTopPaint.setTypeface(typeface);
        mTopPaint.setTextAlign(Paint.Align.LEFT);

        mTopPaint.setStyle(Paint.Style.STROKE);
        if (config.getDayOrNight()) {
            mTopPaint.setColor(Color.parseColor("#B6B6B6"));
        } else {
            mTopPaint.setColor(Color.parseColor("#2F3131"));
        }
        mTopPaint.setAntiAlias(true);//抗锯齿
        rect3.left = mWidth - marginWidth - nChapterWidth - marginWidth - mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width);
        rect3.top = statusMarginBottom + marginWidth - mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width) * 2;
        rect3.right = mWidth - marginWidth + mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width) * 3;
        rect3.bottom = statusMarginBottom + marginWidth + nChapterWidth / 2 + mContext.getResources().getDimension(R.dimen.reading_board_battery_border_width) * 4;

        c.drawRoundRect(rect3, 15, 15, mTopPaint);
        // postInvalidate may be called from any thread, so the widget redraws with the new bitmap
        // content.
        mBookPageWidget.postInvalidate();
    }

    /**
     * Builds the chapter names in the same order as getList builds ids, so cIdRank indexes both.
     * If cIdRank is out of range, cName keeps its previous value; an unreadable catalogue file is
     * deleted.
     */
    private void getCName() {
        if (mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/cm" + bID + ".txt"))) {
            mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/cm" + bID + ".txt"), BookListInfo.class);
            if (mBookListInfo != null) {
                cNameList.clear();
                for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                    for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                        cNameList.add(mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCNAME());
                    }
                }
                if (cIdRank >= 0 && cIdRank <= cNameList.size() - 1) {
                    cName = cNameList.get(cIdRank);
                } else {
                    LogUtils.i("cIdRank:" + cIdRank);
                }
            } else {
                UIUtils.delFile(bID + "/cm" + bID + ".txt");
            }
        } else {
            UIUtils.delFile(bID + "/cm" + bID + ".txt");
        }
    }

    /**
     * 上一页
     */
    public void prePage() {
        if (currentPage == null) {

            return;
        }
        // 判断阅读时间
        readtime = System.currentTimeMillis() - currenttime;
        currenttime = System.currentTimeMillis();
        if (!uID.equals("0")) {
            List<ReadtimeCache> list = LitePal.where("UID = ?", uID).find(ReadtimeCache.class);
            SimpleDateFormat sdfr = new SimpleDateFormat("yyyy年MM月dd日");
            String timeText = sdfr.format(new Date(currenttime));
            if (list.size() != 0) {
                if (!(timeText.equals(list.get(0).getReadday()))) {
                    LitePal.deleteAll(ReadtimeCache.class, "UID = ? ", uID);
                    if (readtime >= 3000 && readtime <= 45000) {
                        readtimeCache = new ReadtimeCache();
                        readtimeCache.setUID(uID);
                        readtimeCache.setReadday(timeText);
                        readtimeCache.setReadtime(readtime);
                        readtimeCache.save();
                    }
                } else {
                    if (readtime >= 3000 && readtime <= 45000) {
                        long upTime = list.get(0).getReadtime();
                        ContentValues values = new ContentValues();
                        values.put("readtime", upTime + readtime);
                        LitePal.updateAll(ReadtimeCache.class, values, "UID=?", uID);
                    }
                }
            } else {
                if (readtime >= 3000 && readtime <= 45000) {
                    readtimeCache = new ReadtimeCache();
                    readtimeCache.setUID(uID);
                    readtimeCache.setReadday(timeText);
                    readtimeCache.setReadtime(readtime);
                    readtimeCache.save();
                }
            }
        }
        Log.i("233333", "上一頁9999"+currentPage.getBegin());
        // At offset 0 the current page is redrawn and the previous chapter is requested; the flag
        // makes the next call return without turning, since the reopened chapter draws itself when
        // BookTask finishes.
        if (currentPage.getBegin() <= 0) {
            cancelPage = currentPage;

            onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), true);
            preChapter();
            m_isfirstPage = true;
            return;
        } else if (m_isfirstPage) {
            m_isfirstPage = false;
            return;
        }
        m_isfirstPage = false;
        // The page being left is drawn into the current bitmap and the previous page into the next
        // bitmap; cancelPage remembers the old page so an abandoned turn can be undone.
        cancelPage = currentPage;
        onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), true);
        currentPage = getPrePage();
        onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(), true);
    }

    /**
     * 下一页
     */
    public void nextPage(String mode) {
        if (currentPage == null) {
            return;
        }
        // 判断阅读时间
        readtime = System.currentTimeMillis() - currenttime;
        currenttime = System.currentTimeMillis();

        if (!uID.equals("0")) {
            List<ReadtimeCache> list = LitePal.where("UID = ?", uID).find(ReadtimeCache.class);
            SimpleDateFormat sdfr = new SimpleDateFormat("yyyy年MM月dd日");
            String timeText = sdfr.format(new Date(currenttime));
            if (list.size() != 0) {
                if (!(timeText.equals(list.get(0).getReadday()))) {
                    LitePal.deleteAll(ReadtimeCache.class, "UID = ? ", uID);
                    if (readtime >= 3000 && readtime <= 45000) {
                        readtimeCache = new ReadtimeCache();
                        readtimeCache.setUID(uID);
                        readtimeCache.setReadday(timeText);
                        readtimeCache.setReadtime(readtime);
                        readtimeCache.save();
                    }
                } else {
                    if (readtime >= 3000 && readtime <= 45000) {
                        long upTime = list.get(0).getReadtime();
                        ContentValues values = new ContentValues();
                        values.put("readtime", upTime + readtime);
                        LitePal.updateAll(ReadtimeCache.class, values, "UID=?", uID);
                    }
                }
            } else {
                if (readtime >= 3000 && readtime <= 45000) {
                    readtimeCache = new ReadtimeCache();
                    readtimeCache.setUID(uID);
                    readtimeCache.setReadday(timeText);
                    readtimeCache.setReadtime(readtime);
                    readtimeCache.save();
                }
            }
        }
        // Mode "2" draws an empty next page and leaves currentPage as it is; mode "1" turns
        // normally and then starts speaking; other modes turn without speech.
        if (mode.equals("2")){
            m_islastPage = false;
            prePage = currentPage;
            onDraw(mBookPageWidget.getNextPage(),  Collections.singletonList(""), true);
        }else {
            // On the last page the next chapter is requested and the flag is set; on the call
            // after that, mode "1" still turns and speaks so reading aloud continues, while other
            // modes only clear the flag.
            if (currentPage.getEnd() >= mBookUtil.getBookLen()) {
                Log.i(TAG,"已经是最后一页了");
                cancelPage = currentPage;
                onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), true);
                nextChapter(mode);
                m_islastPage = true;
                return;
            }else if (m_islastPage) {
                if (mode.equals("1")) {
                    Log.i("23333", cancelPage+"解析5");
                    cancelPage = currentPage;
                    onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), true);
                    prePage = currentPage;
                    currentPage = getNextPage();
                    onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(), true);
                    Log.i("最新一個", mode);
                    Log.i("最新一個", "走動了");
                    BookNewReadActivity.instance.speak();
                }
                m_islastPage = false;
                return;
            }
            m_islastPage = false;
            cancelPage = currentPage;
            onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), true);
            prePage = currentPage;
            currentPage = getNextPage();
            onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(), true);
            Log.i("最新一個", mode);
            if (mode.equals("1")) {
                Log.i("最新一個", "走動");
                BookNewReadActivity.instance.speak();
            }
        }
        Log.e("nextPage", "nextPagenext");
    }

    /**
     * 获取当前页的集合
     *
     * @return
     */
    public List<String> getPage() {
        return currentPage.getLines();
    }

    public void changeListener(String isListener) {
        this.isListener = isListener;
    }

    /**
     * Restores the page from before the turn. If that turn had already moved to another chapter,
     * the move is reversed, and m_isPage stops the reopened chapter from drawing over the restored
     * page.
     */
    public void cancelPage() {
        currentPage = cancelPage;
        if (m_islastPage) {

            m_isPage = true;
            preChapter();
        }
        if (m_isfirstPage) {
            m_isPage = true;
            nextChapter("0");
        }
    }

    /**
     * Each call resets the background and user, stores the chapter state, reads the first
     * decrypted character, records page ends, and then loads the chapter for display
     * asynchronously. bookList must be non-null because its begin offset is passed to BookTask.
     */
    public void openBook(BookList bookList, String bookID, int cid, ArrayList<String> list) throws IOException {
        currentCharter = 0;
        initBg(config.getDayOrNight());
        getUID();
        bID = bookID;
        cIdRank = cid;
        mlist = list;
        this.bookList = bookList;
        if (this.bookList != null) {
            bookPath = this.bookList.getBookpath();
            bookName = this.bookList.getBookname();
        }
        try {
            // On a decryption or read error the exception is only printed and text keeps its
            // previous value.
            text = DES.decryptDES(UIUtils.ReadTxtFile(bookPath), "YOUR_DES_KEY").substring(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mBookUtilNumber.openBook(this.bookList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: a 2400-character chapter with pages ending at 799, 1599 and 2400 gives mTest of
        // "799", "1599" and "2400" and num 3. The loop stops after 199 pages, and then num is not
        // set.
        mTRPageNumber = getNumberPageBegin(0);
        mTest.clear();
        for (int i = 1; i < 200; i++) {
            mTest.add(mTRPageNumber.getEnd() + "");
            Log.i("999999999999999999", mTRPageNumber.getEnd() + "和" + mBookUtilNumber.getBookLen());
            if (mTRPageNumber.getEnd() < mBookUtilNumber.getBookLen()) {
                mTRPageNumber = getNumberPage();
            } else {
                num = i;
                break;
            }
        }
        mStatus = Status.OPENING;
        // 取消之前的任务
        if (bookTask != null && bookTask.getStatus() != AsyncTask.Status.FINISHED) {
            bookTask.cancel(true);
        }
        bookTask = new BookTask();
        bookTask.execute(this.bookList.getBegin());
    }

    /**
     * 获取下一个参数page
     *
     * @return
     */
    private TRPage getNextPage() {
        mBookUtil.setPostition(currentPage.getEnd());
        TRPage page = new TRPage();
        page.setBegin(currentPage.getEnd() + 1);
        page.setLines(getNextLines());
        page.setEnd(mBookUtil.getPosition());
        return page;
    }

    /**
     * 获取上一个参数page
     */
    private TRPage getPrePage() {
        mBookUtil.setPostition(currentPage.getBegin());
        TRPage page = new TRPage();
        page.setEnd(mBookUtil.getPosition() - 1);
        page.setLines(getPreLines());
        page.setBegin(mBookUtil.getPosition());
        return page;
    }

    /**
     * 根据起始坐标获取page
     *
     * @param begin
     * @return
     */
    private TRPage getPageForBegin(long begin) {
        TRPage page = new TRPage();
        page.setBegin(begin);
        mBookUtil.setPostition(begin - 1);
        page.setLines(getNextLines());
        page.setEnd(mBookUtil.getPosition());
        return page;
    }

    /**
     * Like getNextPage, but on mBookCopyUtil; it also stores the new begin in length for
     * preChapter and the download handler.
     */
    private TRPage getCopyNextPage() {
        mBookCopyUtil.setPostition(testPage.getEnd());
        TRPage page = new TRPage();
        length = testPage.getEnd() + 1;
        page.setBegin(length);
        page.setLines(getCopyNextLines());
        page.setEnd(mBookCopyUtil.getPosition());
        return page;
    }

    private TRPage getPageBegin(long begin) {
        TRPage page = new TRPage();
        page.setBegin(begin);
        mBookCopyUtil.setPostition(begin - 1);
        page.setLines(getCopyNextLines());
        page.setEnd(mBookCopyUtil.getPosition());
        return page;
    }

    /**
     * Like getCopyNextPage, but on mBookUtilNumber; openBook uses only the end offsets it
     * produces.
     */
    private TRPage getNumberPage() {
        Log.i("666666", "循环");
        mBookUtilNumber.setPostition(mTRPageNumber.getEnd());
        TRPage page = new TRPage();
        length = mTRPageNumber.getEnd() + 1;
        page.setBegin(length);
        page.setLines(getNumber());
        page.setEnd(mBookUtilNumber.getPosition());
        return page;
    }

    private TRPage getNumberPageBegin(long begin) {
        TRPage page = new TRPage();
        page.setBegin(begin);
        mBookUtilNumber.setPostition(begin - 1);
        page.setLines(getNumber());
        page.setEnd(mBookUtilNumber.getPosition());
        return page;
    }

    /**
     * Same wrapping rules as getNextLines, run on mBookUtilNumber, so the recorded ends match the
     * pages shown as long as both use the same settings.
     */
    private List<String> getNumber() {
        Log.i("最后一个", "2222222222222222222222222222222222");
        List<String> lines = new ArrayList<>();
        float height = mVisibleHeight;


        String line = "";
        boolean end = false;
        float width = 0;
        float w = 0;

        // next(true) peeks without moving and next(false) consumes, so "\r\n" is handled as one
        // paragraph break: the "\n" is consumed and the pending line is closed.
        while (mBookUtilNumber.next(true) != -1) {
            char word = (char) mBookUtilNumber.next(false);
            if ((word + "").equals("\r") && (((char) mBookUtilNumber.next(true)) + "").equals("\n")) {
                mBookUtilNumber.next(false);
                // Empty paragraphs take no height, because only a non-empty line is pushed and
                // charged.
                if (!line.isEmpty()) {
                    lines.add(line);
                    if (config.getRowSpacting() == 1) {
                        height = (float) (height - m_fontSize - lineSpace * 0.9);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 0.9) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = (float) (height - m_fontSize - lineSpace * 1.2);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.2) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.5);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.5) {
                            end = true;
                        }
                    } else {
                        line = "";
                        width = 0;
                    }

                }
            } else {
                w = mPaint.measureText("" + word);
                width += w;
                // When a character would overflow the width, the line is closed without it and the
                // character starts the next line.
                if (width > mVisibleWidth) {
                    lines.add(line);
                    line = word + "";
                    if (config.getRowSpacting() == 1) {
                        height = (float) (height - m_fontSize - lineSpace * 0.8);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 0.8) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = height - m_fontSize - lineSpace;
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.3);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.3) {
                            end = true;
                        }
                    } else {
                        width = w;
                    }
                } else {
                    line += word;
                }
            }

            // When the page fills while a line is still open, the cursor steps back one so the
            // page's end offset comes before that character.
            if (end) {
                if (!line.isEmpty()) {
                    Log.i("2021年1月13日158111111", line);
                    mBookUtilNumber.setPostition(mBookUtilNumber.getPosition() - 1);
                }
                break;
            }
        }
        // The leftover line is added only while the page has fewer than mLineCount lines, which is
        // mainly the case when the file runs out.
        if (!line.isEmpty() && lines.size() < mLineCount) {
            Log.i("2021年1月13日15:14:28", line);
            Log.i("2021年1月13日", line);
            lines.add(line);
        }

        for (String lin : lines
        ) {
            Log.i(TAG, "每行数据是是:" + lin);
        }

        // Example: if the last line ends with the same character as text, that single character is
        // dropped from it.
        if (lines.size() > 0 && lines.get(lines.size() - 1).substring(lines.get(lines.size() - 1).length() - 1).equals(text)) {
            lines.set(lines.size() - 1, lines.get(lines.size() - 1).substring(0, lines.get(lines.size() - 1).length() - 1));
        }
        return lines;
    }

    /**
     * Same wrapping rules as getNextLines, run on mBookCopyUtil, so the last-page search in
     * preChapter breaks pages where the display does.
     */
    private List<String> getCopyNextLines() {
        Log.i("最后一个", "3333333333333333333333333333333333333");
        List<String> lines = new ArrayList<>();
        float height = mVisibleHeight;


        String line = "";
        boolean end = false;
        float width = 0;
        float w = 0;
        while (mBookCopyUtil.next(true) != -1) {
            char word = (char) mBookCopyUtil.next(false);
            if ((word + "").equals("\r") && (((char) mBookCopyUtil.next(true)) + "").equals("\n")) {
                mBookCopyUtil.next(false);
                if (!line.isEmpty()) {
                    lines.add(line);
                    if (config.getRowSpacting() == 1) {
                        height = (float) (height - m_fontSize - lineSpace * 0.9);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 0.9) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = (float) (height - m_fontSize - lineSpace * 1.2);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.2) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.5);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.5) {
                            end = true;
                        }
                    } else {
                        line = "";
                        width = 0;
                    }

                }
            } else {
                w = mPaint.measureText("" + word);
                width += w;
                if (width > mVisibleWidth) {
                    lines.add(line);
                    line = word + "";
                    if (config.getRowSpacting() == 1) {
                        height = (float) (height - m_fontSize - lineSpace * 0.8);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 0.8) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = height - m_fontSize - lineSpace;
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.3);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.3) {
                            end = true;
                        }
                    } else {
                        width = w;
                    }
                } else {
                    line += word;
                }
            }
            if (end) {
                if (!line.isEmpty()) {
                    Log.i("2021年1月13日158111111", line);
                    mBookCopyUtil.setPostition(mBookCopyUtil.getPosition() - 1);
                }
                break;
            }
        }
        if (!line.isEmpty() && lines.size() < mLineCount) {
            Log.i("2021年1月13日15:14:28", line);
            Log.i("2021年1月13日", line);
            lines.add(line);
        }

        for (String lin : lines
        ) {
            Log.i(TAG, "每行数据是:" + lin);
        }

        if (lines.size() > 0 && lines.get(lines.size() - 1).substring(lines.get(lines.size() - 1).length() - 1).equals(text)) {
            lines.set(lines.size() - 1, lines.get(lines.size() - 1).substring(0, lines.get(lines.size() - 1).length() - 1));
        }

        return lines;
    }

    /**
     * 根据当前页的起始坐标生成链表
     */
    private List<String> getNextLines() {
        Log.i("最后一个", "4444444444444444444444444444444444444444444");
        List<String> lines = new ArrayList<>();
        float height = mVisibleHeight;


        String line = "";
        boolean end = false;
        float width = 0;
        float w = 0;

        while (mBookUtil.next(true) != -1) {
            char word = (char) mBookUtil.next(false);
            if ((word + "").equals("\r") && (((char) mBookUtil.next(true)) + "").equals("\n")) {
                mBookUtil.next(false);
                if (!line.isEmpty()) {
                    Log.i("233334", line);
                    lines.add(line);
                    if (config.getRowSpacting() == 1) {

                        height = (float) (height - m_fontSize - lineSpace * 0.9);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 0.9) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = (float) (height - m_fontSize - lineSpace * 1.2);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.2) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.5);
                        line = "";
                        width = 0;
                        Log.i("23333", "height1:" + height);
                        if (height < m_fontSize + lineSpace * 1.5) {
                            end = true;
                        }
                    } else {
                        line = "";
                        width = 0;
                    }

                }
            } else {
                w = mPaint.measureText("" + word);
                width += w;
                if (width > mVisibleWidth) {
                    lines.add(line);
                    Log.i("23333", line);
                    line = word + "";
                    if (config.getRowSpacting() == 1) {
                        height = (float) (height - m_fontSize - lineSpace * 0.8);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 0.8) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 2) {
                        height = height - m_fontSize - lineSpace;
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace) {
                            end = true;
                        }
                    } else if (config.getRowSpacting() == 3) {
                        height = (float) (height - m_fontSize - lineSpace * 1.3);
                        width = w;
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.3) {
                            end = true;
                        }
                    } else {
                        width = w;
                    }


                } else {
                    line += word;
                }
            }
            Log.i("123456", "height" + height + ":" + (m_fontSize + lineSpace));
            // Unlike the two copies, the open line is also discarded here, so the character
            // stepped back over is read again at the start of the next page.
            if (end) {
                if (!line.isEmpty()) {
                    Log.i("123456", "123456");
                    mBookUtil.setPostition(mBookUtil.getPosition() - 1);
                    line="";
                }
                break;
            }
        }
        if (!line.isEmpty() && lines.size() < mLineCount) {
            Log.i("2021年1月13日15:14:28", line);
            Log.i("2021年1月13日", line);
            lines.add(line);
        }

        for (String lin : lines
        ) {
            Log.i(TAG, "每行数据:" + lin);
        }

        if (lines.size() > 0 && lines.get(lines.size() - 1).substring(lines.get(lines.size() - 1).length() - 1).equals(text)) {
            lines.set(lines.size() - 1, lines.get(lines.size() - 1).substring(0, lines.get(lines.size() - 1).length() - 1));
        }
        return lines;
    }

    /**
     * 根据当前页的起始坐标生成前一页的链表
     */
    private List<String> getPreLines() {
        Log.i("最后一个", "11111111111111111111111111111111");
        List<String> lines = new ArrayList<>();
        float height = mVisibleHeight;

        char[] paragraph = mBookUtil.preLine();

        while (paragraph != null) {
            List<String> paraLines = new ArrayList<>();
            String line = "";
            float width = 0;
            float w = 0;

            for (int i = 0; i < paragraph.length; i++) {
                char word = paragraph[i];
                w = mPaint.measureText("" + word);
                if (width + w > mVisibleWidth) {
                    paraLines.add(line);
                    Log.i("最后一个个", line);
                    line = word + "";
                    width = w;
                } else {
                    Log.i("最后一个", word + "|233");
                    line += word;
                    width += w;
                }
            }
            if (!line.isEmpty()) {
                Log.i("最后一个", line + "|23333333");
                paraLines.add(line);
            }
            // Each paragraph's lines go to the front, so lines stays in reading order while
            // paragraphs are added in reverse.
            lines.addAll(0, paraLines);

            if (lines.size() >= mLineCount) {
                Log.i("这个值是", lines.size() + "ss2s" + mLineCount);
                break;
            }
            Log.i("最后一个个个", "");
            paragraph = mBookUtil.preLine();
        }
        // 放不下的行的字符数，用于修正起始位置
        int lineTemp = 0;
        List<String> lins = new ArrayList<>();
        // Walks from the bottom line upward and charges each one with the same spacing multipliers
        // that onDraw uses; a line that does not fit is left off the page and its characters are
        // added to lineTemp.
        for (int i = lines.size() - 1; i >= 0; i--) {
            Log.i("这个值是", lines.size() + "sss" + mLineCount);
            if ((lines.get(i).length())>2){
                if ((lines.get(i).substring(0,2)).equals("　　")){
                    Log.i("6666666", "|2222222222222222222222");

                    if (config.getRowSpacting() == 1) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 0.9) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = (float) (height - m_fontSize - lineSpace * 0.9);
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    } else if (config.getRowSpacting() == 2) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.2) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = (float) (height - m_fontSize - lineSpace * 1.2);
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    } else if (config.getRowSpacting() == 3) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.5) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = (float) (height - m_fontSize - lineSpace * 1.5);
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    }
                }else {
                    if (config.getRowSpacting() == 1) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 0.8) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = (float) (height - m_fontSize - lineSpace * 0.8);
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    } else if (config.getRowSpacting() == 2) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = height - m_fontSize - lineSpace;
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    } else if (config.getRowSpacting() == 3) {
                        Log.i("23333", "height" + height);
                        if (height < m_fontSize + lineSpace * 1.3) {
                            lineTemp += lines.get(i).length();
                            Log.i("这个值是是", "zhegeshiz" + lineTemp);
                        } else {
                            height = (float) (height - m_fontSize - lineSpace * 1.3);
                            lins.add(0, lines.get(i));
                            Log.i("这个值是是", "true");
                        }
                    }
                }
            }else {
                if (config.getRowSpacting() == 1) {
                    Log.i("23333", "height" + height);
                    if (height < m_fontSize + lineSpace * 0.8) {
                        lineTemp += lines.get(i).length();
                        Log.i("这个值是是", "zhegeshiz" + lineTemp);
                    } else {
                        height = (float) (height - m_fontSize - lineSpace * 0.8);
                        lins.add(0, lines.get(i));
                        Log.i("这个值是是", "true");
                    }
                } else if (config.getRowSpacting() == 2) {
                    Log.i("23333", "height" + height);
                    if (height < m_fontSize + lineSpace) {
                        lineTemp += lines.get(i).length();
                        Log.i("这个值是是", "zhegeshiz" + lineTemp);
                    } else {
                        height = height - m_fontSize - lineSpace;
                        lins.add(0, lines.get(i));
                        Log.i("这个值是是", "true");
                    }
                } else if (config.getRowSpacting() == 3) {
                    Log.i("23333", "height" + height);
                    if (height < m_fontSize + lineSpace * 1.3) {
                        lineTemp += lines.get(i).length();
                        Log.i("这个值是是", "zhegeshiz" + lineTemp);
                    } else {
                        height = (float) (height - m_fontSize - lineSpace * 1.3);
                        lins.add(0, lines.get(i));
                        Log.i("这个值是是", "true");
                    }
                }
            }


        }
        // The cursor is moved forward past the lines left off, plus 2 more when it is not at 0.
        // Example: 35 characters left off at position 1200 give a page begin of 1237.
        if (lineTemp > 0) {
            if (mBookUtil.getPosition() > 0) {
                Log.i("这个值是是", "zhegeshiz" + (mBookUtil.getPosition() + (lineTemp) + 2));
                mBookUtil.setPostition(mBookUtil.getPosition() + (lineTemp) + 2);
            } else {
                Log.i("这个值是是", "zhegeshiz" + (mBookUtil.getPosition() + (lineTemp) + 2));
                mBookUtil.setPostition(mBookUtil.getPosition() + (lineTemp));
            }
        }

        for (String lin : lins
        ) {
            Log.i(TAG, "每行数据:" + lin);
        }
        return lins;
    }

    /**
     * 使用异步处理，因为涉及到访问本地文件
     */
    private class BookTask extends AsyncTask<Long, Void, Boolean> {
        private long begin = 0;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.e("onPostExecute", isCancelled() + "");

            if (isCancelled()) {
                return;
            }
            if (result) {
                mStatus = PageFactory.Status.FINISH;
                // 初始化页面
                currentPage = getPageForBegin(begin);
                // After cancelPage reversed a chapter move, the flags are reset and nothing is
                // drawn, so the restored page stays on screen.
                if (m_isPage) {
                    m_isPage = false;
                    m_islastPage = false;
                    m_isfirstPage = false;
                } else {
                    Log.i("23333","更改3" + mBookPageWidget.getNextPage()+"更换"+currentPage.getLines());
                    onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(),true);
                }
                if (isListener.equals("1")) {
                    BookNewReadActivity.instance.speak();
                }
            } else {
                mStatus = PageFactory.Status.FAIL;
                if (mBookPageWidget != null) {
                    drawStatus(mBookPageWidget.getCurPage());
                    drawStatus(mBookPageWidget.getNextPage());
                }
                UIUtils.showToast(mContext, "打开书本失败！");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Boolean doInBackground(Long... params) {
            begin = params[0];
            try {
                mBookUtil.openBook(bookList);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * 上一章
     */
    public void preChapter() {
        BOOKNAME = bookName;

        if (cIdRank > 0) {
            if (mlist.size() > cIdRank) {
                if (UIUtils.fileIsExists(bID, mlist.get(cIdRank - 1))) {
                    if (isChapter) {
                        isChapter = false;
                        BookNewReadActivity.instance.downloadFirst();
                        length = 0;
                        cIdRank--;
                        BookNewReadActivity.instance.NCNO(0);
                        cID = mlist.get(cIdRank);
                        mBookCopyUtil = new BookCopyUtil();
                        List<BookList> bookLists = LitePal.findAll(BookList.class);
                        mBookList = new BookList();
                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + cID + ".txt";
                        for (int i = 0; i < bookLists.size(); i++) {
                            // Reuses the BookList row named after the current book; each such row
                            // is re-pointed at the chapter file being opened.
                            if (!StringUtils.isEmpty(bookLists.get(i).getBookname()) && bookLists.get(i).getBookname().equals(BOOKNAME)) {
                                mBookList = bookLists.get(i);
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBegin(0);
                                mBookList.updateAll("bookname = ?", BOOKNAME);
                                try {
                                    mBookCopyUtil.openBook(mBookList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                testPage = getPageBegin(0);
                                for (int j = 0; j < 100; j++) {
                                    if (testPage.getEnd() < mBookCopyUtil.getBookLen()) {
                                        testPage = getCopyNextPage();
                                    } else {
                                        break;
                                    }
                                }
                                mBookList.setBegin(length);
                                mBookList.updateAll("bookname = ?", BOOKNAME);
                                try {
                                    isChapter = true;
                                    openBook(mBookList, bID, cIdRank, mlist);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        mBookList.setBookpath(mBookPath);
                        mBookList.setBookname(BOOKNAME);
                        mBookList.setCharset("utf-8");
                        mBookList.setBegin(0);
                        mBookList.save();
                        try {
                            mBookCopyUtil.openBook(mBookList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        testPage = getPageBegin(0);
                        for (int i = 0; i < 100; i++) {
                            if (testPage.getEnd() < mBookCopyUtil.getBookLen()) {
                                testPage = getCopyNextPage();
                            } else {
                                break;
                            }
                        }
                        mBookList.setBegin(length);
                        mBookList.updateAll("bookname = ?", BOOKNAME);
                        try {
                            isChapter = true;
                            openBook(mBookList, bID, cIdRank, mlist);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (UIUtils.isNetworkAvailable(BookNewReadActivity.instance)) {
                    // cIdRank is decremented before the request, and the handler's error path
                    // increments it again.
                    if (isChapter) {
                        isChapter = false;
                        cIdRank--;
                        BookNewReadActivity.instance.NCNO(0);
                        handler.sendEmptyMessage(1793);
                    }
                } else {
                    UIUtils.showToast(mContext, "网络不稳定，请检查网络！");
                }

            }
        } else if (cIdRank == 0) {
            UIUtils.showToast(mContext, "当前已是第一章");
        }
    }

    /**
     * 下一章
     */
    public void nextChapter(String isListener) {
        this.isListener = isListener;
        BOOKNAME = bookName;

        // Same as cIdRank >= mlist.size() - 1; an empty mlist with cIdRank 0 therefore takes the
        // refresh branch.
        if (cIdRank > mlist.size() - 1 || cIdRank == mlist.size() - 1) {
            if (UIUtils.isNetworkAvailable(BookNewReadActivity.instance)) {
                if (!isUp) {
                    isUp = true;
                    handler.sendEmptyMessage(1923);
                }
            } else {
                UIUtils.showToast(mContext, "当前是最后一章");
            }

        } else {
            if (UIUtils.fileIsExists(bID, mlist.get(cIdRank + 1))) {
                if (isChapter) {
                    isChapter = false;
                    BookNewReadActivity.instance.downLoad();
                    cIdRank++;
                    BookNewReadActivity.instance.NCNO(1);
                    cID = mlist.get(cIdRank);
                    List<BookList> bookLists = LitePal.findAll(BookList.class);
                    mBookList = new BookList();
                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bID + "/c" + mlist.get(cIdRank) + ".txt";
                    for (int i = 0; i < bookLists.size(); i++) {
                        if (!StringUtils.isEmpty(bookLists.get(i).getBookname()) && bookLists.get(i).getBookname().equals(BOOKNAME)) {
                            mBookList = bookLists.get(i);
                            mBookList.setBookpath(mBookPath);
                            mBookList.setBegin(0);
                            mBookList.updateAll("bookname = ?", BOOKNAME);
                            try {
                                isChapter = true;
                                openBook(mBookList, bID, cIdRank, mlist);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    mBookList.setBookpath(mBookPath);
                    mBookList.setBookname(BOOKNAME);
                    mBookList.setCharset("utf-8");
                    mBookList.save();
                    try {
                        isChapter = true;
                        openBook(mBookList, bID, cIdRank, mlist);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (UIUtils.isNetworkAvailable(BookNewReadActivity.instance)) {
                // cIdRank is incremented before the request, and the handler's error path
                // decrements it again.
                if (isChapter) {
                    isChapter = false;
                    cIdRank++;
                    BookNewReadActivity.instance.NCNO(1);
                    handler.sendEmptyMessage(1795);
                }
            } else {
                UIUtils.showToast(mContext, "网络不稳定，请检查网络！");
            }
        }

    }

    /**
     * 去读当前在第几章了
     *
     * @return
     */
    private int getCurrentCharter() {
        int currentCharter = 0;
        for (int i = 0; i < getDirectoryList().size(); i++) {
            BookCatalogue bookCatalogue = getDirectoryList().get(i);
            if (currentPage.getEnd() < bookCatalogue.getBookCatalogueStartPos()) {
                break;
            }
            currentCharter = i;
        }
        return currentCharter;
    }

    /**
     * 当前页面
     *
     * @param isRefresh
     */
    private void currentPage(Boolean isRefresh) {
        onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), isRefresh);
        onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(), isRefresh);
    }

    /**
     * A normal of 0 draws the page into both bitmaps; any other value leaves the next bitmap as an
     * empty page.
     */
    private void currentguanggaoPage(Boolean isRefresh,int normal) {
        onDraw(mBookPageWidget.getCurPage(), currentPage.getLines(), isRefresh);
        if (normal==0){
            onDraw(mBookPageWidget.getNextPage(), currentPage.getLines(), isRefresh);
        }else {
            onDraw(mBookPageWidget.getNextPage(), Collections.singletonList(""), isRefresh);
        }
    }

    /**
     * 更新电池电量
     *
     * @param level
     */
    public void updateBattery(int level) {
        if (currentPage != null) {
            if (mBookPageWidget == null
                    || mBookPageWidget.isRunning()
                    || this.level == level)
                return;
            this.level = level;
            batteryInfoIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            currentPage(false);
        }
    }

    /**
     * 判断时间
     */
    public void updateTime(int isAd) {
        if (currentPage != null) {
            if (mBookPageWidget == null || mBookPageWidget.isRunning())
                return;
            String sd = sdf.format(new Date());
            // 不做操作
            if (date.equals(sd))
                return;

            date = sd;
            if (isAd ==1){
                currentguanggaoPage(false,1);
            }else {
                currentguanggaoPage(false,0);
            }
        }
    }


    /**
     * 跳转到进度
     */
    public void changeProgress(float progress1) {
        long begin = (long) (mBookUtil.getBookLen() * progress1);
        currentPage = getPageForBegin(begin);
        currentPage(true);
    }

    /**
     * 改变间距
     */
    public void changeLineSpace(int i) {
        lineSpace = i;
        calculateLineCount();
        measureMarginWidth();
        currentPage = getPageForBegin(currentPage.getBegin());
        currentPage(true);
    }

    /**
     * 改变字体大小
     */
    public void changeFontSize(int fontSize) {
        m_fontSize = UIUtils.dpToPx(mContext, fontSize);
        m_titlefontSize = UIUtils.dpToPx(mContext, config.getTitleFontSize());// 设置标题字体大小
        mPaint.setTextSize(m_fontSize);
        mTitlePaint.setTextSize(m_titlefontSize);
        calculateLineCount();
        measureMarginWidth();
        currentPage = getPageForBegin(currentPage.getBegin());

        currentPage(true);
    }

    /**
     * Saves the current begin on the row named BOOKNAME and reopens the chapter, so page ends and
     * mBookUtil are rebuilt; BOOKNAME is set only by preChapter and nextChapter.
     */
    public void changeFontNormal() {
        bookList.setBegin(currentPage.getBegin());
        bookList.updateAll("bookname = ?", BOOKNAME);
        try {
            openBook(bookList, bID, cIdRank, mlist);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void changeTypeface(Typeface typeface) {
        this.typeface = typeface;
        mPaint.setTypeface(typeface);
        mTitlePaint.setTypeface(typeface);
        mBatterryPaint.setTypeface(typeface);
        calculateLineCount();
        measureMarginWidth();

        currentPage = getPageForBegin(currentPage.getBegin());

        currentPage(true);
    }

    /**
     * Maps 0..1 onto alpha 130..255. Example: 0.5 gives 192.5, stored as 192.
     */
    public void changeTextColor(float i) {
        setM_textAlpha((int) (i * 125 + 130));
        currentPage(true);
    }

    public void changeBookBg(int type) {
        setBookBg(type);
        currentPage(false);
    }

    /**
     * Types 0 to 5 select a background and text colour pair and also tint the widget; any other
     * type leaves the bitmap unpainted and sets text colour 0.
     */
    private void setBookBg(int type) {
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int color = 0;
        switch (type) {
            case 5:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_5));
                color = mContext.getResources().getColor(R.color.read_font_5);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_5));
                break;
            case 4:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_4));
                color = mContext.getResources().getColor(R.color.read_font_4);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_4));
                break;
            case 3:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_3));
                color = mContext.getResources().getColor(R.color.read_font_3);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_3));
                break;
            case 2:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_2));
                color = mContext.getResources().getColor(R.color.read_font_2);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_2));
                break;
            case 1:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_1));
                color = mContext.getResources().getColor(R.color.read_font_1);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_1));
                break;
            case 0:
                canvas.drawColor(mContext.getResources().getColor(R.color.read_bg_default));
                color = mContext.getResources().getColor(R.color.read_font_default);
                setBookPageBg(mContext.getResources().getColor(R.color.read_bg_default));
                break;
            default:
                break;
        }
        setBgBitmap(bitmap);
        setM_textColor(color);
    }

    /**
     * Before a widget is attached, the colour is not stored anywhere and is simply ignored.
     */
    private void setBookPageBg(int color) {
        if (mBookPageWidget != null) {
            this.mBookPageWidget.setBgColor(color);
        }
    }

    public void setDayOrNight(Boolean isNight) {
        initBg(isNight);
        currentPage(false);
    }

    /**
     * 清除
     */
    public void clear() {
        currentCharter = 0;
        bookPath = "";
        bookName = "";
        bookList = null;
        mBookPageWidget = null;
        mPageEvent = null;
        cancelPage = null;
        prePage = null;
        currentPage = null;
        mMin.clear();
        mMin = null;
        mTest.clear();
        mTest = null;
    }

    public static Status getStatus() {
        return mStatus;
    }

    public long getBookLen() {
        return mBookUtil.getBookLen();
    }

    public TRPage getCurrentPage() {
        return currentPage;
    }

    private List<BookCatalogue> getDirectoryList() {
        return mBookUtil.getDirectoryList();
    }

    public String getBookPath() {
        return bookPath;
    }

    public boolean isfirstPage() {
        return m_isfirstPage;
    }

    public boolean islastPage() {
        return m_islastPage;
    }

    private void setBgBitmap(Bitmap BG) {
        this.m_book_bg = BG;
    }

    private Bitmap getBgBitmap() {
        return this.m_book_bg;
    }

    private void setM_textColor(int mTextColor) {
        this.m_textColor = mTextColor;
    }

    public int getTextColor() {
        return this.m_textColor;
    }

    private void setM_textAlpha(int mTextAlpha) {
        this.m_textAlpha = mTextAlpha;
    }

    public int getM_textAlpha() {
        return this.m_textAlpha;
    }

    private float getFontSize() {
        return this.m_fontSize;
    }

    private float getTitleFontSize() {
        return this.m_titlefontSize;
    }

    public void setPageWidget(PageWidget mBookPageWidget) {
        this.mBookPageWidget = mBookPageWidget;
    }

    public void setPageEvent(PageEvent mPageEvent) {
        this.mPageEvent = mPageEvent;
    }

    public interface PageEvent {
        void changeProgress(float progress);
    }

    public static int getcIdRank() {
        return cIdRank;
    }

    /**
     * Returns 1 when the reader is on or past the last chapter id, otherwise 0.
     */
    public static int getsize() {
        if (cIdRank > mlist.size() - 1 || cIdRank == mlist.size() - 1) {
            return 1;
        }
        return 0;
    }

    public static void setm_islastPage() {
        m_islastPage = false;
    }

    public static void setm_isfirstPage() {
        m_isfirstPage = false;
    }

    /**
     * OPENING while a chapter loads, then FINISH on success or FAIL when BookTask cannot open the
     * file.
     */
    public enum Status {
        OPENING, FINISH, FAIL
    }
}
