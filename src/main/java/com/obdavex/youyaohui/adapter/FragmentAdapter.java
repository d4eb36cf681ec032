/*
 * Gives a ViewPager fragment pages and their tab titles from two parallel lists.
 */
package com.obdavex.youyaohui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obdavex.youyaohui.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with their tab titles.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> list;
    /**
     * Must have at least as many entries as list, because the count comes from list while titles
     * are read by the same index.
     */
    private List<String> titleList;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> list, List<String> titleList) {
        super(fm);
        this.list = list;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in list rather than creating a new one.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
