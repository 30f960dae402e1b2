/*
 * Shows the featured ("jingxuan") book page: a pull-to-refresh grid whose header holds two
 * shortcut rows and a two-column ranking list. All work goes through DiscoverPresenter. initData
 * builds the views and asks for data, and the presenter calls back getelitebookData or onRackFail.
 * Those callbacks copy the results into the lists the two adapters hold and stop the refresh
 * spinner. Clicks on either list or on the shortcut rows go back to the presenter, which opens the
 * matching screen.
 */
package com.obvelix.FuzhuReader.frament.bookcity.discover;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.DiscoverAdapters;
import com.obvelix.FuzhuReader.adapter.HeadDiscoverAdapters;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements DiscoverModel.View {

    @BindView(R.id.rv_selected)
    RecyclerView rv_selected;//精选内容
    @BindView(R.id.swipe_refresh_selected)
    SwipeRefreshLayout swipe_refresh_selected;

    /**
     * These three live in the header layout, not in the fragment's own layout, so initData looks
     * them up by hand instead of binding them.
     */
    private LinearLayout ll_hot;//热搜
    private LinearLayout ll_end;//完结
    private RecyclerView rv_head;//排行榜

    private DiscoverPresenter mPresenter;
    private BitmapUtils mUtils;
    private HeadDiscoverAdapters headAdapter;
    private DiscoverAdapters mAdapter;
    /**
     * Both lists are handed to their adapters once and afterwards only cleared and refilled, so
     * the adapters keep seeing the same list objects.
     */
    private List<elitebookInfo> mDatas;
    private List<elitebookInfo> headDatas;
    private Unbinder unbinder;
    private elitebookBean mElitebookBean;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_selected);
        // initData uses rv_selected and swipe_refresh_selected, so it relies on this binding
        // having already filled them.
        unbinder = ButterKnife.bind(this, view);
        view.setTag(0);
        return view;
    }

    @Override
    public void initData() {
        WeakReference<DiscoverFragment> weakReference = new WeakReference<>(this);
        mPresenter = new DiscoverPresenter(weakReference.get(), getActivity());
        mUtils = new BitmapUtils(UIUtils.getContext());
        mDatas = new ArrayList<>();
        headDatas = new ArrayList<>();
        mAdapter = new DiscoverAdapters(mDatas, "jingxuan");
        headAdapter = new HeadDiscoverAdapters(headDatas);

        View headView = UIUtils.inflate(R.layout.head_frament_selected);
        ll_hot = headView.findViewById(R.id.ll_hot);
        ll_end = headView.findViewById(R.id.ll_end);
        rv_head = headView.findViewById(R.id.rv_head);

        rv_head.setLayoutManager(new GridLayoutManager(getActivity(),2, GridLayoutManager.VERTICAL,false));
        rv_head.setAdapter(headAdapter);
        // Adding headView as a header makes the shortcut rows and the ranking list scroll together
        // with the featured grid.
        mAdapter.addHeaderView(headView);

        rv_selected.setLayoutManager(new GridLayoutManager(getActivity(),12,GridLayoutManager.VERTICAL, false));
        rv_selected.setAdapter(mAdapter);
        // The first load starts right away, and a pull on the swipe layout repeats the same
        // request; the spinner is turned off only in getelitebookData or onRackFail.
        mPresenter.getelitebook("jingxuan");
        swipe_refresh_selected.setOnRefreshListener(() -> mPresenter.getelitebook("jingxuan"));
        // The second argument tells the presenter which of its two lists the position indexes: 0
        // for the header ranking list, 1 for the featured list.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.onItemClick(position, 0);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.onItemClick(position, 1);
        });
        ll_hot.setOnClickListener(view -> { mPresenter.onViewClick(view);});
        ll_end.setOnClickListener(view -> { mPresenter.onViewClick(view);});
    }

    //重新获取精选内容。
    public void elitebook() {
        mPresenter.getelitebook("jingxuan");
    }

    @Override
    public void getelitebookData(elitebookBean elitebookBean, List<elitebookInfo> elitebookInfoList, List<elitebookInfo> headelitebookInfoList) {
        this.mElitebookBean = elitebookBean;
        // A null list leaves that adapter's old contents in place and shows the server-busy toast
        // instead.
        if (headelitebookInfoList != null) {
            headDatas.clear();
            headDatas.addAll(headelitebookInfoList);
            headAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(getActivity(),UIUtils.getContext().getResources().getString(R.string.server_busy));
        }
        if (elitebookInfoList != null) {
            mDatas.clear();
            mDatas.addAll(elitebookInfoList);
            mAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(getActivity(),UIUtils.getContext().getResources().getString(R.string.server_busy));
        }
        swipe_refresh_selected.setRefreshing(false);
    }

    @Override
    public void onRackFail() {
        swipe_refresh_selected.setRefreshing(false);
    }
}
