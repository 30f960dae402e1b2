/*
 * Pages a fixed list of fragments with optional titles. The one-argument constructor leaves both
 * lists null, so getCount reports 0 and titles come from the superclass. Creating and destroying
 * items is left to FragmentPagerAdapter.
 */
package com.obvelix.FuzhuReader.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AtackViewPager extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public AtackViewPager(FragmentManager fm) {
        super(fm);
    }

    public AtackViewPager(FragmentManager fm, List<Fragment> mFragmentList, List<String> mTitles) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public int getItemPosition(Object object) {
        // Casts the object to View and reads its tag as an Integer. That tag is returned as the
        // item's position, so any object passed here must be a View tagged with an Integer, or the
        // cast throws.
        int index = (int) (((View) object).getTag());
        return index;
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No bounds check is made here; position must be below getCount.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mFragmentList != null) {
            return mFragmentList.size();
        }
        return 0;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, that list must have an entry for every fragment position, or get
        // throws.
        if (mTitles != null) {
            return mTitles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }
}
