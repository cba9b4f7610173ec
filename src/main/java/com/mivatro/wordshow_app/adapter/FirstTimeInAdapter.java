package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 首次打开app的引导页的适配器
 */
public class FirstTimeInAdapter extends PagerAdapter {
    private Context mcontent;
    View view;
    private List<LinearLayout> data_for_Viewpager;

    public FirstTimeInAdapter( Context mContext,
                               List<LinearLayout> allLoop) {
        this.mcontent = mContext;
        data_for_Viewpager = allLoop;
    }

    @Override
    public int getCount() {
        return data_for_Viewpager.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the layout itself, so pages are matched by identity.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // 删除当前页的View
        ((ViewPager) container).removeView(view = data_for_Viewpager.get(position));
    }

    /**
     * The same LinearLayout instance from the list is both attached and returned as the page key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(view = data_for_Viewpager.get(position));
        return view;
    }


}
