/*
 * Builds tabs from the info type list, with one Index_Item_fragment3 created per entry when the
 * adapter is constructed. getItem returns the fragment stored at that index and gives it a new
 * bundle that carries the entry's type id as infoType. getPageTitle chooses the Chinese name when
 * isEgOrCh is true, and the English name otherwise.
 */
package com.mivatro.wordshow_app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.fragment.Index_Item_fragment3;

import java.util.ArrayList;

public class TabAdapter_for_Listview extends FragmentStatePagerAdapter{
    private  ArrayList<Fragment> mFragmentList = null;
    private Fragment fragment=null;
    private InformationType_8 informationType_8;
    private boolean isEgOrCh;

    public TabAdapter_for_Listview(FragmentManager mFragmentManager, InformationType_8 informationType_8, boolean isEgOrCh) {
        super(mFragmentManager);
        mFragmentList = new ArrayList<Fragment>();//初始数组
        this.informationType_8=informationType_8;
        this.isEgOrCh=isEgOrCh;
        for(int i=0;i<this.informationType_8.getInfoTypeVoList().size();i++){
            Index_Item_fragment3 fragment=new Index_Item_fragment3();
            mFragmentList.add(fragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the info type is null or its list is empty, the title falls back to the superclass,
        // which returns null.
        if(informationType_8!=null&& informationType_8.getInfoTypeVoList().size()>0){
            if(isEgOrCh){
                return informationType_8.getInfoTypeVoList().get(position).getName();
            }else {
                return informationType_8.getInfoTypeVoList().get(position).getEnglishName();
            }
        }
        return super.getPageTitle(position);
    }

    /**
     * The fragment's view leaves the container and super is told the page was destroyed. The
     * fragment object remains in mFragmentList for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mFragmentList.get(position).getView());
        super.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        // One page per fragment created in the constructor, so the tab count matches the info type
        // list.
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // An index outside the list returns the first fragment instead.
        if(position<mFragmentList.size()){
            fragment=mFragmentList.get(position);
        }else{
            fragment=mFragmentList.get(0);
        }
        Bundle bundle=new Bundle();
        // A new bundle is set on every call, replacing the fragment's previous arguments with this
        // position's type id.
        bundle.putString("infoType",informationType_8.getInfoTypeVoList().get(position).getTypeId());
        fragment.setArguments(bundle);//------分页布局。。。
        return fragment;
    }
}
