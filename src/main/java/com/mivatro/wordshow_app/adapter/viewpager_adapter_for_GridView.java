/*
 * Pages a list of GridViews through a ViewPager, with each GridView serving as both the page view
 * and its key. instantiateItem detaches a grid from any current parent before attaching it to the
 * pager. destroyItem only detaches it, so the list keeps every page for reuse.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * 每页一个GridView的分页适配器（菜单、品牌块等按页显示的格子）。
 */
public class viewpager_adapter_for_GridView extends PagerAdapter {
    private List<GridView> gridViewList;//调用方可以往里面继续加页，再notifyDataSetChanged

    public viewpager_adapter_for_GridView(List<GridView> gridViewList, Context context) {
        this.gridViewList = gridViewList;
    }

    @Override
    public int getCount() {
        return gridViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent, so
        // the detach below must run before the view is added.
        GridView gridView = gridViewList.get(position);
        // 从布局文件里取出的GridView还挂在原来的布局上，先取下来
        if (gridView.getParent() != null) {
            ((ViewGroup) gridView.getParent()).removeView(gridView);
        }
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The grid is only removed from the pager, not from gridViewList, so the same instance can
        // be attached again when the user swipes back.
        container.removeView((View) object);
    }
}
