/*
 * Shows the books of one column in a single-column list. initView takes the title and column id
 * from the launching Intent and sets a title bar whose back action finishes the screen. initDate
 * creates the presenter, asks it to load that column, and attaches an adapter over mData. The
 * presenter hands the response back through booksnotifyDataSetChanged, which keeps it and appends
 * the books of its first column entry to mData. Tapping a row opens BookActivity with that book's
 * key id and the column id read from the kept response.
 */
package com.obvelix.FuzhuReader.activity.column;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.adapter.ColumnAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookcolumnBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseActivity implements ColumnModel.View {

    @BindView(R.id.rv_column)
    RecyclerView rv_column;

    ColumnPresenter mPresenter;
    private ColumnAdapter mAdpater;
    private Intent mIntent = new Intent();

    private BookcolumnBean mBookcolumnBean; //栏目对象
    /**
     * Backing list shared with the adapter; the click handler indexes it by row position, so it
     * should only change together with notifyDataSetChanged.
     */
    private List<BookcolumnBean.DATABean.LMLISTBean.BOOKSBean> mData;//栏目集合
    private String columnID = "0";
    private String title = "";//标题

    @Override
    protected int getLayout() {
        return R.layout.activity_column;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIntent = getIntent();
        title = mIntent.getStringExtra("title");
        columnID = mIntent.getStringExtra("columnID");
        setStatusBarColor(R.color.white);
        setTitleBar(title, view -> finish());

    }

    @Override
    protected void initDate() {
        /**
         * 初始化数据
         */
        mData = new ArrayList<>();
        WeakReference<ColumnActivity> mReference = new WeakReference<>(this);
        mPresenter = new ColumnPresenter((ColumnModel.View) mReference.get(), this);
        mPresenter.bookcolumn(columnID);
        /**
         * 设置布局管理器
         */
        mAdpater = new ColumnAdapter(R.layout.item_column, mData);
        // Span count 1 with vertical orientation gives one book per row.
        rv_column.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        rv_column.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener((adapter, view, position) -> {
            mIntent = new Intent(mContext, BookActivity.class);
            // 传输 书籍的id bID / 栏目的id lmID
            mIntent.putExtra("bID", mData.get(position).getKEYID());
            // Reads the first column entry, the same one whose books were appended to mData, so
            // the book and column ids come from one entry.
            mIntent.putExtra("lmID", mBookcolumnBean.getDATA().getLMLIST().get(0).getLMID());
            startActivity(mIntent);
        });

    }

    @Override
    public void booksnotifyDataSetChanged(BookcolumnBean mBookcolumnBean) {
        this.mBookcolumnBean = mBookcolumnBean;
        // Only LMLIST index 0 is read; books are appended rather than replacing mData, and an
        // empty list leaves the adapter untouched.
        List<BookcolumnBean.DATABean.LMLISTBean.BOOKSBean> mBooksBeanList = this.mBookcolumnBean.getDATA().getLMLIST().get(0).getBOOKS();
        if (mBooksBeanList.size() != 0) {
            mData.addAll(this.mBookcolumnBean.getDATA().getLMLIST().get(0).getBOOKS());
            mAdpater.notifyDataSetChanged();
        }
    }

}
