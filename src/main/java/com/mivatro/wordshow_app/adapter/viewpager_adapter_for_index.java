/*
 * Shows a caller-owned list of ImageViews as ViewPager pages, using each list element itself as
 * both the page view and its key. The constructor keeps the list reference without copying it, so
 * remove() changes the caller's list too. After a removal, getItemPosition sends views no longer
 * in the list to POSITION_NONE so the pager drops them, and gives the rest their new index.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 首次打开app的引导页及各处图片轮播的适配器
 */
public class viewpager_adapter_for_index extends PagerAdapter {
    private Context mcontent;
    View view;
    private List<ImageView> data_for_Viewpager;

    public viewpager_adapter_for_index( Context mContext,
                               List<ImageView> allLoop) {
        this.mcontent = mContext;
        data_for_Viewpager = allLoop;
    }

    @Override
    public int getCount() {
        return data_for_Viewpager.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // 删除当前页的View
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * The same ImageView instance from the list is both attached and returned as the page key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(view = data_for_Viewpager.get(position));
        return view;
    }

    // 删除一页后返回 POSITION_NONE，让 ViewPager 重建页面
    @Override
    public int getItemPosition(Object object) {
        int index = data_for_Viewpager.indexOf(object);
        // For example, removing page 1 of three makes the old third view report 1, while the
        // removed view, no longer found, gets POSITION_NONE.
        return index < 0 ? POSITION_NONE : index;
    }

    // 删除第 position 页（图片浏览页的删除按钮）
    public void remove(int position) {
        data_for_Viewpager.remove(position);
        notifyDataSetChanged();
    }

}
