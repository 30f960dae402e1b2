/*
 * Lists the friends who accepted an invitation, page by page, with load-more at the bottom and an
 * empty-state panel when there are none. initData wires the adapter, footer and refresh layout,
 * then asks the presenter for the first page. The presenter answers through refresh, or through
 * setFinishRefresh when no page arrives. The field pn holds the offset being requested and is
 * shared with refresh, which clears the list only when pn is zero. refresh casts the host to
 * FriendmanagementActivity to report the invite counts.
 */
package com.obvelix.FuzhuReader.frament.invitationsuccessful;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.friendmanagement.FriendmanagementActivity;
import com.obvelix.FuzhuReader.adapter.InvitainSuccessfulAdapter;
import com.obvelix.FuzhuReader.bean.AcceptListBean;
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

public class InvitationSuccessfulFrament extends BaseFragment implements InvitationSuccessfulModel.View {
    InvitainSuccessfulAdapter mAdapter;
    @BindView(R.id.friend_login)
    ImageView friend_login;
    @BindView(R.id.ll_friend_available)
    LinearLayout ll_friend_available;
    @BindView(R.id.rv_friend_list)
    RecyclerView rv_friend_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Not bound by ButterKnife: it is found in the footer layout inflated in initData, so it stays
     * null until initData runs.
     */
    TextView foot_friend;
    private Unbinder unbinder;
    private List<AcceptListBean.DATABean.ACCEPTLISTBEAN> mList;
    /**
     * Offset sent to the presenter. 0 asks for the first page and makes refresh replace the list
     * instead of appending to it.
     */
    private int pn = 0;
    InvitationSuccessfulPresenter mPresenter;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_friends);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        mAdapter = new InvitainSuccessfulAdapter(R.layout.item_invitaionsuccessful, mList);
        WeakReference<InvitationSuccessfulFrament> mRef = new WeakReference<>(this);
        mPresenter = new InvitationSuccessfulPresenter(mRef.get(), getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rv_friend_list.setLayoutManager(gridLayoutManager);
        rv_friend_list.setAdapter(mAdapter);
        View view = UIUtils.inflate(R.layout.foot_friend);
        foot_friend = view.findViewById(R.id.foot_friend);
        mAdapter.addFooterView(view);
        // Pull-down refresh is off, so pages come only from the first call below and from
        // load-more.
        refresh_layout.setEnableRefresh(false);
        // Load-more is allowed even when the list does not fill the screen, so a short first page
        // can still ask for more.
        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity())).setRefreshFooter(new ClassicsFooter(getActivity())).setEnableLoadmoreWhenContentNotFull(true).setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pages hold 30 entries; the next one starts after those shown, so a failed page is
                // asked again
                pn = mList.size();
                mPresenter.inviteList(pn + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pn = 0;
                mPresenter.inviteList(pn + "");
            }
        });
        friend_login.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        mPresenter.inviteList(pn + "");
    }

    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        // Hands this fragment's refresh layout and the flag to the base class helper.
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void refresh(AcceptListBean invitation) {
        // Example: with 30 rows shown, load-more sets pn to 30 and the new page is appended. If
        // the list was empty, pn is 0 again and the list is cleared first.
        if (pn==0){
            mList.clear();
        }
        mList.addAll(invitation.getDATA().getACCEPTLIST());
        mAdapter.notifyDataSetChanged();
        // Visibility follows the whole list, not just the page received, so an empty later page
        // leaves the earlier rows on screen.
        if (mList.size() == 0) {
            refresh_layout.setVisibility(View.GONE);
            ll_friend_available.setVisibility(View.VISIBLE);
        } else {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_friend_available.setVisibility(View.GONE);
        }
        // A full page of 30 counts as "more may follow", which hides the end footer. A short or
        // empty page shows it. The flag passed to setFinishRefresh follows the same test.
        if (invitation.getDATA().getACCEPTLIST().size() >= 30) {
            foot_friend.setVisibility(View.GONE);
            setFinishRefresh(refresh_layout, true);
        } else {
            foot_friend.setVisibility(View.VISIBLE);
            setFinishRefresh(refresh_layout, false);
        }
        // When the activity is null, for example after the fragment is detached, the count update
        // is skipped.
        FriendmanagementActivity activity = (FriendmanagementActivity) getActivity();
        if (activity != null) {
            activity.setFriend(invitation.getDATA().getINVITENUM(), invitation.getDATA().getMEMBERDAYNUM());
        }
    }
}
