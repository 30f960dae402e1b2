/*
 * Shows a group-buying (拼团) screen: a header that switches between a logged-out prompt and a
 * logged-in panel with three counters, above a two-column grid. The grid items can be of three
 * kinds, and their type value decides which bean is inside getData(). initData creates the
 * presenter, the adapter over mDatas, the header, and every listener, and then calls getmyhome.
 * The presenter answers with getgroupData or onRackFail, and both stop the refresh spinner. All
 * navigation, unlocking and launching is handed to GroupPresenter.
 */
package com.obvelix.FuzhuReader.frament.bookcity.groupframent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.GroupAdapters;
import com.obvelix.FuzhuReader.bean.MyhomeBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.dialog.DialogGroup;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupFrament extends BaseFragment implements GroupModel.View {
    private GroupPresenter mPresenter;
    @BindView(R.id.rv_selected)
    RecyclerView rv_selected;
    @BindView(R.id.swipe_refresh_selected)
    SwipeRefreshLayout swipe_refresh_selected;
    private Unbinder unbinder;


    private GroupAdapters mAdapter;
    private List<elitebookInfo> mDatas;

    private RelativeLayout rl_group_nologin;

    private LinearLayout ll_group_login;

    private TextView tv_group_rule;

    private LinearLayout ll_group_record;

    private TextView tv_group_record_number;

    private LinearLayout ll_group_soybean;

    private TextView tv_group_soybean;

    private LinearLayout ll_group_unlock_books;

    private TextView tv_group_unlock_books;


    private DialogGroup dialogGroup;


    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_selected);
        unbinder = ButterKnife.bind(this, view);
        view.setTag(2);
        return view;
    }

    @Override
    public void initData() {
        // mDatas is created before the adapter because the adapter keeps this instance, and
        // getgroupData later refills it in place.
        mDatas = new ArrayList<>();
        WeakReference<GroupModel.View> mMe = new WeakReference<GroupModel.View>(this);
        mPresenter = new GroupPresenter(mMe.get(), getActivity());

        // The listener is registered before mAdapter exists, which works because it only fires
        // when the user pulls.
        swipe_refresh_selected.setOnRefreshListener(() -> {
            mPresenter.getmyhome();
        });
        mAdapter = new GroupAdapters(mDatas);

        // The header children are kept in fields so that getgroupData can switch panels and fill
        // in counters after each response.
        View view = UIUtils.inflate(R.layout.head_frament_group);
        tv_group_rule = view.findViewById(R.id.tv_group_rule);
        rl_group_nologin = view.findViewById(R.id.rl_group_nologin);
        ll_group_login = view.findViewById(R.id.ll_group_login);
        ll_group_record = view.findViewById(R.id.ll_group_record);
        tv_group_record_number = view.findViewById(R.id.tv_group_record_number);
        ll_group_soybean = view.findViewById(R.id.ll_group_soybean);
        tv_group_soybean = view.findViewById(R.id.tv_group_soybean);
        ll_group_unlock_books = view.findViewById(R.id.ll_group_unlock_books);
        tv_group_unlock_books = view.findViewById(R.id.tv_group_unlock_books);

        mAdapter.addHeaderView(view);

        // The presenter is given the clicked view itself for every header target, including
        // tv_group_rule below.
        rl_group_nologin.setOnClickListener(view1 -> mPresenter.onViewClick(view1));
        ll_group_record.setOnClickListener(view1 -> mPresenter.onViewClick(view1));
        ll_group_soybean.setOnClickListener(view1 -> mPresenter.onViewClick(view1));
        ll_group_unlock_books.setOnClickListener(view1 -> mPresenter.onViewClick(view1));

        rv_selected.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));

        rv_selected.setAdapter(mAdapter);

        tv_group_rule.setOnClickListener(view12 -> mPresenter.onViewClick(view12));


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type decides the payload: 0 sends the trimmed toString() of the data with
                // its type, 1 casts to GROUPONBOOKSBean and opens the book by KEYID and MEMBERNUM,
                // and 2 casts to GROUPONLISTBean and sends GROUPONID. A payload that does not
                // match its type throws ClassCastException, and any other type is ignored.
                switch (mDatas.get(position).getType()){
                    case 0:
                        mPresenter.startActivity(mDatas.get(position).getData().toString().trim(),mDatas.get(position).getType());
                        break;
                    case 1:
                        mPresenter.startBookActivity(((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getKEYID()+"",((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getMEMBERNUM());
                        break;
                    case 2:
                        mPresenter.startActivity(((MyhomeBean.DATABean.GROUPONLISTBean)mDatas.get(position).getData()).getGROUPONID()+"",mDatas.get(position).getType());
                        break;
                     default: break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_group_record_invitation:
                        // This casts to GROUPONLISTBean without checking the type, so it relies on
                        // this button being present only on type-2 items.
                        mPresenter.startActivity(((MyhomeBean.DATABean.GROUPONLISTBean)mDatas.get(position).getData()).getGROUPONID()+"",mDatas.get(position).getType());
                        break;
                    case R.id.tv_group_unlock:
                        // Unlocking applies only to type-1 book items; when ISUNLOCK is 0 a choice
                        // dialog opens, and any other value goes straight to bookindex.
                        if (mDatas.get(position).getType() == 1) {
                            if (((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getISUNLOCK()==0) {
                                // The dialog is given the item's MEMBERNUM and an empty second
                                // argument. Each button reads mDatas.get(position) again when
                                // pressed, not when the dialog opened.
                                dialogGroup = new DialogGroup(getActivity(), ((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getMEMBERNUM(),"");
                                dialogGroup.show();
                                dialogGroup.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialogGroup.setSendListener(new DialogGroup.SendListener() {
                                    @Override
                                    public void Send() {
                                        // Send calls launch, Integral calls gethdUnlock, and Back
                                        // only dismisses; all three get the same KEYID string and
                                        // each closes the dialog.
                                        mPresenter.launch(((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getKEYID()+"");
                                        dialogGroup.dismiss();
                                    }

                                    @Override
                                    public void Integral() {
                                        mPresenter.gethdUnlock(((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getKEYID()+"");
                                        dialogGroup.dismiss();
                                    }

                                    @Override
                                    public void Back() {
                                        dialogGroup.dismiss();
                                    }
                                });
                            }else {
                                mPresenter.bookindex(((MyhomeBean.DATABean.GROUPONBOOKSBean)mDatas.get(position).getData()).getKEYID()+"");
                            }
                        }
                        break;
                }
            }
        });
        // The first fetch runs last, after every listener and the header exist.
        mPresenter.getmyhome();
    }

    // 拼团
    public void getmyhome(){
        // Requests the same data as a pull-to-refresh, without turning on the spinner.
        mPresenter.getmyhome();
    }

    @Override
    public void onRackFail() {
        swipe_refresh_selected.setRefreshing(false);
    }


    @Override
    public void getgroupData(List<elitebookInfo> datas, MyhomeBean myhome) {
        // Only RETCODE 200 shows the logged-in panel; any other code shows the logged-out prompt
        // and leaves the counters as they were.
        if (myhome.getRETCODE() == 200) {
            rl_group_nologin.setVisibility(View.GONE);
            ll_group_login.setVisibility(View.VISIBLE);
            // Adding "" turns the number into text; passing an int to setText would be read as a
            // string resource id.
            tv_group_record_number.setText(myhome.getDATA().getGROUPONNUM() + "");
            tv_group_soybean.setText(myhome.getDATA().getRESTHUANGDOU() + "");
            tv_group_unlock_books.setText(myhome.getDATA().getSUCCESSNUM() + "");
        } else {
            rl_group_nologin.setVisibility(View.VISIBLE);
            ll_group_login.setVisibility(View.GONE);
        }
        // A null list keeps the old items and shows the server-busy toast, while an empty list
        // clears the grid.
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(getActivity(), UIUtils.getContext().getResources().getString(R.string.server_busy));//服务器繁忙，请稍后再试
        }
        swipe_refresh_selected.setRefreshing(false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
