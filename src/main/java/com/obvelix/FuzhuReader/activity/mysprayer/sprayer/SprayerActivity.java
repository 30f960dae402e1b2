/*
 * Shows the signed-in user's feedback sheets as a paged list that SprayerPresenter fills from the
 * server. Every onResume loads from offset 0, and load-more asks from an offset equal to the
 * number of sheets already held. The presenter's success callback hands each page to
 * notifyRightDataSetChanged, which replaces or appends the page and decides whether load-more
 * stays on. Taps on a row or on the problem button go to the presenter, which opens the detail or
 * new-sheet screen. The field pn is shared by the request side and the callback: its value when a
 * page arrives decides between clearing and appending.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.SprayerAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.SprayerListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SprayerActivity extends BaseActivity implements SprayerModel.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_sprayer_list)
    RecyclerView rv_sprayer_list;
    @BindView(R.id.tv_sprayer_problem)
    TextView tv_sprayer_problem;

    private SprayerPresenter mPresenter;
    /**
     * This is the same list instance the adapter draws from, so it is changed in place and not
     * reassigned after initDate.
     */
    private List<SprayerListBean.SHEETLISTBean> sheetlistBean;
    SprayerAdapter mAdapter;
    /**
     * Offset of the page last requested; 0 marks a fresh load that clears the list when its page
     * arrives.
     */
    int pn = 0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar(
                "我的反馈", v -> finish());
        // get() returns this at once, so the presenter keeps an ordinary strong reference to the
        // activity as its view.
        WeakReference<SprayerModel.View> mView = new WeakReference<>(this);
        mPresenter = new SprayerPresenter(mView.get(),this);
    }

    @Override
    protected void initDate() {
        sheetlistBean = new ArrayList<>();
        mAdapter = new SprayerAdapter(R.layout.item_sprayer, sheetlistBean);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        rv_sprayer_list.setLayoutManager(layoutManager);
        rv_sprayer_list.setAdapter(mAdapter);
        // Pull-down refresh is turned off, so only load-more is started by gesture, and fresh
        // loads come from onResume.
        refresh_layout.setEnableRefresh(false);
        ClassicsHeader header = new ClassicsHeader(this);
        ClassicsFooter footer = new ClassicsFooter(this);
        // Load-more may fire even when the rows do not fill the screen, so a short first page can
        // still trigger a further request.
        refresh_layout.setRefreshHeader(header).setRefreshFooter(footer).setEnableLoadmoreWhenContentNotFull(true).setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn=0;
                mPresenter.getSheetList(pn+"");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page of 10 starts after the sheets shown, e.g. offset 10 after the first
                // load, so a failed page is asked again.
                pn=sheetlistBean.size();
                mPresenter.getSheetList(pn+"");
            }
        });

        // The position indexes the presenter's own copy of the list, which matches this one
        // because both clear on offset 0 and append each page in the same order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(position));
        tv_sprayer_problem.setOnClickListener(v -> mPresenter.onViewClick(v));

    }

    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        // Forwards to the BaseActivity overload; the presenter calls this only from a failed
        // request, passing true so load-more can be tried again.
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void notifyRightDataSetChanged(List<SprayerListBean.SHEETLISTBean> sheetlistBean) {
        // pn is read when the page arrives, not when it was requested: a load from 0 replaces the
        // list, while a load from offset 10 appends to it.
        if (pn==0){
            this.sheetlistBean.clear();
        }
        this.sheetlistBean.addAll(sheetlistBean);
        mAdapter.notifyDataSetChanged();
        // a full page of 10 means more may follow
        if (sheetlistBean.size()==10){
            setFinishRefresh(refresh_layout,true);
        }else {
            setFinishRefresh(refresh_layout,false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to 0 first makes the arriving page replace the list, so returning from the
        // detail or new-sheet screen shows current data.
        pn=0;
        mPresenter.getSheetList(pn+"");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sprayer;
    }
}
