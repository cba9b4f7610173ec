/*
 * Backs a fragment pager with one Fragment_index_10_19 per information type. All fragments are
 * created in the constructor and reused for the adapter's lifetime. Each time a page is requested,
 * getItem gives that page's fragment fresh arguments holding the type's name and type id. Page
 * titles use the type's name when isEgOrCh is true and its English name when it is false.
 */
package com.mivatro.wordshow_app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.fragment.Fragment_index_10_19;

import java.util.ArrayList;

public class ListView_adapter_10_19 extends FragmentStatePagerAdapter {


    /**
     * Filled once in the constructor; its size fixes the page count.
     */
    private ArrayList<Fragment> mFragmentList = null;
    /**
     * Holds the fragment last returned by getItem.
     */
    private Fragment fragment = null;
    private InformationType_8 informationType_8;
    private boolean isEgOrCh;

    public ListView_adapter_10_19(FragmentManager mFragmentManager, InformationType_8 informationType, boolean isEgOrCh) {
        super(mFragmentManager);
        mFragmentList = new ArrayList<Fragment>();
        this.informationType_8 = informationType;
        this.isEgOrCh = isEgOrCh;
        // One fragment per type present at construction; types added to that list later do not add
        // pages.
        for (int i = 0; i < informationType.getInfoTypeVoList().size(); i++) {
            Fragment_index_10_19 fragment = new Fragment_index_10_19();
            mFragmentList.add(fragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // With no types, the title falls back to the base adapter's default.
        if (informationType_8 != null && informationType_8.getInfoTypeVoList().size() > 0) {
            return isEgOrCh ? informationType_8.getInfoTypeVoList().get(position).getName() : informationType_8.getInfoTypeVoList().get(position).getEnglishName();
        }

        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base adapter removes the fragment; the fragment instance stays in mFragmentList
        // and is reused by getItem.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions beyond the fragment list fall back to the first fragment.
        if (position < mFragmentList.size()) {
            fragment = mFragmentList.get(position);
        } else {
            fragment = mFragmentList.get(0);
        }
        //传参
        Bundle bundle = new Bundle();
        bundle.putString("title", informationType_8.getInfoTypeVoList().get(position).getName());
        bundle.putString("infoType", informationType_8.getInfoTypeVoList().get(position).getTypeId());
        fragment.setArguments(bundle);
        return fragment;

    }
}
