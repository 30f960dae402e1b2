/*
 * Shows the group-purchase books that the presenter loads as a single-column list, and sends taps
 * back to the presenter. initData builds the list, the presenter and the adapter, wires two click
 * handlers and asks for the first load. The presenter answers through refresh, which swaps the
 * list contents and redraws. The click handlers read mList by row position, so it has to stay in
 * the same order as the rows shown.
 */
package com.obvelix.FuzhuReader.frament.groupunlocked;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.GroupNotUnlockedAdapter;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupUnlockedFrament extends BaseFragment implements GroupUnlockedModel.View {
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;
    private Unbinder unbinder;
    /**
     * Filled in place by refresh rather than replaced, so the object handed to the adapter is the
     * one that gets updated.
     */
    private List<BookListBean.DATABean.GROUPONBOOKSBean> mList;
    private GroupUnlockedPresenter mPresenter;
    private GroupNotUnlockedAdapter mAdapter;
    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_group_not_unlocked);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        WeakReference<GroupUnlockedFrament> mRef = new WeakReference<>(this);
        mPresenter = new GroupUnlockedPresenter(mRef.get(), getActivity());
        mAdapter = new GroupNotUnlockedAdapter(R.layout.item_group_two, mList);
        // One span in vertical orientation makes the grid lay out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rv_group_list.setLayoutManager(gridLayoutManager);
        rv_group_list.setAdapter(mAdapter);
        // A tap on the whole row passes the book's KEYID as text along with its MEMBERNUM. A tap
        // on a child view passes only the KEYID, to bookindex.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.startBookActivity(mList.get(position).getKEYID() + "", mList.get(position).getMEMBERNUM());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPresenter.bookindex(mList.get(position).getKEYID() + "");
        });
        mPresenter.unlocklist();
    }
    /**
     * Lets other code ask for the list again; the results arrive through refresh.
     */
    public void unlocklist(){
        mPresenter.unlocklist();
    }

    @Override
    public void refresh(BookListBean bookListBean) {
        mList.clear();
        for (int i=0;i<bookListBean.getDATA().getGROUPONBOOKS().size();i++){
            mList.add(bookListBean.getDATA().getGROUPONBOOKS().get(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
