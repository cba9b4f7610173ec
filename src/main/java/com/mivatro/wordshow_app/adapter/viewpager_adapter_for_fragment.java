/*
 * Pages a fixed list of Fragments through a ViewPager. The position indexes straight into
 * fragmentList, and the count is the list's size.
 */
package com.mivatro.wordshow_app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个Fragment的分页适配器。
 */
public class viewpager_adapter_for_fragment extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public viewpager_adapter_for_fragment(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position yet, so replacing a list entry later does not change a page that already
        // exists.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
