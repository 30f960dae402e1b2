/*
 * Shows a list of countries with their dial codes in a RecyclerView inside a pull-to-refresh
 * layout, next to a ListView of letters for jumping through that list. The activity is the View
 * side of a contract with ChangeCountryPresenter. It asks the presenter to load data on start and
 * on every pull, and the presenter sends back the entries through setBean and the spinner state
 * through setRefreshing. A row tap goes to the presenter, which may return the chosen codes to the
 * caller and close the screen. A letter tap scrolls the list and shows that letter in an overlay,
 * which the presenter's timer later hides.
 */
package com.obvelix.FuzhuReader.activity.login.changecountry;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.ChangeCountryAdapter;
import com.obvelix.FuzhuReader.adapter.CountryListAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.ChangeCountryBean;
import com.obvelix.FuzhuReader.view.ViewPagerList.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChangeCountryActivity extends BaseActivity implements ChangeCountryModel.View {

    @BindView(R.id.swipe_refresh)
    RefreshLayout swipe_refresh;
    @BindView(R.id.lv_country)
    RecyclerView lvCountry;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    private Intent mIntent;
    private LinearLayoutManager layoutManager;
    /**
     * Letters compared against each entry's CNAME; the tapped row's position picks the letter, so
     * position 2 means "C".
     */
    private String[] mStrings = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private String DCODE;
    private ChangeCountryPresenter mPresenter;
    private ChangeCountryAdapter mAdapter;
    /**
     * Backing list shared with the adapter; setBean refills it in place so the adapter keeps the
     * same reference.
     */
    private ArrayList<ChangeCountryBean.DATABean> mBeans;
    private String CCODE;

    @Override
    protected int getLayout() {
        return R.layout.change_country_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("选择地区", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.removeCallbacks();
                finish();
            }
        });
        mPresenter = new ChangeCountryPresenter(new WeakReference<ChangeCountryModel.View>(this).get(), this);
        mIntent = getIntent();
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference; this value is handed to the adapter.
        DCODE = mIntent.getStringExtra("DCODE") + "";
        mBeans = new ArrayList<>();
    }

    @Override
    protected void initDate() {

        // The adapter is created before the load starts so that setBean always has an adapter to
        // notify.
        mAdapter = new ChangeCountryAdapter(this, mBeans, DCODE);
        mPresenter.getDailCode();
        layoutManager = new LinearLayoutManager(this);
        lvCountry.setLayoutManager(layoutManager);
        lvCountry.setAdapter(mAdapter);
        lvCountry.setItemAnimator(new DefaultItemAnimator());
        swipe_refresh.setColorSchemeResources(R.color.colorAccent);
        lv_list.setAdapter(new CountryListAdapter());
        swipe_refresh.setOnRefreshListener(() -> mPresenter.getDailCode());
        mAdapter.setOnItemClickListener((v, position) -> {
            // The view type is passed along because the presenter only acts on rows of type 2.
            mPresenter.onItemClick(R.id.lv_country, position, this, mAdapter.getItemViewType(position));
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scans every entry and scrolls the list so each one whose CNAME equals the tapped
                // letter sits at the top; if several match, the last one wins, and if none matches
                // nothing happens.
                for (int i = 0; i < mBeans.size(); i++) {
                    if (mBeans.get(i).getCNAME().equals(mStrings[position])) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            layoutManager.setStackFromEnd(true);
                            tv_bg.setText(mStrings[position]);
                            tv_bg.setVisibility(View.VISIBLE);
                            // Starts the presenter's timer, which later calls setVisibility to
                            // hide the overlay again.
                            mPresenter.postDelayed(500);

                    }
                }
            }
        });
        swipe_refresh.setOnRefreshListener(() -> mPresenter.getDailCode());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the pending overlay timer before finishing, and super still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.removeCallbacks();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipe_refresh.setRefreshing(isRefreshing);
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBean(List<ChangeCountryBean.DATABean> dataBeans) {
        mBeans.clear();
        mBeans.addAll(dataBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVisibility() {
        tv_bg.setVisibility(View.GONE);
    }
}
