/*
 * Shows a book's catalog as a single-column list of volume headers and chapters, with a fast
 * scroller, a back button, an order toggle and a download button. initView reads the book details
 * from the intent extras. initDate hands them to BookListPresenter and starts the catalog request,
 * so initDate must run after initView. Every click is forwarded to the presenter, and the
 * presenter pushes finished row lists back through notifyDataSetChanged.
 */
package com.obvelix.FuzhuReader.activity.booklist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.BookListAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.dialog.DownloadDialog;
import com.obvelix.FuzhuReader.view.RecyclerViewFastScroller;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 书籍结构目录页 继续阅读跳转
public class BookListActivity extends BaseActivity implements BookListModel.View {

    @BindView(R.id.ll_book_list_back)
    LinearLayout ll_book_list_back;
    @BindView(R.id.lv_book_list)
    RecyclerView lv_book_list;
    @BindView(R.id.ll_book_list_sequence)
    LinearLayout ll_book_list_sequence;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.iv_sequence)
    ImageView iv_sequence;
    private BookListPresenter mPresenter;
    private List<BookIndexInfo> mDatas;
    private BookListAdapter mAdapter;

    @BindView(R.id.fastscroller)
    RecyclerViewFastScroller fastscroller;

    private Intent mIntent = new Intent();
    private String bID = "0";

    @BindView(R.id.rl_book_list_btn)
    RelativeLayout rl_book_list_btn;

    private String BOOKNAME;
    private String NEWCHAPTER;
    private String UPTIME;

    private int AID;
    private String ANAME;
    private String COVERURL;

    private String lmID;

    private DownloadDialog downloadDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        mIntent = getIntent();
        // An extra that is missing from the intent leaves its field null, and this replaces the
        // "0" default of bID; only AID falls back to 0.
        bID = mIntent.getStringExtra("bID");
        BOOKNAME = mIntent.getStringExtra("BOOKNAME");
        NEWCHAPTER = mIntent.getStringExtra("NEWCHAPTER");
        UPTIME = mIntent.getStringExtra("UPTIME");
        AID = mIntent.getIntExtra("AID", 0);
        ANAME = mIntent.getStringExtra("ANAME");
        COVERURL = mIntent.getStringExtra("COVERURL");
        lmID = mIntent.getStringExtra("lmID");
    }

    @Override
    protected void initDate() {
        WeakReference<BookListActivity> weakReference = new WeakReference<>(BookListActivity.this);

        // The presenter keeps both the view and the activity; it uses the activity for toasts,
        // permission checks, starting other screens and finishing.
        mPresenter = new BookListPresenter(weakReference.get(), bID, BOOKNAME, NEWCHAPTER, UPTIME, AID, ANAME, COVERURL, lmID, BookListActivity.this);
        mPresenter.bookcata(bID, "0");

        mDatas = new ArrayList<>();
        mAdapter = new BookListAdapter(mDatas, bID);
        // A grid with one column gives a plain vertical list.
        lv_book_list.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        lv_book_list.setAdapter(mAdapter);

        fastscroller.setRecyclerView(lv_book_list);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle);

        //返回键击事件
        ll_book_list_back.setOnClickListener(view -> {
            mPresenter.onViewClick(view);
        });

        //倒序 正序转换器
        ll_book_list_sequence.setOnClickListener(view -> {
            // Both branches make the same call, which reverses whatever order the list has now;
            // only the icon and the label text alternate, so each tap flips the list and swaps the
            // label.
            if (tv_text.getText().toString().trim().equals("倒序")) {
                iv_sequence.setBackgroundResource(R.mipmap.catalog_icon_just);
                tv_text.setText("正序");
                mPresenter.setZhengxuIsTrue();
            } else {
                iv_sequence.setBackgroundResource(R.mipmap.catalog_icon_inverted);
                tv_text.setText("倒序");
                mPresenter.setZhengxuIsTrue();
            }
        });

        // 章节点击事件 打开新阅读页面
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the presenter's list, which lines up with mDatas because the
            // view only ever shows copies of that list.
            mPresenter.onItemClick(position);
        });

        rl_book_list_btn.setOnClickListener(view -> {
            // The presenter decides between the login flow and the download dialog.
            mPresenter.diaslogshow(bID);
        });
    }

    @Override
    public void notifyDataSetChanged(List<BookIndexInfo> list) {
        // The rows are copied into the adapter's own list rather than keeping the presenter's
        // list, which the presenter clears and refills on every reply or reversal.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
