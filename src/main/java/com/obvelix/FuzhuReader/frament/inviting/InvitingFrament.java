/*
 * Lists the friends the user has invited, paging them into a single-column RecyclerView inside a
 * SmartRefreshLayout that only loads more, because pull-to-refresh is turned off. initData builds
 * the adapter over mList, creates the presenter and sends the first request with pn 0. The
 * presenter answers through refresh() when a page arrives, or through setFinishRefresh() when none
 * does. The adapter and refresh() share mList, so the list is changed in place and the adapter is
 * then notified. pn holds the offset of the request in flight and decides whether a reply replaces
 * the list or extends it.
 */
package com.obvelix.FuzhuReader.frament.inviting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.InvitingAdapter;
import com.obvelix.FuzhuReader.bean.InviteListBean;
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

public class InvitingFrament extends BaseFragment implements InvitingModel.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_friend_list)
    RecyclerView rv_friend_list;
    @BindView(R.id.friend_login)
    ImageView friend_login;
    @BindView(R.id.ll_friend_available)
    LinearLayout ll_friend_available;
    private Unbinder unbinder;

    /**
     * Backing list owned by mAdapter; it is only cleared and appended to, never replaced, so the
     * adapter always sees the current entries.
     */
    private List<InviteListBean.DATABean.INVITELISTBEAN> mList;
    private int pn = 0;

    InvitingAdapter mAdapter;
    InvitingPresenter mPresenter;
    TextView foot_friend;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_friends);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        mList = new ArrayList<>();
                mAdapter = new InvitingAdapter(R.layout.item_inviting,mList);

        WeakReference<InvitingFrament> rf = new WeakReference<>(this);
        mPresenter = new InvitingPresenter(rf.get(),getActivity());

        GridLayoutManager gl =new GridLayoutManager(getActivity(),1,GridLayoutManager.VERTICAL,false);
        rv_friend_list.setLayoutManager(gl);
        rv_friend_list.setAdapter(mAdapter);

        View foot_view = UIUtils.inflate(R.layout.foot_friend);
        foot_friend = (TextView) foot_view.findViewById(R.id.foot_friend);
        // The footer sits after the last item; refresh() shows its text only when the last page
        // came back short.
        mAdapter.addFooterView(foot_view);

        // Refresh is off, so a pull never reaches onRefresh below, while loading more works even
        // when the list is shorter than the screen.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity())).setRefreshFooter(new ClassicsFooter(getActivity())).setEnableLoadmoreWhenContentNotFull(true);
        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page starts after the entries shown, 30 a page as refresh() checks, so a
                // failed page is asked again.
                pn = mList.size();
                mPresenter.inviteList(pn+"");

            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pn = 0;
                mPresenter.inviteList(pn+"");
            }
        });

        friend_login.setOnClickListener(v -> mPresenter.onViewClick(v));

        mPresenter.inviteList(pn+"");
    }

    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void refresh(InviteListBean mData) {
        // pn is 0 only for the first load or a refresh, so the old entries are dropped; any other
        // offset appends, e.g. pn 30 adds the second page after the first 30 entries.
        if (pn == 0) {
            mList.clear();
        }
        mList.addAll(mData.getDATA().getINVITELIST());
        mAdapter.notifyDataSetChanged();

        // An empty result hides the list and shows the ll_friend_available panel instead.
        if (mList.size() != 0)
        {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_friend_available.setVisibility(View.GONE);
        }
        else
        {
            refresh_layout.setVisibility(View.GONE);
            ll_friend_available.setVisibility(View.VISIBLE);
        }
        //页面控制
        if (mData.getDATA().getINVITELIST().size() >= 30) {
            // A page of 30 or more keeps load-more on and the footer hidden; a shorter page, say
            // 12 entries, shows the footer and turns load-more off.
            foot_friend.setVisibility(View.GONE);
            setFinishRefresh(refresh_layout, true);
        }
        else
        {
            foot_friend.setVisibility(View.VISIBLE);
            setFinishRefresh(refresh_layout,false);
        }
    }
}
