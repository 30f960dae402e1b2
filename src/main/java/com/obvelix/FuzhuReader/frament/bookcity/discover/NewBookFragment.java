/*
 * Shows a two-part book grid for the "xinshushangjia" list and reloads it when the user pulls to
 * refresh. initViews inflates the layout and binds rv_selected and swipe_refresh_selected, and
 * initData depends on both of them. initData builds a DiscoverPresenter with this fragment as its
 * view, puts a two-column header grid on top of a twelve-span main grid, and requests the data.
 * The presenter answers through getelitebookData or onRackFail, and each of them stops the refresh
 * spinner. Clicks are passed back to the presenter.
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

public class NewBookFragment extends BaseFragment implements DiscoverModel.View {

    private DiscoverPresenter mPresenter;
    @BindView(R.id.rv_selected)
    RecyclerView rv_selected;
    @BindView(R.id.swipe_refresh_selected)
    SwipeRefreshLayout swipe_refresh_selected;

    private BitmapUtils mUtils;

    private DiscoverAdapters mAdapter;
    private List<elitebookInfo> mDatas;
    private elitebookBean mElitebookBean;
    private HeadDiscoverAdapters headAdapter;
    private List<elitebookInfo> headDatas;
    private LinearLayout ll_hot;

    private Unbinder unbinder;
    private LinearLayout ll_end;
    private RecyclerView rv_head;


    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_selected);
        unbinder = ButterKnife.bind(this, view);
        view.setTag(1);
        return view;
    }

    @Override
    public void initData() {
        // get() runs at once while this fragment is strongly reachable, so the presenter is handed
        // an ordinary strong reference.
        WeakReference<DiscoverModel.View> mMe = new WeakReference<DiscoverModel.View>(this);
        mPresenter = new DiscoverPresenter(mMe.get(), getActivity());

        mUtils = new BitmapUtils(UIUtils.getContext());

        // The adapters keep these exact list instances, so later updates must change them in place
        // with clear/addAll rather than assign new lists.
        mDatas = new ArrayList<>();

        headDatas = new ArrayList<>();

        mAdapter = new DiscoverAdapters(mDatas, "xinshushangjia");

        headAdapter = new HeadDiscoverAdapters(headDatas);

        // The header layout holds its own RecyclerView, which is nested as a header view so that
        // it scrolls together with the main grid.
        View view = UIUtils.inflate(R.layout.head_frament_selected);
        ll_hot = view.findViewById(R.id.ll_hot);
        ll_end = view.findViewById(R.id.ll_end);
        rv_head = view.findViewById(R.id.rv_head);
        rv_head.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rv_head.setAdapter(headAdapter);
        mAdapter.addHeaderView(view);
        rv_selected.setLayoutManager(new GridLayoutManager(getActivity(), 12, GridLayoutManager.VERTICAL, false));
        rv_selected.setAdapter(mAdapter);

        mPresenter.getelitebook("xinshushangjia");

        swipe_refresh_selected.setOnRefreshListener(() -> {
            mPresenter.getelitebook("xinshushangjia");
        });
        // The second argument tells the presenter which list index i belongs to: 1 means the main
        // grid and 0 means the header grid.
        mAdapter.setOnItemClickListener((adapter, view1, i) -> mPresenter.onItemClick(i,1));
        headAdapter.setOnItemClickListener((adapter, view12, i) -> mPresenter.onItemClick(i,0));

        ll_hot.setOnClickListener(view13 -> mPresenter.onViewClick(view13));
        ll_end.setOnClickListener(view14 -> mPresenter.onViewClick(view14));

    }

    /**
     * Requests the same list as initData and the refresh listener, but does not turn on the
     * refresh spinner.
     */
    public void elitebook(){
        mPresenter.getelitebook("xinshushangjia");
    }

    @Override
    public void getelitebookData(elitebookBean data, List<elitebookInfo> datas, List<elitebookInfo> head) {
        mElitebookBean = data;
        if (head != null) {
            headDatas.clear();
            headDatas.addAll(head);
            headAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(getActivity(), UIUtils.getContext().getResources().getString(R.string.server_busy));//服务器繁忙，请稍后再试
        }
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(getActivity(), UIUtils.getContext().getResources().getString(R.string.server_busy));//服务器繁忙，请稍后再试
        }
        // This runs on every path, so a pull-to-refresh always ends after a response.
        swipe_refresh_selected.setRefreshing(false);

    }

    @Override
    public void onRackFail() {
        swipe_refresh_selected.setRefreshing(false);
    }
}
