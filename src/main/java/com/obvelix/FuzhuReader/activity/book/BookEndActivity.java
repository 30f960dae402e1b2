/*
 * Shows the page that follows the end of a book, where one recommended book from the server is
 * offered. lastchapter() fetches the recommendation for bID and page pn with a signed request, and
 * setDate() fills the cover, tags, status text and first-chapter preview from it. A touch listener
 * on the scroll view shows or hides the back-to-top button, the footer and the toolbar title.
 * Tapping the footer shelf button calls bookcata(), which caches the catalogue and then either
 * opens the reader directly or first downloads the chapter through pubchapter(). Before each
 * signed request, getUID() loads uID and token.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.tseeey.justtext.JustTextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.LastchapterInfo;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.global.ReaderApplication;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Shared fields carry data between the asynchronous callbacks, so bookcata() and pubchapter() rely
 * on a prior lastchapter() success having set mLastchapterInfo.
 */
public class BookEndActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_book_end_back)
    LinearLayout ll_book_end_back;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.rl_book_end_toolbar)
    RelativeLayout rl_book_end_toolbar;
    @BindView(R.id.book_end_footer)
    LinearLayout book_end_footer;
    @BindView(R.id.book_icon)
    ImageView book_icon;
    @BindView(R.id.book_end_content)
    JustTextView book_end_content;
    @BindView(R.id.book_end_content_title)
    TextView book_end_content_title;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_old_bookname)
    TextView tv_old_bookname;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.tv_book_end_state)
    TextView tv_book_end_state;
    @BindView(R.id.tv_book_end_state_title)
    TextView tv_book_end_state_title;
    @BindView(R.id.tv_book_tag)
    TextView tv_book_tag;
    @BindView(R.id.ll_book_end_readbook)
    LinearLayout ll_book_end_readbook;
    @BindView(R.id.tv_head_huanyihuan)
    TextView tv_head_huanyihuan;
    @BindView(R.id.footer_rack)
    LinearLayout footer_rack;
    @BindView(R.id.footer_huanyihuan)
    LinearLayout footer_huanyihuan;

    /**
     * Latest lastchapter response, stored before its RETCODE is checked. It stays null until the
     * first success, and the footer shelf click and both download callbacks dereference it.
     */
    private LastchapterInfo mLastchapterInfo;
    private Intent intent;
    /**
     * Id of the book just finished, taken from the intent's "bookId" extra. Concatenating with ""
     * turns a missing extra into the text "null" rather than a null reference.
     */
    private  String bID = "0";
    /**
     * Recommendation page sent to the server, cycled through 1..15 by the change buttons.
     */
    private int pn = 1;
    private  int mWords = 0;
    private String mWord="";
    private Gson gson;
    /**
     * Scroll offset seen at the previous touch event, compared with the current one to tell scroll
     * direction.
     */
    private int ScrollY = 0;
    /**
     * Defaults used when no stored credentials exist. getUID() overwrites both before every
     * request.
     */
    private  String uID="0";
    private  String token="";
    private BookListInfo mBookListInfo;
    private DatabaseHelper mDatabaseHelper;
    /**
     * Chapter id, as text, of the recommended book's chapter to open. bookcata() sets it from
     * RSECONDCID, and it names the cached chapter file c<MMCID>.txt.
     */
    private  String MMCID = "0";
    private  BookList mBookList;
    private  String mBookPath;
    private  int MCNO=0;
    private String mCID;
    /**
     * Every chapter id of the recommended book in catalogue order, volume by volume. indexOf on it
     * gives the chapter position handed to the reader.
     */
    private ArrayList<String> MCIDList;
    private ArrayList<String> mCIdRankList;
    /**
     * Copied from the recommendation inside bookcata() and reused by pubchapter() when opening the
     * reader.
     */
    private String BOOKNAME;
    private String NEWCHAPTER;
    private String UPTIME;
    @Override
    protected int getLayout() {
        return R.layout.activity_book_end;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranslucent();
        // The helper opens the local database that getUID() reads the person table from.
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        MCIDList = new ArrayList<>();
        mCIdRankList =new ArrayList<>();
        intent=getIntent();
        // Only the intent extra is read here. The same intent object is later reused to launch the
        // home screen.
        bID=""+intent.getStringExtra("bookId");
    }

    @Override
    protected void initDate() {
        ll_book_end_back.setOnClickListener(this);
        footer_rack.setOnClickListener(this);
        tv_head_huanyihuan.setOnClickListener(this);
        footer_huanyihuan.setOnClickListener(this);
        iv_top.setOnClickListener(this);
        ll_book_end_readbook.setOnClickListener(this);
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A smaller offset than last time means the user moved toward the top, so the
                // back-to-top button appears. For example, a stored 500 and a current 300 shows
                // the button and stores 300. Because the check runs only on touch events, the
                // stored value can lag behind a fling.
                if (ScrollY > scroll.getScrollY()) {
                    iv_top.setVisibility(View.VISIBLE);
                    ScrollY = scroll.getScrollY();
                } else {
                    iv_top.setVisibility(View.INVISIBLE);
                    ScrollY = scroll.getScrollY();
                }
                // At the very top the footer is hidden, since the header already offers the same
                // actions.
                if (scroll.getScrollY() == 0) {
                    book_end_footer.setVisibility(View.INVISIBLE);
                } else {
                    book_end_footer.setVisibility(View.VISIBLE);
                }
                // Once the content scrolls past the toolbar's own height, the toolbar turns opaque
                // and shows the book name. For example, with a toolbar 150 px tall, offsets from
                // 150 upward switch it.
                if (scroll.getScrollY() >= rl_book_end_toolbar.getHeight()) {
                    rl_book_end_toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tv_book_name.setVisibility(View.VISIBLE);
                } else {
                    tv_book_name.setVisibility(View.INVISIBLE);
                    rl_book_end_toolbar.setBackgroundColor(Color.parseColor("#F8F8FA"));
                }
                // Returning false leaves the event unconsumed, so the ScrollView still performs
                // the scroll.
                return false;
            }
        });
        // Initial fetch with pn = 1.
        lastchapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_book_end_back:
                finish();
                break;
            case R.id.footer_rack:
                // Creates the recommended book's storage folder and requests its catalogue with
                // cid "0". This needs mLastchapterInfo, so a tap before the first successful fetch
                // would dereference null.
                UIUtils.createSD(mLastchapterInfo.getDATA().getRBID() + "");
                bookcata(mLastchapterInfo.getDATA().getRBID()+"","0");
                break;
            case R.id.tv_head_huanyihuan:
            case R.id.footer_huanyihuan:
                // Wraps after page 15: 14 becomes 15, and 15 becomes 1. A new request then
                // replaces the shown book.
                if(pn>=15){
                    pn=1;
                }else{
                    pn=pn+1;
                }
                lastchapter();
                break;
            case R.id.iv_top:
                scroll.smoothScrollTo(0, 0);
                tv_book_name.setVisibility(View.INVISIBLE);
                rl_book_end_toolbar.setBackgroundColor(Color.parseColor("#F8F8FA"));
                iv_top.setVisibility(View.INVISIBLE);
                book_end_footer.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_book_end_readbook:
                // Closes the open reader through its static instance, sets the application flag
                // and starts the fragment host with the incoming intent, whose extras go along.
                // This page then finishes.
                BookNewReadActivity.instance.finish();
                ReaderApplication.readBookcity = 1;
                intent.setClass(this, UseInFragmentActivity.class);
                startActivity(intent);
                this.finish();
                break;
            default:
                break;
        }
    }
    public void lastchapter(){
        // Loads credentials first, because both the signature and the request carry uID and token.
        getUID();
        long currentTimeMillis = System.currentTimeMillis();
        // The signature covers the same timestamp and parameters that are sent, so one
        // currentTimeMillis value must feed both.
        String sign = SignatureUtil.lastchapter("FUZHU_ANDROID", currentTimeMillis + "", bID, pn + "", uID,
                "GET", "http://api.reader.example/app/book/lastchapter");
        RxHttpUtils
                .createApi(ApiService.class)
                .lastchapter("FUZHU_ANDROID", currentTimeMillis, sign, bID, pn + "",uID
                        ,token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(this), UIUtils.getAndroidId(this),
                        UIUtils.getdeviceToken(this), UIUtils.getSpreadtag(this))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LastchapterInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(BookEndActivity.this, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }


                    @Override
                    protected void onSuccess(LastchapterInfo lastchapterInfo) {
                        mLastchapterInfo = lastchapterInfo;
                        // Codes 200 and 10010 both render the recommendation. Any other code
                        // leaves the previous content on screen without a message.
                        if (mLastchapterInfo.getRETCODE() == 200  || mLastchapterInfo.getRETCODE() == 10010) {
                            setDate();
                        }

                    }
                });
    }

    private void setDate() {
        // Jumps back to the top so a newly fetched book is read from its start. The listener's
        // stored ScrollY is not reset here.
        scroll.scrollTo(0, 0);
        tv_book_name.setText(mLastchapterInfo.getDATA().getRBNAME());
        tv_old_bookname.setText("看过《"+mLastchapterInfo.getDATA().getBNAME() + "》的人都在看");
        tv_bookname.setText(mLastchapterInfo.getDATA().getRBNAME());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);
        Glide.with(UIUtils.getContext()).load(mLastchapterInfo.getDATA().getRCOVERURL())
                .apply(options)
                .into(book_icon);
        // Counts of ten thousand or more are shown in units of 10,000 with integer division. For
        // example, 123456 becomes 12 and is shown with that unit, 9999 is shown as is, and
        // negatives become 0.
        mWords = mLastchapterInfo.getDATA().getRWORDNUM();
        if (mWords >= 10000) {
            mWords = mWords / 10000;
            mWord = mWords + "万字";
        } else if (mWords < 0) {
            mWords = 0;
            mWord = mWords + "字";
        } else {
            mWord = mWords + "字";
        }
        // STATE 1 selects the completed-book labels. Every other value selects the still-updating
        // labels.
        if (mLastchapterInfo.getDATA().getSTATE() == 1) {
            tv_book_end_state.setText("全书完");
            tv_book_end_state_title.setText("本书已看完，下一本也精彩！");
            tv_book_tag.setText(mLastchapterInfo.getDATA().getRBTNAME() + "|已完结|" + mWord);
        } else {
            tv_book_end_state.setText("未完待续");
            tv_book_end_state_title.setText("作者正在努力写书中，明天再来看看");
            tv_book_tag.setText(mLastchapterInfo.getDATA().getRBTNAME() + "|连载中|" + mWord);
        }
        book_end_content.setText(mLastchapterInfo.getDATA().getRFIRSTCCONTENT());
        // The preview title is shown only when the first chapter id is positive, and collapsed
        // otherwise.
        if (mLastchapterInfo.getDATA().getRFIRSTCID() > 0) {
            book_end_content_title.setVisibility(View.VISIBLE);
            book_end_content_title.setText(mLastchapterInfo.getDATA().getRFIRSTCNAME());
        } else {
            book_end_content_title.setVisibility(View.GONE);
        }
    }
    public void bookcata(String bookid, String cid) {
        getUID();
        // Gson round-trips DATA into JSON and back into BookListInfo. The same JSON string is what
        // gets cached on disk.
        gson = new Gson();
        long currentTimeMillis = System.currentTimeMillis();
        String sign = SignatureUtil.bookcata("FUZHU_ANDROID", currentTimeMillis, bookid, cid, uID,
                "GET", "http://api.reader.example/app/info/bookcata");
        RxHttpUtils
                .createApi(ApiService.class)
                .bookcata("FUZHU_ANDROID", currentTimeMillis, sign, bookid, cid,uID
                        ,token, UIUtils.getIMEI(mContext),UIUtils.getAndroidId(mContext))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean bean) {

                        if (bean.getRETCODE() == 200) {
                            String BookListInfoJson = gson.toJson(bean.getDATA());
                            mBookListInfo = gson.fromJson(BookListInfoJson, BookListInfo.class);
                            // Drops a late response when another recommendation has been loaded
                            // since the request was sent, because the response book id no longer
                            // matches RBID.
                            if (!bookid.equals(mLastchapterInfo.getDATA().getRBID() + "")) return;
                            int MCID = mLastchapterInfo.getDATA().getRSECONDCID();
                            MMCID = MCID + "";
                            // A null catalogue deletes the cached catalogue file for this book.
                            if (mBookListInfo == null)
                                UIUtils.delFile(bookid +"/cm"+bookid +".txt");
                            else {
                                //判断本地是否存在目录表
                                if (!UIUtils.fileIsExists(bookid, "m"+bookid)) {
                                    UIUtils.put(BookListInfoJson, "m"+bookid, bookid);
                                }
                                // With no volumes there is nothing to open, so the flow stops
                                // after the toast.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(), "暂无可读章节！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Cleared first so that repeated taps do not append the same ids
                                // twice.
                                MCIDList.clear();
                                for (int j = 0; j < mBookListInfo.getBOOKCATA().size(); j++) {
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().size(); i++) {
                                        mCID = mBookListInfo.getBOOKCATA().get(j).getCHAPTERS().get(i).getCID();
                                        MCIDList.add(mCID);
                                    }
                                }
                                BOOKNAME=mLastchapterInfo.getDATA().getRBNAME();
                                NEWCHAPTER=mLastchapterInfo.getDATA().getRNEWCHAPTER();
                                UPTIME=mLastchapterInfo.getDATA().getRINTUPTIME();
                                //判断本地是否存在章节表
                                if (!UIUtils.fileIsExists(bookid, MMCID+"")) {
                                    pubchapter(bookid );
                                }else{
                                    // Shelf rows are matched by book name, and rows with an empty
                                    // name are skipped. The first match gets the new path and a
                                    // start offset of 0.
                                    List<BookList> mBookLists = LitePal.findAll(BookList.class);
                                    mBookList = new BookList();
                                    mBookPath=Environment.getExternalStorageDirectory().getPath() +
                                            "/FZReader/FZBooks/"+ bookid
                                            +"/c"+ MMCID+".txt";
                                    for (int j = 0; j < mBookLists.size(); j++) {
                                        String mbookname = mBookLists.get(j).getBookname();
                                        if(StringUtils.isEmpty(mbookname)) continue;
                                        if (mBookLists.get(j).getBookname().equals(BOOKNAME)) {
                                            mBookList = mBookLists.get(j);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBegin(0);
                                            BookNewReadActivity.instance.finish();
                                            ReaderApplication.readBook=1;
                                            // The condition updates every row carrying this book
                                            // name, not only the matched one.
                                            mBookList.updateAll("bookname = ?",BOOKNAME);
                                            // indexOf returns -1 when the chapter id is not in the
                                            // catalogue. That value is passed to the reader
                                            // unchanged.
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID+""), "normal",
                                                    bookid, BOOKNAME, NEWCHAPTER, UPTIME,MMCID+"",
                                                    Integer.parseInt(mLastchapterInfo.getDATA().getRAID()),
                                                    mLastchapterInfo.getDATA().getRANAME(),
                                                    mLastchapterInfo.getDATA().getRCOVERURL(), MCNO, "", "4", BookEndActivity.this);
                                            // This page closes once the reader has been opened,
                                            // and return skips the new-row branch below.
                                            finish();
                                            return;
                                        }
                                    }
                                    // No row with this name exists, so a new UTF-8 row is saved
                                    // before opening.
                                    mBookList.setBookname(BOOKNAME);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.setBegin(0);
                                    BookNewReadActivity.instance.finish();
                                    mBookList.setCharset("utf-8");
                                    mBookList.save();
                                    ReaderApplication.readBook=1;
                                    BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID+""), "normal",
                                            bookid, BOOKNAME, NEWCHAPTER, UPTIME,MMCID+"",
                                            Integer.parseInt(mLastchapterInfo.getDATA().getRAID()),
                                            mLastchapterInfo.getDATA().getRANAME(),
                                            mLastchapterInfo.getDATA().getRCOVERURL(), MCNO, "", "4", BookEndActivity.this);
                                    finish();
                                }
                            }
                        }else {
                            UIUtils.delFile(bookid +"/cm"+bookid +".txt");
                        }
                    }
                });
    }
    public void pubchapter(String bookid) {
        // Returns early without a book id. It also returns when the chapter file already exists,
        // so a second call never downloads again.
        if (StringUtils.isEmpty(bookid)) {
            return;
        }
        if (UIUtils.fileIsExists(bookid, MMCID+"")) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        RxHttpUtils
                .createApi(ApiService.class)
                .pubchapter("FUZHU_ANDROID", currentTimeMillis
                        , SignatureUtil.pubchapter("FUZHU_ANDROID", currentTimeMillis + "",
                                bookid , MMCID+"", uID, "GET",
                                "http://api.reader.example/app/book/freechapter")
                        , bookid ,  MMCID+"",
                        uID,token,  UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(mContext),UIUtils.getAndroidId(mContext),
                        UIUtils.getdeviceToken(mContext),UIUtils.getSpreadtag(mContext))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PubchapterBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(PubchapterBean bean) {
                        // A non-200 reply shows the busy message and leaves the page open.
                        if (bean.getRETCODE() != 200) {
                            UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            return;
                        }
                        // The file goes into the folder named by the response's BID, while
                        // mBookPath below uses the bookid argument; the reader only finds the text
                        // if the two are the same. Both lie where UIUtils.fileIsExists looks.
                        CreateTxt.writeTxtToFile(bean.getDATA().getCTXT(),
                                Environment.getExternalStorageDirectory().getPath() +
                                        "/FZReader/FZBooks/"+ bean.getDATA().getBID() +"/",
                                "c" + MMCID + ".txt");
                        //更改数据库
                        List<BookList> mBookLists = LitePal.findAll(BookList.class);
                        mBookList = new BookList();
                        mBookPath=Environment.getExternalStorageDirectory().getPath() +
                                "/FZReader/FZBooks/"+ bookid
                                +"/c"+ MMCID+".txt";
                        for (int j = 0; j < mBookLists.size(); j++) {
                            String mbookname = mBookLists.get(j).getBookname();
                            if(StringUtils.isEmpty(mbookname)) continue;
                            if (mBookLists.get(j).getBookname().equals(bean.getDATA().getBNAME())) {
                                mBookList = mBookLists.get(j);
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBegin(0);
                                BookNewReadActivity.instance.finish();
                                ReaderApplication.readBook=1;
                                mBookList.updateAll("bookname = ?",bean.getDATA().getBNAME());
                                // Name and chapter come from this response, while author, cover
                                // and update data still come from mLastchapterInfo.
                                BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID+""), "normal",
                                        bookid, bean.getDATA().getBNAME(), NEWCHAPTER, UPTIME,MMCID+"",
                                        Integer.parseInt(mLastchapterInfo.getDATA().getRAID()),
                                        mLastchapterInfo.getDATA().getRANAME(),
                                        mLastchapterInfo.getDATA().getRCOVERURL(), MCNO, "", "4", BookEndActivity.this);
                                finish();
                                return;
                            }
                        }
                        // No matching row, so a new UTF-8 row is saved before the reader opens.
                        mBookList.setBookpath(mBookPath);
                        mBookList.setBegin(0);
                        BookNewReadActivity.instance.finish();
                        ReaderApplication.readBook=1;
                        mBookList.setBookname(bean.getDATA().getBNAME());
                        mBookList.setCharset("utf-8");
                        mBookList.save();
                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID+""), "normal",
                                bookid, bean.getDATA().getBNAME(), NEWCHAPTER, UPTIME, MMCID+"",
                                Integer.parseInt(mLastchapterInfo.getDATA().getRAID()),
                                mLastchapterInfo.getDATA().getRANAME(),
                                mLastchapterInfo.getDATA().getRCOVERURL(), MCNO, "", "4", BookEndActivity.this);
                        finish();

                    }
                });
    }
    //获取数据库存储的信息
    private void getUID() {
        // Each row overwrites the fields, so the last row of person wins. With no rows, uID and
        // token keep their previous values.
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // 查询数据
        Cursor cursor = db.rawQuery("select * from person", null);
        //遍历cursor对象，取出数据
        while (cursor.moveToNext()) {
            uID = cursor.getString(cursor.getColumnIndex("UID"));
            token = cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        //先判断之前是否登陆过
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            uID = "0";
            token = "0";
        }
    }
}
