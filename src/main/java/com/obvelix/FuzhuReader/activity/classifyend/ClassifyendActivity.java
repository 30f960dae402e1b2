/*
 * Shows a paged list of books filtered by three horizontal strips: category (BT), status (state)
 * and sort order (rank). Each strip click clears the collected books, resets the offset point to 0
 * and asks ClassifyendPresenter for a first page. Scrolling to the list's bottom asks for the next
 * page, starting at the current book count. The presenter answers through
 * BooksnotifyDataSetChanged, which appends the page, or through setLoadComp, which only ends
 * loading; both paths run setLoadComp, which removes the loading footer. The list carries two
 * header views, so row positions run two ahead of the book indexes.
 */
package com.obvelix.FuzhuReader.activity.classifyend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.adapter.BooksClassifyAdapter;
import com.obvelix.FuzhuReader.adapter.EndClassifyAdapter;
import com.obvelix.FuzhuReader.adapter.ReadClassifyAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassifyendActivity extends BaseActivity implements ClassifyendModel.View {

    @BindView(R.id.hlv_classify_classification)
    HorizontalListView hlv_classify_classification;
    @BindView(R.id.hlv_classify_read)
    HorizontalListView hlv_classify_read;
    @BindView(R.id.hlv_classify_rank)
    HorizontalListView hlv_classify_rank;
    @BindView(R.id.lv_detail_classify)
    ListView lv_detail_classify;
    @BindView(R.id.tv_classify_detail)
    TextView tv_classify_detail;
    @BindView(R.id.ll_classify_big_Title)
    LinearLayout ll_classify_big_Title;
    @BindView(R.id.rl_classify_big_Title)
    RelativeLayout rl_classify_big_Title;

    private EndClassifyAdapter endClassifyAdapter;
    private ReadClassifyAdapter readClassifyAdapter;
    private ReadClassifyAdapter rankClassifyAdapter;
    private BooksClassifyAdapter booksClassifyAdapter;
    /**
     * Labels for the status strip; the chosen index times 10 becomes state, so these map to 0, 10
     * and 20.
     */
    private String booksString[] = new String[]{"全部", "连载", "已完结"};
    /**
     * Labels for the sort strip; the chosen index times 10 becomes rank (0 to 30), and the chosen
     * label is also shown in tv_classify_detail.
     */
    private String rankString[] = new String[]{"按人气", "按星级", "按最新", "按字数"};
    ClassifyendPresenter mPresenter;
    /**
     * Categories for the first strip, filled only while still empty, from a reply's SORTLIST_50.
     */
    private List<ListCookbooksBean.DATABean.SORTLISTBean> mDate;
    /**
     * Status filter sent as TAGID; 20 matches index 2, which initDate marks selected in the status
     * strip.
     */
    private int state = 20;
    /**
     * Sort order sent as SORTID.
     */
    private int rank = 0;
    /**
     * Offset sent as START: 0 for a new filter, otherwise the number of books already loaded.
     */
    private int point = 0;
    /**
     * Category sent as BTID; replaced by the BTID of the tapped category.
     */
    private int BT = 24;//书籍类型

    private View mHead;

    private View smallView;
    private View mFooterView;

    private View mHeardParent;
    private View mFootView;

    private Intent mIntent;
    /**
     * All books loaded so far for the current filters; list row n shows book n - 2.
     */
    private ArrayList<ListCookbooksBean.DATABean.KEYLISTBean> mBOOKSBeen;

    /**
     * True while a page request is pending or no further pages are expected; onScroll starts a
     * load only when it is false.
     */
    private boolean mIsLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_end;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusBarColor(R.color.white);

        mIntent = getIntent();

        setTitleBar("完结书", v -> finish());

        mBOOKSBeen = new ArrayList<>();
        mDate = new ArrayList<>();

        endClassifyAdapter = new EndClassifyAdapter(this, mDate);
        readClassifyAdapter = new ReadClassifyAdapter(this, booksString);
        rankClassifyAdapter = new ReadClassifyAdapter(this, rankString);
        booksClassifyAdapter = new BooksClassifyAdapter(this);

        // Loading footer, inflated once and attached to the list only while a next-page request
        // runs.
        mFootView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);

    }

    @Override
    protected void initDate() {
        final WeakReference<ClassifyendActivity> mWeakReference = new WeakReference<>(this);
        // The activity serves both as the view the presenter reports to and as the Activity it
        // uses for toasts and device ids.
        mPresenter = new ClassifyendPresenter((ClassifyendModel.View) mWeakReference.get(), this);

        hlv_classify_classification.setAdapter(endClassifyAdapter);

        hlv_classify_read.setAdapter(readClassifyAdapter);
        // Marks index 2 so the strip agrees with the initial state of 20.
        readClassifyAdapter.changeSelected(2);

        hlv_classify_rank.setAdapter(rankClassifyAdapter);

        lv_detail_classify.setAdapter(booksClassifyAdapter);

        mHeardParent = UIUtils.inflate(R.layout.classifyend_head_view);
        mHead = mHeardParent.findViewById(R.id.mHeard);
        // First of two header views; together they shift every book row down by two positions.
        lv_detail_classify.addHeaderView(mHeardParent);

        mFooterView = UIUtils.inflate(R.layout.classify_head_small);
        smallView = mFooterView.findViewById(R.id.mFooter);
        lv_detail_classify.addHeaderView(mFooterView);
        // The compact header starts hidden; onScroll swaps it with mHead once the list leaves the
        // top.
        smallView.setVisibility(View.GONE);

        hlv_classify_classification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mBOOKSBeen.clear();

                // A BTID that is not a decimal integer makes parseInt throw here.
                BT = Integer.parseInt(mDate.get(position).getBTID());
                point = 0;

                lv_detail_classify.setSelection(position);
                mHead.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);

                endClassifyAdapter.changeSelected(position);
                // All strip handlers send the same five values, so each click keeps the other two
                // filters and restarts at offset 0.
                mPresenter.listcooksorts("50", "" + BT, "" + state, "" + rank, "" + point);
            }
        });

        hlv_classify_read.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mBOOKSBeen.clear();

                // Index 0, 1 or 2 gives state 0, 10 or 20.
                state = position * 10;
                point = 0;

                lv_detail_classify.setSelection(position);
                mHead.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);

                readClassifyAdapter.changeSelected(position);
                mPresenter.listcooksorts("50", "" + BT, "" + state, "" + rank, "" + point);
            }
        });

        hlv_classify_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mBOOKSBeen.clear();

                // Index 3 gives rank 30.
                rank = position * 10;
                point = 0;

                lv_detail_classify.setSelection(position);
                mHead.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);

                rankClassifyAdapter.changeSelected(position);

                tv_classify_detail.setText(rankString[position]);

                mPresenter.listcooksorts("50", "" + BT, "" + state, "" + rank, "" + point);
            }
        });

        lv_detail_classify.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // At the top, with the first header flush at 0, the large title and header show;
                // once it is scrolled even partly out, the compact title and small header take
                // over.
                if (firstVisibleItem == 0) {

                    View childAt = lv_detail_classify.getChildAt(0);
                    if (null != childAt && childAt.getTop() == 0) {

                        ll_classify_big_Title.setVisibility(View.VISIBLE);
                        rl_classify_big_Title.setVisibility(View.GONE);

                        mHead.setVisibility(View.VISIBLE);
                        smallView.setVisibility(View.GONE);

                    } else {

                        ll_classify_big_Title.setVisibility(View.GONE);
                        rl_classify_big_Title.setVisibility(View.VISIBLE);

                        mHead.setVisibility(View.GONE);
                        smallView.setVisibility(View.VISIBLE);

                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    // Runs when the last row is visible. The load starts only once the last
                    // child's bottom reaches the list's bottom exactly, and mIsLoading keeps the
                    // repeated onScroll calls from sending the same page twice.
                    View lastChildView = lv_detail_classify.getChildAt(lv_detail_classify.getChildCount() - 1);
                    if (!mIsLoading && null != lastChildView && lastChildView.getBottom() == lv_detail_classify.getHeight()) {

                        mIsLoading = true;
                        // The footer is added before the request and removed by setLoadComp on any
                        // reply.
                        lv_detail_classify.addFooterView(mFootView);

                        // The next page starts after the books shown, so after two loads it is 40.
                        // A failed page adds none, so the same offset is asked again.
                        point = mBOOKSBeen.size();

                        mPresenter.listcooksorts("50", "" + BT, "" + state, "" + rank, "" + point);
                    }
                }
            }
        });

        // First load with the defaults: BT 24, state 20, rank 0, offset 0.
        mPresenter.listcooksorts("50", "" + BT, "" + state, "" + rank, "" + point);

        rl_classify_big_Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the compact title brings back the large one without scrolling the list.
                ll_classify_big_Title.setVisibility(View.VISIBLE);
                rl_classify_big_Title.setVisibility(View.GONE);
            }

        });

        lv_detail_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 and 1 are the headers and size + 2 is the loading footer; with 20
                // books, rows 2 to 21 open books and 22 is ignored.
                if (position == mBOOKSBeen.size() + 2 || position < 2) {
                    return;
                } else {
                    // The launching intent is reused, so its existing extras travel along with bID
                    // and lmID.
                    mIntent.setClass(mContext, BookActivity.class);
                    mIntent.putExtra("bID", "" + mBOOKSBeen.get(position - 2).getKEYID());
                    mIntent.putExtra("lmID", "0");
                    startActivity(mIntent);
                }

            }
        });

    }

    @Override
    public void BooksnotifyDataSetChanged(List<ListCookbooksBean.DATABean.KEYLISTBean> mKEYLIST, List<ListCookbooksBean.DATABean.SORTLISTBean> mSORTLIST) {

        if (mDate.size() == 0) {
            mDate.addAll(mSORTLIST);
            endClassifyAdapter.notifyDataSetChanged();
        }

        // Appends, because strip clicks clear mBOOKSBeen before asking and scroll loads need the
        // earlier pages kept.
        mBOOKSBeen.addAll(mKEYLIST);
        booksClassifyAdapter.setData(mBOOKSBeen);

        // setLoadComp clears mIsLoading first, and the check below may set it back. With pages of
        // 20, 33 books (20 + 13) leave mIsLoading true, which blocks further scroll loads until
        // the next reply resets it.
        setLoadComp();

        //如果还有更多，让滚动继续； 如果没有更多，停止加载更多
        if (mBOOKSBeen.size() % 20 == 0) {
            mIsLoading = false;
        } else {
            mIsLoading = true;
        }

    }

    @Override
    public void setLoadComp() {
        // The presenter also calls this on errors and non-200 replies, so after a failed page a
        // scroll to the bottom can retry.
        mIsLoading = false;
        lv_detail_classify.removeFooterView(mFootView);
    }
}
