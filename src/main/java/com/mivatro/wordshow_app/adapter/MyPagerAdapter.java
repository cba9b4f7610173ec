/*
 * Builds a fragment pager whose tabs follow the entries of an infotype object: the constructor
 * creates one empty Fragment per entry, getPageTitle reads each entry's name, and getCount returns
 * the entry count.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivatro.wordshow_app.entity.infotype;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
	private infotype minfotype;
	private Context context;
	private List<Fragment> index_item_fragments;
	public MyPagerAdapter(FragmentManager fm,infotype infoTypes,Context context) {
		super(fm);
		minfotype = infoTypes;
		this.context = context;
		index_item_fragments = new ArrayList<Fragment>();
		// Fragments are created once here, so the entry list must keep its size afterwards for
		// getCount and getItem to stay in step.
		for(int i=0;i<minfotype.getInfoTypeVoList().size();i++){

			Fragment Fragment_Item = new Fragment();
			index_item_fragments.add(Fragment_Item);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to the base adapter, which reports positions as unchanged, so
		// notifyDataSetChanged does not replace existing pages.
		return super.getItemPosition(object);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return ((infotype.InfoTypeVoListEntity) minfotype.getInfoTypeVoList().get(position)).getName();
	}
	@Override
	public int getCount() {
		return minfotype.getInfoTypeVoList().size();
	}

	@Override
	public Fragment getItem(int position) {
		return index_item_fragments.get(position);
	}
}
