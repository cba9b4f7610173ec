/*
 * Shows a grid of local drawables from a list of resource ids, reusing cells through an
 * ImageViewCache tag and setting each id as the image's background. The BitmapUtils field is
 * created in the constructor but getView never uses it.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;

import java.util.List;

public class gridview_adapter_for_index_temp extends BaseAdapter{
    private List<Integer> imageViewList;
    private Context context;
    BitmapUtils bitmapUtils;
    public gridview_adapter_for_index_temp(List<Integer> imageViewList, Context context) {
        this.imageViewList = imageViewList;
        this.context = context;
        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null id list throws NullPointerException here.
        return imageViewList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View MyView = convertView;
        ImageViewCache cache;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.index_gridview_item, null);
            cache = new ImageViewCache();
            cache.iv = (ImageView) MyView.findViewById(R.id.lv_item_pic);
            // No layout size is set, so the cell keeps the sizes from index_gridview_item.
            MyView.setTag(cache);
        } else {
            cache = (ImageViewCache) MyView.getTag();
        }
        // The background stretches the drawable to the ImageView's bounds.
        cache.iv.setBackgroundResource(imageViewList.get(position));
        return MyView;
    }
    private class ImageViewCache {
        private ImageView iv;
    }
}
