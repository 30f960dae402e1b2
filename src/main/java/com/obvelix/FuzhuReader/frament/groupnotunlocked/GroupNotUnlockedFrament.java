/*
 * Shows the list of group books that are still locked, in one vertical column, and routes every
 * user action to GroupNotUnlockedPresenter. initViews inflates the layout and binds rv_group_list,
 * and initData relies on that, so initViews must run first. initData creates the presenter and
 * attaches the adapter to mList. It then asks the presenter for the list, and the answer returns
 * through refresh. Tapping a row opens the book. Tapping the unlock button opens DialogGroup, and
 * its callbacks call launch, call gethdUnlock, or just close the dialog.
 */
package com.obvelix.FuzhuReader.frament.groupnotunlocked;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.GroupNotUnlockedAdapter;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.dialog.DialogGroup;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupNotUnlockedFrament extends BaseFragment implements GroupNotUnlockedModel.View{
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;
    /**
     * Set by ButterKnife.bind in initViews; calling unbind on it nulls rv_group_list again.
     */
    private Unbinder unbinder;
    private GroupNotUnlockedPresenter mPresenter;
    private GroupNotUnlockedAdapter mAdapter;
    /**
     * The adapter is given this same instance, so refresh must change its contents rather than
     * assign a new list. The click handlers also read rows from it by adapter position.
     */
    private List<BookListBean.DATABean.GROUPONBOOKSBean> mList;
    /**
     * A new dialog is stored here on each unlock tap, and the listener callbacks close whichever
     * dialog this field holds at that moment.
     */
    private DialogGroup dialogGroup;
    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_group_not_unlocked);
        // Fills rv_group_list from the inflated view; initData would hit a null RecyclerView if
        // this had not run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        WeakReference w = new WeakReference<>(this);
        // w.get() returns this fragment here, so the presenter receives the fragment as its View
        // and calls refresh on it.
        mPresenter = new GroupNotUnlockedPresenter((GroupNotUnlockedModel.View) w.get(), getActivity());
        mAdapter = new GroupNotUnlockedAdapter(R.layout.item_group_two, mList);
        // Span count 1 with orientation 1 (RecyclerView.VERTICAL) and no reversal gives a single
        // vertical column of items.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, 1, false);
        rv_group_list.setLayoutManager(manager);
        rv_group_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // KEYID is turned into a String by concatenating it with an empty string, and
            // MEMBERNUM is passed along for the book screen.
            mPresenter.startBookActivity(""+mList.get(position).getKEYID(),mList.get(position).getMEMBERNUM());
        });

        // The request is sent after the adapter is attached, so refresh always has an adapter to
        // notify.
        mPresenter.booklist();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_group_unlock is handled; clicks on any other child view do nothing.
                switch (view.getId()){
                    case R.id.tv_group_unlock:
                        // The dialog receives the row's member count and an empty string as its
                        // second argument.
                        dialogGroup = new DialogGroup(getActivity(), mList.get(position).getMEMBERNUM(),"");
                        dialogGroup.show();
                        dialogGroup.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialogGroup.setSendListener(new DialogGroup.SendListener() {
                            @Override
                            public void Send() {
                                // position is captured from the click that opened the dialog, so
                                // Send starts a group for that same row's KEYID.
                                mPresenter.launch(""+mList.get(position).getKEYID());
                                dialogGroup.dismiss();
                            }

                            @Override
                            public void Integral() {
                                // Integral unlocks the same row's book through gethdUnlock; the
                                // list is reloaded only if the server reports success.
                                mPresenter.gethdUnlock(""+mList.get(position).getKEYID());
                                dialogGroup.dismiss();
                            }

                            @Override
                            public void Back() {
                                dialogGroup.dismiss();
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });
    }

 /**
  * Lets other code reload the list; it only forwards to the presenter.
  */
 public void booklist(){
     mPresenter.booklist();
 }

    @Override
    public void refresh(BookListBean bookListBean) {
        // Clearing and refilling the list keeps the instance the adapter holds. If GROUPONBOOKS is
        // empty, the screen ends up empty.
        mList.clear();
        for(int i=0;i<bookListBean.getDATA().getGROUPONBOOKS().size();i++){
            mList.add(bookListBean.getDATA().getGROUPONBOOKS().get(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
