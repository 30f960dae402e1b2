/*
 * Hosts a two-tab income screen for exchanging and listing soybean records. initView styles the
 * status bar and title, then initDate builds both fragments, pairs each with a tab title, hands
 * the lists to an AtackViewPager adapter and links the tab layout to the pager. setsoybean lets
 * other code write a value into the header text view, which exists only after view binding.
 */
package com.obvelix.FuzhuReader.activity.myincome;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.frament.soybeandetails.SoybeanDetailsFrament;
import com.obvelix.FuzhuReader.frament.soybeanexchange.SoybeanExchangeFrament;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;
import com.obvelix.FuzhuReader.utils.AtackViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyincomeActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    SlidingScaleTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private SoybeanExchangeFrament exchangeFragment;
    private SoybeanDetailsFrament detailsFragment;
    /**
     * Fragments and titles are matched by index, so both lists must be appended in the same order;
     * tab 0 is exchange, tab 1 is details.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    @BindView(R.id.tv_sign_huangdou)
    TextView tv_sign_huangdou;


    @Override
    protected int getLayout() {
        return R.layout.activity_myincome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("我的收入", v -> finish());

    }


    @Override
    protected void initDate() {
        exchangeFragment = new SoybeanExchangeFrament();
        detailsFragment = new SoybeanDetailsFrament();
        mFragmentList.add(exchangeFragment);
        mFragmentList.add(detailsFragment);
        mTitles.add("黄豆兑换");
        mTitles.add("黄豆明细");
        AtackViewPager mAdapter = new AtackViewPager(getSupportFragmentManager(), mFragmentList, mTitles);
        viewpager.setAdapter(mAdapter);
        // A limit of 2 is at least the page count, so neither fragment is released when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(viewpager);
        // Index 0 opens the exchange tab first.
        viewpager.setCurrentItem(0);
    }

    /**
     * Shows the given string as-is in the header; it must be called after binding, or
     * tv_sign_huangdou is still null.
     */
    public void setsoybean(String soybean) {
        tv_sign_huangdou.setText(soybean);

    }
}
