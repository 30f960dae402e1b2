/*
 * Lists the reading history stored locally under UID "0", newest first, and opens a tapped book at
 * its last recorded chapter. onResume reloads BrowsingCache rows into the adapter's list. A tap
 * checks storage permission, then reads the cached catalogue file or fetches it with
 * getBookcate(), and flattens all chapter IDs into CIDRanklist. It then opens the chapter file if
 * it is on disk, or fetches it with down() first. Before opening, a BookList row with the book's
 * name gets the chapter path, or a new row is saved. Deleting one entry or clearing all removes
 * BrowsingCache rows and switches between the list and the empty view.
 */
package com.obvelix.FuzhuReader.activity.readhistory;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.BrowsingCache;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.adapter.ReadHistoryAdapter;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.dialog.DialogFillet;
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
 * The fields below are shared by the click handler, getBookcate() and down(), and the asynchronous
 * callbacks read them only when they run. Any of these methods may therefore see values written by
 * an earlier or later tap.
 */
public class ReadHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_read_history)
    RecyclerView rv_read_history;
    /**
     * Placeholder layout, shown instead of the list whenever browsingCacheList is empty.
     */
    @BindView(R.id.ll_read_history_default)
    LinearLayout ll_read_history_default;
    /**
     * Confirmation dialog for clearing all history. initDate creates it, and the title bar's right
     * action shows it.
     */
    private DialogFillet DialogFillet;
    /**
     * Built over the browsingCacheList instance itself, so every change to that list appears after
     * notifyDataSetChanged().
     */
    private ReadHistoryAdapter mAdapter;
    /**
     * Rows shown in the list. Click and delete positions index into this list, and the network
     * callbacks look their entry up in it again.
     */
    private List<BrowsingCache> browsingCacheList;
    /**
     * Scratch list that onResume uses to hold the query results in reverse order before copying
     * them into browsingCacheList.
     */
    private List<BrowsingCache> List;
    /**
     * Starts as "0" and is overwritten by getUID(). It is sent with every signed request.
     */
    private String UID = "0";
    /**
     * Stays null until getUID() finds a row or resets it to "0" when logged out.
     */
    private String token;
    private BookcataBean mBookCateBean; //目录
    private BookListInfo mBookListInfo;//目录解析

    /**
     * Last chapter ID read while flattening the catalogue. Only CIDRanklist uses it.
     */
    private String CIDRank;//目录章节索引
    /**
     * Chapter IDs of every volume in catalogue order. An ID's index here is the chapter position
     * passed to BookNewReadActivity.openBook. Example: volumes [a, b] and [c] flatten to [a, b,
     * c], so chapter c opens at index 2.
     */
    private ArrayList<String> CIDRanklist = new ArrayList<>();//截取章节目录CID
    /**
     * Absolute path of the chapter file about to be opened, stored into the matching BookList row.
     */
    private String mBookPath;//书籍路径

    /**
     * Recreated before each parse. In getBookcate() it is used both to serialize the response data
     * and to parse it.
     */
    private Gson gson;
    private BookList mBookList;
    /**
     * Checks that the cached catalogue text is valid JSON before Gson parses it.
     */
    private JsonValidator mJsonValidator = new JsonValidator();
    /**
     * Set before any network call. The catalogue and chapter callbacks and down() read it when
     * they run, so each callback first sets it again from the current index of the entry it was
     * started for.
     */
    private int clickedPosition;
    /**
     * Chapter ID requested by down(). The success callback reads it again to name the saved file
     * and to find the chapter index.
     */
    private String downCID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        // The handler switches on the clicked view's id: the back icon finishes the activity, and
        // the right-hand action opens the clear-all dialog.
        setTitleBar("阅读历史", "清空", v -> {
            switch (v.getId()) {
                case R.id.toolBar_black://返回
                    finish();
                    break;
                case R.id.toolBar_ivRight:
                    DialogFillet.show();
                    // Makes the dialog window's background transparent, so only the dialog's own
                    // layout is drawn.
                    DialogFillet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    break;
            }
        });
    }

    @Override
    protected void initDate() {
        // Runs first so that UID and token are set before any request is built.
        getUID();
        DialogFillet = new com.obvelix.FuzhuReader.dialog.DialogFillet(ReadHistoryActivity.this, "确定清空所有阅读历史", "取消", "#232526", "#FF507E");
        browsingCacheList = new ArrayList<>();
        List = new ArrayList<>();
        mAdapter = new ReadHistoryAdapter(R.layout.item_readhistory, browsingCacheList);
        // A one-span vertical grid, which lays the history out as a single column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, RecyclerView.VERTICAL, false);
        rv_read_history.setLayoutManager(manager);
        rv_read_history.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {//访问权限
            // Without write permission it only asks for it and opens nothing. The user has to tap
            // again after granting.
            if (ActivityCompat.checkSelfPermission(ReadHistoryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                UIUtils.verifyStoragePermissions(this);
            } else {
                // No cached catalogue for this book: the book folder is created and the catalogue
                // is fetched. getBookcate() later saves it under the name "m"+KEYID.
                if (!UIUtils.fileIsExists(browsingCacheList.get(position).getKEYID() + "", "m" + browsingCacheList.get(position).getKEYID())) {
                    // Must be set before getBookcate(), which reads the entry at this position.
                    clickedPosition = position;
                    UIUtils.createSD(browsingCacheList.get(position).getKEYID() + "");
                    getBookcate();
                } else {
                    clickedPosition = position;
                    gson = new Gson();
                    // The cached catalogue lives at FZReader/FZBooks/<KEYID>/cm<KEYID>.txt on
                    // external storage. It is read here for validation and read again below for
                    // parsing.
                    String filedata = UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(position).getKEYID() +
                            "/cm" + browsingCacheList.get(position).getKEYID() + ".txt");
                    // Only valid JSON is parsed. Otherwise the cached file is deleted, so the next
                    // tap finds no catalogue and fetches it again.
                    if (mJsonValidator.validate(filedata)) {
                        mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(position).getKEYID() +
                                "/cm" + browsingCacheList.get(position).getKEYID() + ".txt"), BookListInfo.class);
                        // If parsing yields null, the cached file is deleted and nothing opens on
                        // this tap.
                        if (mBookListInfo == null) {
                            UIUtils.delFile(browsingCacheList.get(position).getKEYID() + "/cm" + browsingCacheList.get(position).getKEYID() + ".txt");
                        } else {
                            // An empty catalogue falls through, and nothing opens.
                            if (mBookListInfo.getBOOKCATA().size() > 0) {
                                // Cleared first so that IDs from a previously tapped book don't
                                // shift the indexes.
                                CIDRanklist.clear();
                                for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                    for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                        CIDRank = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                        CIDRanklist.add(CIDRank);
                                    }
                                }
                                // MCID 0 means no chapter was recorded, so the first chapter of
                                // the first volume is opened.
                                if(browsingCacheList.get(position).getMCID()==0){
                                    // If the first chapter's file is missing, down() fetches it.
                                    // down() relies on mBookListInfo and clickedPosition, both set
                                    // above.
                                    if (!UIUtils.fileIsExists(browsingCacheList.get(position).getKEYID() + "", mBookListInfo.getBOOKCATA()
                                            .get(0).getCHAPTERS().get(0).getCID())) {
                                        down();
                                    } else {
                                        // Looks for an existing BookList row whose non-empty name
                                        // equals KEYNAME. The first match gets the new path and
                                        // the book opens.
                                        List<BookList> mlist = LitePal.findAll(BookList.class);
                                        mBookList = new BookList();
                                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(position).getKEYID() + "/c" + mBookListInfo.getBOOKCATA()
                                                .get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                        for (int i = 0; i < mlist.size(); i++) {
                                            if (!StringUtils.isEmpty(mlist.get(i).getBookname())) {
                                                if (mlist.get(i).getBookname().equals(browsingCacheList.get(position).getKEYNAME())) {
                                                    mBookList = mlist.get(i);
                                                    mBookList.setBookpath(mBookPath);
                                                    // The update is keyed on bookname, so every row with
                                                    // that name receives the path, not only the matched
                                                    // one.
                                                    mBookList.updateAll("bookname = ?", browsingCacheList.get(position).getKEYNAME());
                                                    // The first chapter's ID is the first element of
                                                    // CIDRanklist, so the index passed here is 0.
                                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().
                                                                    get(0).getCHAPTERS().get(0).getCID()), "normal", browsingCacheList.get(position).getKEYID() + "", browsingCacheList.get(position).getKEYNAME(),
                                                            browsingCacheList.get(position).getNCNAME(), browsingCacheList.get(position).getINTUPTIME(),
                                                            mBookListInfo.getBOOKCATA().
                                                                    get(0).getCHAPTERS().get(0).getCID(), browsingCacheList.get(position).getAUTHORID(), browsingCacheList.get(position).getAUTHORNAME(),
                                                            browsingCacheList.get(position).getCOVERURL(), browsingCacheList.get(position).getMCNO(), "", "0", ReadHistoryActivity.this);
                                                    // Returning skips the fallback below, which would
                                                    // otherwise save a second row for the same book.
                                                    return;
                                                }
                                            }


                                        }
                                        // No row matched, so mBookList is still the fresh
                                        // instance. It is filled in and saved as a new row with
                                        // charset utf-8.
                                        mBookList.setBookpath(mBookPath);
                                        mBookList.setBookname(browsingCacheList.get(position).getKEYNAME());
                                        mBookList.setCharset("utf-8");
                                        mBookList.save();
                                        BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().
                                                        get(0).getCHAPTERS().get(0).getCID()), "normal", browsingCacheList.get(position).getKEYID() + "", browsingCacheList.get(position).getKEYNAME(),
                                                browsingCacheList.get(position).getNCNAME(), browsingCacheList.get(position).getINTUPTIME(),
                                                mBookListInfo.getBOOKCATA().
                                                        get(0).getCHAPTERS().get(0).getCID(), browsingCacheList.get(position).getAUTHORID(), browsingCacheList.get(position).getAUTHORNAME(),
                                                browsingCacheList.get(position).getCOVERURL(), browsingCacheList.get(position).getMCNO(), "", "1", ReadHistoryActivity.this);
                                    }
                                }else{
                                    // A recorded chapter is used only if its ID is in the
                                    // catalogue. Otherwise the case is just logged.
                                    if (CIDRanklist.indexOf(browsingCacheList.get(position).getMCID() + "") >= 0) {
                                        // If the recorded chapter's file is missing, down()
                                        // fetches it, using MCID as the chapter to download.
                                        if (!UIUtils.fileIsExists(browsingCacheList.get(position).getKEYID() + "", browsingCacheList.get(position).getMCID() + "")) {
                                            down();
                                            Log.i("logcat3333", "没有当前章节缓存！");
                                        } else {
                                                List<BookList> mlist = LitePal.findAll(BookList.class);
                                                mBookList = new BookList();
                                                // Chapter files are named c<CID>.txt inside the
                                                // book's folder.
                                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(position).getKEYID() + "/c" + browsingCacheList.get(position).getMCID() + ".txt";
                                                for (int i = 0; i < mlist.size(); i++) {
                                                    if (!StringUtils.isEmpty(mlist.get(i).getBookname())) {
                                                        if (mlist.get(i).getBookname().equals(browsingCacheList.get(position).getKEYNAME())) {
                                                            mBookList = mlist.get(i);
                                                            mBookList.setBookpath(mBookPath);
                                                            mBookList.updateAll("bookname = ?", browsingCacheList.get(position).getKEYNAME());
                                                            // Opens at the recorded chapter's position in the
                                                            // flattened list. Example: MCID 57 at [12, 57, 90]
                                                            // opens at index 1.
                                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(browsingCacheList.get(position).getMCID() + ""), "normal", browsingCacheList.get(position).getKEYID() + "", browsingCacheList.get(position).getKEYNAME(),
                                                                    browsingCacheList.get(position).getNCNAME(), browsingCacheList.get(position).getINTUPTIME(), browsingCacheList.get(position).getMCID() + "", browsingCacheList.get(position).getAUTHORID(), browsingCacheList.get(position).getAUTHORNAME(),
                                                                    browsingCacheList.get(position).getCOVERURL(), browsingCacheList.get(position).getMCNO(), "", "0", ReadHistoryActivity.this);
                                                            return;
                                                        }
                                                    }

                                                }

                                                mBookList.setBookname(browsingCacheList.get(position).getKEYNAME());
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(browsingCacheList.get(position).getMCID() + ""), "normal", browsingCacheList.get(position).getKEYID() + "", browsingCacheList.get(position).getKEYNAME(),
                                                        browsingCacheList.get(position).getNCNAME(), browsingCacheList.get(position).getINTUPTIME(), browsingCacheList.get(position).getMCID() + "", browsingCacheList.get(position).getAUTHORID(), browsingCacheList.get(position).getAUTHORNAME(),
                                                        browsingCacheList.get(position).getCOVERURL(), browsingCacheList.get(position).getMCNO(), "", "0", ReadHistoryActivity.this);
                                            }
                                    } else {
                                        // The recorded chapter is not in the catalogue, so only
                                        // its ID is logged and nothing opens.
                                        Log.i("logcat", browsingCacheList.get(position).getMCID() + "");
                                    }
                                }

                            }
                        }
                    } else {
                        // The cached text is not valid JSON, so it is deleted, and the next tap
                        // refetches the catalogue.
                        UIUtils.delFile(browsingCacheList.get(position).getKEYID() + "/cm" + browsingCacheList.get(position).getKEYID() + ".txt");
                    }
                }
            }
        });

        // Handles the per-row delete button. i is the row's position in browsingCacheList.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {//子view点击
            switch (view.getId()) {
                case R.id.img_delete:
                    // Removes the database rows for this book under UID "0", then removes the same
                    // position from the shown list so that both stay aligned.
                    LitePal.deleteAll(BrowsingCache.class, "UID = ? and KEYID = ?", "0", browsingCacheList.get(i).getKEYID() + "");
                    browsingCacheList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    UIUtils.showToast(mContext, "删除成功");
                    // Shows the placeholder once the last entry has been removed.
                    if (browsingCacheList.size() != 0) {
                        ll_read_history_default.setVisibility(View.GONE);
                        rv_read_history.setVisibility(View.VISIBLE);
                    } else {
                        ll_read_history_default.setVisibility(View.VISIBLE);
                        rv_read_history.setVisibility(View.GONE);
                    }
                    break;

            }
        });
        // Confirm clears all history, and cancel only closes the dialog.
        DialogFillet.setSendListener(new DialogFillet.SendListener() {
            @Override
            public void Send() {
                // Deletes every BrowsingCache row stored under UID "0" and empties the shown list.
                LitePal.deleteAll(BrowsingCache.class, "UID = ?", "0");
                browsingCacheList.clear();
                mAdapter.notifyDataSetChanged();
                UIUtils.showToast(mContext, "删除成功");
                // The list was just cleared, so this always takes the placeholder branch.
                if (browsingCacheList.size() != 0) {
                    ll_read_history_default.setVisibility(View.GONE);
                    rv_read_history.setVisibility(View.VISIBLE);
                } else {
                    ll_read_history_default.setVisibility(View.VISIBLE);
                    rv_read_history.setVisibility(View.GONE);
                }
                DialogFillet.dismiss();
            }

            @Override
            public void Back() {
                DialogFillet.dismiss();
            }
        });
    }

    /**
     * Reads the person table from DatabaseHelper. Each row overwrites the previous one, so the
     * last row's UID and Token win. With no rows, the earlier values stay.
     */
    private void getUID() {//获取UID
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            // String concatenation turns a null Token column into the text "null".
            token = cursor.getString(cursor.getColumnIndex("Token"))+"";
        }
        // The cursor is closed before the database, and both are closed before the login check.
        cursor.close();
        db.close();
        // When the stored login flag is false, UID and token both become "0", whatever the table
        // held.
        boolean isLogin = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!isLogin) {
            UID = "0";
            token="0";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so the entries are not duplicated.
        browsingCacheList.clear();
        // Loads the rows stored under UID "0".
        List<BrowsingCache> oldList = LitePal.where("UID = ?", "0").find(BrowsingCache.class);
        List.clear();
        if (oldList.size() != 0) {
            // Copies the rows in reverse order of the query result. Example: [A, B, C] becomes [C,
            // B, A].
            for (int i = oldList.size() - 1; i >= 0; i--) {
                List.add(oldList.get(i));
            }
        }
        // Copies into the adapter's own list instance rather than replacing it, so the adapter
        // keeps the same backing list.
        browsingCacheList.addAll(List);
        mAdapter.notifyDataSetChanged();
        // The list and the placeholder are mutually exclusive, chosen by whether any entry
        // remains.
        if (browsingCacheList.size() != 0) {
            ll_read_history_default.setVisibility(View.GONE);
            rv_read_history.setVisibility(View.VISIBLE);
        } else {
            ll_read_history_default.setVisibility(View.VISIBLE);
            rv_read_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_read_history;
    }

    /**
     * Fetches the catalogue of the book at clickedPosition, saves it to storage and then continues
     * exactly like the cached-file branch of the click handler.
     */
    public void getBookcate() {//获取目录
        // Refreshes UID and token, because the login state may have changed since initDate.
        getUID();
        gson=new Gson();
        // The same timestamp goes into both the signature and the request, so the two match.
        long l = System.currentTimeMillis();
        // The signature covers the key, the timestamp, the book ID, "0", the UID, the HTTP method
        // and the endpoint.
        String bookcata = SignatureUtil.bookcata("YOUR_APP_KEY", l, browsingCacheList.get(clickedPosition).getKEYID() + "", "0", UID, "GET", "http://api.reader.example/app/info/bookcata");
        // Captured before the asynchronous call, so the callback can find its entry even if
        // clickedPosition or the list has changed meanwhile.
        final BrowsingCache entry = browsingCacheList.get(clickedPosition);
        RxHttpUtils
                .createApi(ApiService.class)
                .bookcata("YOUR_APP_KEY", l, bookcata, browsingCacheList.get(clickedPosition).getKEYID() + "", "0", UID,token, UIUtils.getIMEI(mContext), UIUtils.getAndroidId(mContext))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean data) {
                        // indexOf compares entries with equals. If the entry is no longer in the
                        // list, the result is -1 and the callback stops.
                        clickedPosition = browsingCacheList.indexOf(entry);
                        if (clickedPosition < 0) return;
                        mBookCateBean = data;
                        // Only a RETCODE of 200 is parsed. Any other code deletes the cached
                        // catalogue file.
                        if (mBookCateBean.getRETCODE() == 200) {//code值正常之后，才解析
                            // DATA is serialized back to JSON and parsed as BookListInfo. The same
                            // text is what gets saved, and the click handler reads it back on
                            // later taps.
                            String s = gson.toJson(mBookCateBean.getDATA());
                            mBookListInfo = gson.fromJson(s, BookListInfo.class);
                            if (mBookListInfo != null) {
                                if (mBookListInfo.getBOOKCATA() != null) {
                                    if (mBookListInfo.getBOOKCATA().size() > 0) {
                                        // Saves the catalogue text only when it has at least one
                                        // volume.
                                        UIUtils.put(s,"m"+browsingCacheList.get(clickedPosition).getKEYID(), browsingCacheList.get(clickedPosition).getKEYID() + "");
                                        CIDRanklist.clear();
                                        for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                            for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                                CIDRank = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                                CIDRanklist.add(CIDRank);
                                            }
                                        }
                                        // Same choice as in the click handler: MCID 0 opens the
                                        // first chapter, and any other value opens the recorded
                                        // chapter.
                                        if(browsingCacheList.get(clickedPosition).getMCID()==0){
                                            if (!UIUtils.fileIsExists(browsingCacheList.get(clickedPosition).getKEYID() + "", mBookListInfo.getBOOKCATA()
                                                    .get(0).getCHAPTERS().get(0).getCID())) {
                                                down();
                                            } else {
                                                List<BookList> mlist = LitePal.findAll(BookList.class);
                                                mBookList = new BookList();
                                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(clickedPosition).getKEYID() + "/c" + mBookListInfo.getBOOKCATA()
                                                        .get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                                for (int i = 0; i < mlist.size(); i++) {
                                                    if (!StringUtils.isEmpty(mlist.get(i).getBookname())) {
                                                        if (mlist.get(i).getBookname().equals(browsingCacheList.get(clickedPosition).getKEYNAME())) {
                                                            mBookList = mlist.get(i);
                                                            mBookList.setBookpath(mBookPath);
                                                            mBookList.updateAll("bookname = ?", browsingCacheList.get(clickedPosition).getKEYNAME());
                                                            // Index 0, because the first chapter's ID heads
                                                            // CIDRanklist.
                                                            BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().
                                                                            get(0).getCHAPTERS().get(0).getCID()), "normal", browsingCacheList.get(clickedPosition).getKEYID() + "", browsingCacheList.get(clickedPosition).getKEYNAME(),
                                                                    browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(),
                                                                    mBookListInfo.getBOOKCATA().
                                                                            get(0).getCHAPTERS().get(0).getCID(), browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                                                    browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);
                                                            // Returns after opening so that no duplicate
                                                            // BookList row is saved below.
                                                            return;
                                                        }
                                                    }


                                                }
                                                // No row has this book's name, so a new one is saved
                                                // with this chapter path and utf-8 charset.
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.setBookname(browsingCacheList.get(clickedPosition).getKEYNAME());
                                                mBookList.setCharset("utf-8");
                                                mBookList.save();
                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(mBookListInfo.getBOOKCATA().
                                                                get(0).getCHAPTERS().get(0).getCID()), "normal", browsingCacheList.get(clickedPosition).getKEYID() + "", browsingCacheList.get(clickedPosition).getKEYNAME(),
                                                        browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(),
                                                        mBookListInfo.getBOOKCATA().
                                                                get(0).getCHAPTERS().get(0).getCID(), browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                                        browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);
                                            }
                                        }else{
                                            // Recorded chapter found in the catalogue: its file is
                                            // opened, or down() fetches it if missing.
                                            if (CIDRanklist.indexOf(browsingCacheList.get(clickedPosition).getMCID() + "") >= 0) {
                                                if (!UIUtils.fileIsExists(browsingCacheList.get(clickedPosition).getKEYID() + "", browsingCacheList.get(clickedPosition).getMCID() + "")) {
                                                    Log.i("logcat111", "没有章节缓存！");
                                                    down();
                                                } else {
                                                    List<BookList> mlist = LitePal.findAll(BookList.class);
                                                    mBookList = new BookList();
                                                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + browsingCacheList.get(clickedPosition).getKEYID() + "/c" + browsingCacheList.get(clickedPosition).getMCID() + ".txt";
                                                    for (int i = 0; i < mlist.size(); i++) {
                                                        if (!StringUtils.isEmpty(mlist.get(i).getBookname())) {
                                                            if (mlist.get(i).getBookname().equals(browsingCacheList.get(clickedPosition).getKEYNAME())) {
                                                                mBookList = mlist.get(i);
                                                                mBookList.setBookpath(mBookPath);
                                                                mBookList.updateAll("bookname = ?", browsingCacheList.get(clickedPosition).getKEYNAME());
                                                                // Opens at the recorded chapter's index in the
                                                                // flattened catalogue.
                                                                BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(browsingCacheList.get(clickedPosition).getMCID() + ""), "normal", browsingCacheList.get(clickedPosition).getKEYID() + "", browsingCacheList.get(clickedPosition).getKEYNAME(),
                                                                        browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(), browsingCacheList.get(clickedPosition).getMCID() + "", browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                                                        browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);
                                                                return;
                                                            }
                                                        }

                                                    }

                                                    // No matching row, so a new BookList row is saved
                                                    // before opening.
                                                    mBookList.setBookpath(mBookPath);
                                                    mBookList.setBookname(browsingCacheList.get(clickedPosition).getKEYNAME());
                                                    mBookList.setCharset("utf-8");
                                                    mBookList.save();
                                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(browsingCacheList.get(clickedPosition).getMCID() + ""), "normal", browsingCacheList.get(clickedPosition).getKEYID() + "", browsingCacheList.get(clickedPosition).getKEYNAME(),
                                                            browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(), browsingCacheList.get(clickedPosition).getMCID() + "", browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                                            browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);
                                                }
                                            } else {
                                                // The recorded chapter ID is not in the fetched
                                                // catalogue, so this is only logged and nothing
                                                // opens.
                                                Log.i("logcat", "找不到章节！");
                                            }
                                        }

                                    } else {
                                        // The server returned a catalogue with no volumes, so a
                                        // message is shown and nothing is saved.
                                        UIUtils.showToast(mContext, "该书没有章节！");
                                    }
                                }else{
                                    // The response had no catalogue list, so the cached catalogue
                                    // file is deleted.
                                    UIUtils.delFile(browsingCacheList.get(clickedPosition).getKEYID() + "/cm" + browsingCacheList.get(clickedPosition).getKEYID() + ".txt");
                                }
                            }else{
                                // The data did not parse, so the cached catalogue file is deleted.
                                UIUtils.delFile(browsingCacheList.get(clickedPosition).getKEYID() + "/cm" + browsingCacheList.get(clickedPosition).getKEYID() + ".txt");
                            }
                        }else{
                            // A RETCODE other than 200 deletes the cached catalogue file.
                            UIUtils.delFile(browsingCacheList.get(clickedPosition).getKEYID() + "/cm" + browsingCacheList.get(clickedPosition).getKEYID() + ".txt");
                        }
                    }
                });

    }

    /**
     * Downloads one chapter of the book at clickedPosition, saves it to the book folder and opens
     * it. Callers must have set mBookListInfo and CIDRanklist for that book.
     */
    public void down( ) {
        // With no recorded chapter, the catalogue's first chapter is downloaded. Otherwise the
        // recorded MCID is downloaded.
        if (browsingCacheList.get(clickedPosition).getMCID()==0) {
            // When the catalogue has no volumes, getBookcate() is started again.
            if (mBookListInfo.getBOOKCATA().size() == 0) {//书架本没有目录缓存！
                getBookcate();
            } else {
                downCID = mBookListInfo.getBOOKCATA()
                        .get(0).getCHAPTERS().get(0).getCID();
            }
        } else {
            downCID = browsingCacheList.get(clickedPosition).getMCID() + "";
        }
        // The signature gets the timestamp as text, while the request sends the same value as a
        // number.
        long l = System.currentTimeMillis();
        String freechapter = SignatureUtil.pubchapter("YOUR_APP_KEY", l + "", browsingCacheList.get(clickedPosition).getKEYID() + "", downCID, UID,
                "GET", "http://api.reader.example/app/book/freechapter");
        // Captured so the callback can find its entry again after the list changes.
        final BrowsingCache entry = browsingCacheList.get(clickedPosition);
        RxHttpUtils
                .createApi(ApiService.class)
                .pubchapter("YOUR_APP_KEY", l, freechapter
                        , browsingCacheList.get(clickedPosition).getKEYID() + "", downCID
                        , UID, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(mContext), UIUtils.getAndroidId(mContext), UIUtils.getdeviceToken(mContext), UIUtils.getSpreadtag(mContext))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PubchapterBean>() {
                    // A failed download shows a message and nothing opens.
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(final PubchapterBean data) {
                        // A RETCODE other than 200 only shows a message. Nothing is written and
                        // nothing opens.
                        if (data.getRETCODE() != 200) {
                            UIUtils.showToast(mContext, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            return;
                        }
                        // Looked up again by equals. If the entry is gone, the callback stops
                        // before writing the file.
                        clickedPosition = browsingCacheList.indexOf(entry);
                        if (clickedPosition < 0) return;

                        // The file goes into the folder named by the response's BID, as
                        // c<downCID>.txt. downCID is read here, when the callback runs.
                        CreateTxt.writeTxtToFile(data.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/", "c" + downCID + ".txt");
                        List<BookList> mlist = LitePal.findAll(BookList.class);
                        mBookList = new BookList();
                        // This path must match the file written just above, so that the BookList
                        // row points at the downloaded chapter.
                        mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + data.getDATA().getBID() + "/" + "c" + downCID + ".txt";
                        for (int i = 0; i < mlist.size(); i++) {
                            if (!StringUtils.isEmpty(mlist.get(i).getBookname())) {
                                // Rows are matched by the book name in the response, whereas the
                                // fallback below saves the history entry's KEYNAME.
                                if (mlist.get(i).getBookname().equals(data.getDATA
                                        ().getBNAME())) {
                                    mBookList = mlist.get(i);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.updateAll("bookname = ?", data.getDATA().getBNAME());
                                    // Opens at downCID's index in the flattened catalogue.
                                    // Example: the first chapter gives 0, and a recorded MCID
                                    // opens at its own position.
                                    BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(downCID), "normal", data.getDATA().getBID(), data.getDATA().getBNAME(),
                                            browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(), downCID, browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                            browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);
                                    // Returns so that the new-row fallback below does not run.
                                    return;
                                }
                            }

                        }

                        // No row matched the response's name, so a new BookList row is saved with
                        // utf-8 charset and the downloaded path.
                        mBookList.setBookpath(mBookPath);
                        mBookList.setBookname(browsingCacheList.get(clickedPosition).getKEYNAME());
                        mBookList.setCharset("utf-8");
                        mBookList.save();
                        // Opens the downloaded chapter with the response's book ID and name, plus
                        // the history entry's author, cover and progress fields.
                        BookNewReadActivity.openBook(mBookList, CIDRanklist.indexOf(downCID), "normal", data.getDATA().getBID(), data.getDATA().getBNAME(), browsingCacheList.get(clickedPosition).getNCNAME(), browsingCacheList.get(clickedPosition).getINTUPTIME(),
                                downCID, browsingCacheList.get(clickedPosition).getAUTHORID(), browsingCacheList.get(clickedPosition).getAUTHORNAME(),
                                browsingCacheList.get(clickedPosition).getCOVERURL(), browsingCacheList.get(clickedPosition).getMCNO(), "", "0", ReadHistoryActivity.this);

                    }
                });
        
    }
}
