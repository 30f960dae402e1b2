/*
 * Shows a paged list of soybean balance records. initData builds the presenter, adapter and list,
 * then asks for offset 0; the presenter answers with refresh for each page, or with
 * setFinishRefresh when no page arrives. mList is the same object the adapter shows, so it is
 * changed in place and the adapter is told afterwards. pn holds the offset of the latest request,
 * so refresh knows whether to replace or append.
 */
package com.obvelix.FuzhuReader.frament.soybeandetails;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.SoybeanDetailsAdapter;
import com.obvelix.FuzhuReader.bean.HdBalanceBean;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoybeanDetailsFrament extends BaseFragment implements SoybeanDetailsModel.View {
    private Unbinder unbinder;
    private SoybeanDetailsAdapter mAdapter;
    private List<HdBalanceBean.DATABean.BALANCELISTBEAN> mList;
    private SoybeanDetailsPresenter mPresenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_soybeandetails_list)
    RecyclerView rv_soybeandetails_list;
    /**
     * refresh reads this to choose between replacing and appending, so it must be set before each
     * request.
     */
    private int pn = 0;//分页偏移量

    @Override
    public View initViews() {
        View layout = UIUtils.inflate(R.layout.frament_soybean_details);
        // initData reads the bound fields, so it relies on this bind having run first.
        unbinder = ButterKnife.bind(this,layout);
        return layout;
    }

    @Override
    public void initData() {
        WeakReference<SoybeanDetailsFrament> mRef = new WeakReference<>(this);
        mPresenter = new SoybeanDetailsPresenter(mRef.get(),getActivity());
        mList = new ArrayList<>();
        // The adapter holds this same list object, so rows must be added to or removed from mList
        // rather than replacing it, or the adapter keeps showing the old list.
        mAdapter = new SoybeanDetailsAdapter(R.layout.item_soybean_details, mList);
        View footView = UIUtils.inflate(R.layout.foot_soybean_details);
        mAdapter.addFooterView(footView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        rv_soybeandetails_list.setLayoutManager(manager);
        rv_soybeandetails_list.setAdapter(mAdapter);
        //刷新
        refresh_layout.setEnableRefresh(false);
        // Load-more stays allowed even when the rows do not fill the screen, so a short first page
        // can still trigger onLoadmore.
        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity())).setRefreshFooter(new ClassicsFooter(getActivity())).setEnableLoadmoreWhenContentNotFull(true);
        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Offsets run 0, 30, 60 and so on, after the rows shown, and are sent as a string.
                // A failed page is asked again.
                pn = mList.size();
                mPresenter.hdBanlance(pn + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so refresh clears the old rows before adding the new
                // ones.
                pn = 0;
                mPresenter.hdBanlance(pn + "");
            }
        });
        mPresenter.hdBanlance(pn + "");
    }

    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void refresh(HdBalanceBean bean) {
        // Example: after a first page of 30 rows, load-more sets pn to 30 and this page is
        // appended, giving 60 rows; with pn 0 the list is replaced instead.
        if (pn == 0) mList.clear();
        mList.addAll(bean.getDATA().getBALANCELIST());
        // The flag depends only on whether this page came back full with 30 rows. A short or
        // empty page passes false.
        if (bean.getDATA().getBALANCELIST().size() >= 30) {
            setFinishRefresh(refresh_layout, true);
        } else {
            setFinishRefresh(refresh_layout, false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
