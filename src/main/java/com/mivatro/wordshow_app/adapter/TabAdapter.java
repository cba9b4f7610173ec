/*
 * Supplies one tab page per info type. The constructor builds one Index_Item_fragment1 for each
 * entry in the info type list, and getItem returns the stored fragment with a fresh bundle whose
 * infoType is that entry's type id. Tab titles come from the same list: the name when isEgOrCh is
 * true, and the English name otherwise.
 */
package com.mivatro.wordshow_app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivatro.wordshow_app.entity.InformationType_8;
import com.mivatro.wordshow_app.fragment.Index_Item_fragment1;

import java.util.ArrayList;

public class TabAdapter extends FragmentStatePagerAdapter{
    private  ArrayList<Fragment> mFragmentList = null;
    private Fragment fragment=null;
    private InformationType_8 informationType_8;
    private boolean isEgOrCh;

    public TabAdapter(FragmentManager mFragmentManager,InformationType_8 informationType_8,boolean isEgOrCh) {
        super(mFragmentManager);
        mFragmentList = new ArrayList<Fragment>();//初始数组
        this.informationType_8=informationType_8;
        this.isEgOrCh=isEgOrCh;
        for(int i=0;i<this.informationType_8.getInfoTypeVoList().size();i++){
            Index_Item_fragment1 fragment=new Index_Item_fragment1();
            mFragmentList.add(fragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a null or empty list the superclass title is used, which PagerAdapter returns as
        // null.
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
     * The fragment's view is removed and super releases the page. The fragment stays in the list
     * and is handed out again by getItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //从容器中移除该fragment的view
        container.removeView(mFragmentList.get(position).getView());
        super.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        // The page count is the number of fragments built, one per info type.
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Positions beyond the list fall back to the first fragment.
        if(position<mFragmentList.size()){
            fragment=mFragmentList.get(position);
        }else{
            fragment=mFragmentList.get(0);
        }
        Bundle bundle=new Bundle();
        // The bundle replaces any earlier arguments and is built again each time the pager asks
        // for this page.
        bundle.putString("infoType",informationType_8.getInfoTypeVoList().get(position).getTypeId());
        fragment.setArguments(bundle);//------分页布局。。。
        return fragment;
    }
}
