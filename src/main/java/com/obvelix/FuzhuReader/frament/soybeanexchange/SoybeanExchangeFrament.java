/*
 * Lists soybean exchange options and lets the user pick one to exchange. initData wires a
 * single-choice list, the exchange button and a header that opens a page through the presenter,
 * then calls changeTask. The presenter answers with refresh, which rebuilds the list with nothing
 * selected. check copies the selected row into TASKTYPE and BALANCENUM for hdChange and decides
 * whether the button can be clicked.
 */
package com.obvelix.FuzhuReader.frament.soybeanexchange;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.myincome.MyincomeActivity;
import com.obvelix.FuzhuReader.adapter.SoybeanExchangeAdapter;
import com.obvelix.FuzhuReader.bean.ChangeTaskBean;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoybeanExchangeFrament extends BaseFragment implements SoybeanExchangeModel.View {
    private Unbinder unbinder;
    private SoybeanExchangeAdapter mAdapter;
    private List<ChangeTaskBean.DATABean.TASKLISTBEAN> mList;
    private SoybeanExchangePresenter mPresenter;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.rv_exchange_list)
    RecyclerView rv_exchange_list;
    private RelativeLayout head_soybean_exchange;
    /**
     * Both stay "0" until an item is selected, and keep the last selection's values after it is
     * cleared; hdChange receives whatever is stored here.
     */
    private String TASKTYPE = "0";
    private String BALANCENUM = "0";

    @Override
    public View initViews() {
        View layout = UIUtils.inflate(R.layout.frament_soybean_exchange);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        WeakReference<SoybeanExchangeFrament> mRef = new WeakReference<>(this);
        mPresenter = new SoybeanExchangePresenter(mRef.get(), getActivity());
        mAdapter = new SoybeanExchangeAdapter(R.layout.item_soybean_exchange, mList);
        View headView = UIUtils.inflate(R.layout.head_soybean_exchange);
        head_soybean_exchange = headView.findViewById(R.id.head_soybean_exchange);
        mAdapter.addHeaderView(headView);
        View footView = UIUtils.inflate(R.layout.foot_soybean_exchange);
        mAdapter.addFooterView(footView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        rv_exchange_list.setLayoutManager(manager);
        rv_exchange_list.setAdapter(mAdapter);

        // 单选：再次点击已选项则取消选择
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: with rows A, B and C and B checked, tapping B unchecks it and disables the
            // button. Tapping C instead clears every flag, checks C and enables the button with
            // C's values.
            if (mList.get(position).getCheck() == 1) {
                mList.get(position).setCheck(0);
                check(position);
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(0);
                }
                mList.get(position).setCheck(1);
                check(position);
            }
        });
        mPresenter.changeTask();

        tv_exchange.setOnClickListener(view -> {
            mPresenter.hdChange(BALANCENUM, TASKTYPE);
        });
        head_soybean_exchange.setOnClickListener(view -> mPresenter.onViewClick(view));
        // setOnClickListener above makes the view clickable again, which undoes the presenter's
        // setClickable(false) in changeTask, so the button must be disabled here, after it.
        setClickable(false);
    }

    @Override
    public void refresh(ChangeTaskBean bean) {
        // Only a MyincomeActivity host gets the new balance. The cast throws for any other host,
        // and a detached fragment gets null and is skipped.
        MyincomeActivity activity = (MyincomeActivity) getActivity();
        if (activity != null) {
            activity.setsoybean(bean.getDATA().getRESTHUANGDOU());
        }
        // Rows are copied with check 0, so any previous selection is dropped; the button's
        // clickability stays as the presenter last set it.
        mList.clear();
        for (int i = 0; i < bean.getDATA().getTASKLIST().size(); i++) {
            mList.add(new ChangeTaskBean.DATABean.TASKLISTBEAN(bean.getDATA().getTASKLIST().get(i).getBALANCENUM(),
                    bean.getDATA().getTASKLIST().get(i).getREMARK(),
                    bean.getDATA().getTASKLIST().get(i).getTASKTYPE(), 0));
        }
        tv_exchange.setBackgroundResource(R.drawable.gradients_exchange_no);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void check(int position) {
        if (mList.get(position).getCheck() == 1) {
            setClickable(true);
            TASKTYPE = mList.get(position).getTASKTYPE();
            BALANCENUM = mList.get(position).getBALANCENUM();
            tv_exchange.setBackgroundResource(R.drawable.gradients_exchange_yes);
        } else {
            setClickable(false);
            tv_exchange.setBackgroundResource(R.drawable.gradients_exchange_no);
        }
        // Every row is redrawn, so the previously checked row also shows as unchecked.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClickable(boolean isClick) {
        tv_exchange.setClickable(isClick);
    }
}
