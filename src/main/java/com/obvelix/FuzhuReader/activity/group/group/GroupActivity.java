/*
 * Shows a group-buy book library in a pager with two tabs, unlocked and not unlocked. initView
 * sets a white status bar and a title bar whose back action finishes the activity. initDate builds
 * the pages, links them to the tab strip and listens for page changes, so each tab reloads its
 * list when it is selected. Fragments that the fragment manager already holds, such as those
 * restored after a recreation, are used in place of the new ones.
 */
package com.obvelix.FuzhuReader.activity.group.group;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.frament.groupnotunlocked.GroupNotUnlockedFrament;
import com.obvelix.FuzhuReader.frament.groupunlocked.GroupUnlockedFrament;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;
import com.obvelix.FuzhuReader.utils.AtackViewPager;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {


    private GroupUnlockedFrament groupUnlockedFrament;
    private GroupNotUnlockedFrament groupNotUnlockedFrament;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @BindView(R.id.tab_layout)
    SlidingScaleTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("拼团书库", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        groupUnlockedFrament = new GroupUnlockedFrament();
        groupNotUnlockedFrament = new GroupNotUnlockedFrament();
        // Restored fragments replace the new instances, so the adapter and the reload calls below
        // act on the fragments the manager really holds.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupUnlockedFrament) {
                groupUnlockedFrament = (GroupUnlockedFrament) fragment;
            } else if (fragment instanceof GroupNotUnlockedFrament) {
                groupNotUnlockedFrament = (GroupNotUnlockedFrament) fragment;
            }
        }

        // Index 0 is the unlocked tab and index 1 the not-unlocked tab, and onPageSelected below
        // depends on this order.
        mFragmentList.add(groupUnlockedFrament);
        mFragmentList.add(groupNotUnlockedFrament);
        mTitles.add("已解锁");
        mTitles.add("未解锁");

        AtackViewPager pagerAdapter = new AtackViewPager(getSupportFragmentManager(), mFragmentList, mTitles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so the first page does not reload here.
        // Only selection is handled: page 0 calls unlocklist and page 1 calls booklist, so a tab's
        // data reloads each time it is shown.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if ( i == 0 ){
                    groupUnlockedFrament.unlocklist();
                }else if ( i == 1 ){
                    groupNotUnlockedFrament.booklist();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group;
    }
}
