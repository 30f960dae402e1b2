/*
 * Shows the membership log as a paged list that grows only by load-more at the bottom. initDate
 * wires the presenter, an adapter over mList, a fixed footer and the refresh layout, then asks for
 * the first page. pn is an offset equal to the number of rows already shown, not a page number.
 * refresh merges each page into mList and uses a 30-row page test to decide whether more can be
 * loaded.
 */
package com.obvelix.FuzhuReader.activity.member.memberdetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.MemberDetailsAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.MemberLogBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MemberDetailActivity extends BaseActivity implements MemberDetailModel.View {

    /**
     * Both views are assigned by MemberDetailActivity_ViewBinding before initDate uses them.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rv_member_detail_list)
    RecyclerView rv_member_detail_list;

    private MemberDetailsAdapter mAdapter;
    private List<MemberLogBean.DATABean.LOGLISTBEAN> mList;

    /**
     * Row offset sent to the server; 0 means the first page and makes refresh replace mList
     * instead of appending.
     */
    private int pn = 0;

    MemberDetailPresenter mPresenter;

    View foot;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("明细记录", v -> finish());
    }

    @Override
    protected void initDate() {

        // The activity is both the view and the activity argument, so the presenter calls back
        // into refresh and setFinishRefresh here.
        mPresenter = new MemberDetailPresenter(new WeakReference<MemberDetailModel.View>(this).get(), this);

        mList = new ArrayList<>();
        mAdapter = new MemberDetailsAdapter(R.layout.item_member_details, mList);

        // The footer is added once and only shown or hidden in refresh afterwards.
        foot = UIUtils.inflate(R.layout.foot_member_details);
        mAdapter.addFooterView(foot);

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        rv_member_detail_list.setLayoutManager(gridLayoutManager);
        rv_member_detail_list.setAdapter(mAdapter);

        // Pull-down refresh is off, while load-more works even when the list does not fill the
        // screen.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext)).setRefreshFooter(new ClassicsFooter(mContext)).setEnableLoadmoreWhenContentNotFull(true).setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // the next page starts after the rows shown, so a failed page is asked again
                pn = mList.size();
                mPresenter.memberLog("" + pn);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting pn to 0 makes the next refresh call clear mList before adding the
                // page.
                pn = 0;
                mPresenter.memberLog("" + pn);
            }
        });

        // First load, with pn still 0.
        mPresenter.memberLog("" + pn);
    }

    /**
     * Called by the presenter after an error or a non-200 reply; true keeps load-more on so the
     * user can try again.
     */
    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void refresh(MemberLogBean mBean) {

        if (pn == 0) {
            mList.clear();
        }
        mList.addAll(mBean.getDATA().getLOGLIST());

        // More pages are assumed only when the page was non-empty and the total is a multiple of
        // 30. Example: 30 rows then 12 rows gives 42, so the footer shows and load-more stops.
        // With exactly 30 rows in all, the next page comes back empty and ends the list.
        if (!mBean.getDATA().getLOGLIST().isEmpty() && mList.size() % 30 == 0) {
            foot.setVisibility(View.GONE);
            setFinishRefresh(refresh_layout, true);
        } else {
            foot.setVisibility(View.VISIBLE);
            setFinishRefresh(refresh_layout, false);
        }

        mAdapter.notifyDataSetChanged();
    }
}
