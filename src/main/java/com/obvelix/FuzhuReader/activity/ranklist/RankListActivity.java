/*
 * Shows ranking lists: the left list holds the rank categories, and the right list shows pages of
 * books for the selected category. The fields title (rank key), mInt (category index), point
 * (offset) and homeInfos (accumulated books) make up each rightcommbooks request. The presenter
 * answers through notifyLeftDataSetChanged and notifyRightDataSetChanged. A refresh or a category
 * click resets the offset and clears the list, while load-more sets the offset to the number of
 * books already shown.
 */
package com.obvelix.FuzhuReader.activity.ranklist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.RankListLeftAdapter;
import com.obvelix.FuzhuReader.adapter.RankListRightAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.RankCommbooksBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity implements RankListModel.View {
    @BindView(R.id.rv_rank_left_list)
    RecyclerView rv_rank_left_list;
    @BindView(R.id.rv_rank_right_result)
    RecyclerView rv_rank_right_result;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_collect_classify)
    LinearLayout ll_collect_classify;

    /**
     * Stored by notifyLeftDataSetChanged. Left item clicks read the rank key from it by position.
     */
    private RankCommbooksBean mRankHomeInfo;
    private RankListLeftAdapter mResultLeftAdapter;
    private RankListRightAdapter mResultRightAdapter;
    /**
     * Holds every page loaded so far for the current category. The same list instance is handed to
     * the right adapter after each change.
     */
    private ArrayList<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> homeInfos = new ArrayList<>();
    /**
     * Rank key sent in the first right-side request, before the user picks any category. Together
     * with point 0 and mInt 0, the first request asks for offset "0" at category index 0.
     */
    private String title="rdb";

    /**
     * Sent as a string offset, for example "0" for the first page and "40" after two pages of 20.
     */
    int point = 0;
    private int mInt=0;

    @Override
    protected int getLayout() {
        return R.layout.activity_ranklist;
    }

    RankListPresenter mPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("排行榜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WeakReference<RankListActivity> reference = new WeakReference<>(this);
        mPresenter = new RankListPresenter(reference.get(), this);
    }

    @Override
    protected void initDate() {
        mPresenter.leftcommbooks();
        mPresenter.rightcommbooks(title, point + "", mInt);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this))
                .setRefreshFooter(new ClassicsFooter(this))
                .setEnableLoadmoreWhenContentNotFull(true)//内容不满一页时是否可以上拉加载更多
                .setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        // the next page starts after the books shown, so a failed page is asked
                        // again
                        point = homeInfos.size();
                        mPresenter.rightcommbooks(title, point + "", mInt);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Clears the list and hands the empty list to the adapter, so old books
                        // disappear before the reload arrives.
                        point = 0;
                        homeInfos.clear();
                        mResultRightAdapter.setData(homeInfos);
                        mPresenter.rightcommbooks(title, point + "", mInt);
                    }
                });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_rank_left_list.setLayoutManager(linearLayoutManager);
        mResultLeftAdapter = new RankListLeftAdapter(this);
        rv_rank_left_list.setAdapter(mResultLeftAdapter);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_rank_right_result.setLayoutManager(rightLayoutManager);
        mResultRightAdapter = new RankListRightAdapter(this);
        rv_rank_right_result.setAdapter(mResultRightAdapter);

        //左侧排行榜列表的点击事件
        mResultLeftAdapter.setOnitemClickLintener((position) -> {
            // The rank key comes from the left data at the clicked position. The offset and index
            // are reset, so the new category starts from offset "0".
            title = mRankHomeInfo.getDATA().getTOPLIST().get(position).getRANK();
            point = 0;
            mInt = position;
            homeInfos.clear();
            mResultRightAdapter.setData(homeInfos);
            mPresenter.rightcommbooks(title, point + "", mInt);
        });

        //右侧排行榜列表的点击事件
        mResultRightAdapter.setOnitemClickLintener((position) -> mPresenter.onItemClick(R.id.rv_rank_right_result, position));
    }

    @Override
    public void notifyLeftDataSetChanged(RankCommbooksBean mRankHomeInfo) {
        this.mRankHomeInfo = mRankHomeInfo;
        mResultLeftAdapter.setData(this.mRankHomeInfo);
    }

    /**
     * 数据加载完毕
     *
     * @param booksBeans
     */
    @Override
    public void notifyRightDataSetChanged(List<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> booksBeans) {
        // The empty layout is shown only when both this page and the accumulated list are empty.
        // An empty later page, with books already shown, keeps the list and adds nothing.
        if (booksBeans.size() == 0 && homeInfos.size() == 0) {
            ll_collect_classify.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            ll_collect_classify.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            homeInfos.addAll(booksBeans);
            mResultRightAdapter.setData(homeInfos);

            //是否有更多
            boolean hasMoreData = false;
            // A page size of 20 is inferred from the total count. For example, 20 or 40 books
            // report more data, while 35 books report none.
            if (homeInfos.size() % 20 == 0) hasMoreData = true;
            setFinishRefresh(mRefreshLayout, hasMoreData);
        }
    }

    @Override
    public void setFinishRefresh(boolean isSuccess) {
        // Also redraws the right list, unlike the finish call made from notifyRightDataSetChanged.
        setFinishRefresh(mRefreshLayout, isSuccess);
        mResultRightAdapter.notifyDataSetChanged();
    }
}
