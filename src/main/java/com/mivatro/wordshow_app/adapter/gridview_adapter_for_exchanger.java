/*
 * Shows a grid of local drawables given as a list of resource ids, one image cell per id. getView
 * inflates the cell layout when no recycled view is passed, stores its views in an ImageViewCache
 * tag, and sets the drawable at that position as the image's background.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;

import java.util.List;

public class gridview_adapter_for_exchanger extends BaseAdapter {
    private List<Integer> imageViewList;
    private Context context;

    public gridview_adapter_for_exchanger(List<Integer> imageViewList, Context context) {
        this.imageViewList = imageViewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the id list directly; a null list throws NullPointerException here.
        return imageViewList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View MyView = convertView;
        ImageViewCache cache;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.gridview_item_for_exchanger, null);
            cache = new ImageViewCache();
            cache.iv = (ImageView) MyView.findViewById(R.id.iv_item_pic);
            cache.tv_item_changer = (TextView) MyView.findViewById(R.id.tv_item_changer);
            cache.tv_item_flowcount = (TextView) MyView.findViewById(R.id.tv_item_changer);
            MyView.setTag(cache);
        } else {
            cache = (ImageViewCache) MyView.getTag();
        }
        // Set as background rather than image source, so the drawable is stretched to the
        // ImageView's bounds.
        cache.iv.setBackgroundResource(imageViewList.get(position));
        return MyView;
    }

    /**
     * Holds the cell's views so recycled cells skip findViewById.
     */
    private class ImageViewCache {
        private ImageView iv;
        private TextView tv_item_changer, tv_item_flowcount;
    }
}
