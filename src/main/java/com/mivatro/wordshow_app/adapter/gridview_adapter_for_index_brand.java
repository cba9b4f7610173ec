/*
 * Shows a grid of brand logos from HomeBrandContent_21.getBrandInfoVoList(). Each cell's square
 * size is worked out from the first value of GetWindowsWidthAndHeight minus a fixed gap. getView
 * tries the BitmapUtils disk cache first and decodes a cached file directly. It falls back to
 * asynchronous display when no file exists or the lookup throws, and the Url application object
 * supplies the prefix for every logo path.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.HomeBrandContent_21;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.io.File;

public class gridview_adapter_for_index_brand extends BaseAdapter {
    private HomeBrandContent_21 homeBrandContent_21;
    private Context context;
    private BitmapUtils bitmapUtils;
    private Url murl;
    private Mivatro_utls mivatro_utls;

    public gridview_adapter_for_index_brand(HomeBrandContent_21 homeBrandContent_21, Context context) {
        this.homeBrandContent_21 = homeBrandContent_21;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
        murl = (Url) context.getApplicationContext();
        mivatro_utls = new Mivatro_utls();
    }

    @Override
    public int getCount() {
        // A null brand list throws NullPointerException here.
        return homeBrandContent_21.getBrandInfoVoList().size();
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
        // The width is read again on every getView call, not once in the constructor.
        int[] mpix = mivatro_utls.GetWindowsWidthAndHeight(context);
        // 70 px is taken off before dividing by four, so a width of 1080 gives (1080 - 70) / 4 =
        // 252 px per side.
        int paddingspace = 7 * 10;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.item_brand_layout, null);
            cache = new ImageViewCache();
            cache.iv = (ImageView) MyView.findViewById(R.id.lv_item_pic);
            cache.iv.setLayoutParams(new AbsListView.LayoutParams((mpix[0] - paddingspace) / 4, (mpix[0] - paddingspace) / 4));
            cache.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            MyView.setTag(cache);
        } else {
            cache = (ImageViewCache) MyView.getTag();
        }
        // Only a failure image is configured; this adapter sets no loading placeholder.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        // This runs on every bind and replaces the FIT_CENTER set at inflation, so cells always
        // show as CENTER_CROP.
        cache.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position <= homeBrandContent_21.getBrandInfoVoList().size()) {
            try {
                File imgFile = bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + homeBrandContent_21.getBrandInfoVoList().get(position).getBrandLogo());
                // getBitmapFileFromDiskCache can return null for an uncached logo; exists() then
                // throws NullPointerException, and the catch below loads the logo from the
                // network.
                if (imgFile.exists()) {
                    cache.iv.setImageBitmap(BitmapFactory.decodeFile(imgFile.getPath()));
                } else {
                    bitmapUtils.display(cache.iv, murl.getPICBASEURL() + homeBrandContent_21.getBrandInfoVoList().get(position).getBrandLogo());
                }
            } catch (Exception e) {
                // not in the disk cache (or unreadable): load it from the network instead
                e.printStackTrace();
                bitmapUtils.display(cache.iv, murl.getPICBASEURL() + homeBrandContent_21.getBrandInfoVoList().get(position).getBrandLogo());
            }
        }

        return MyView;
    }

    private class ImageViewCache {
        private ImageView iv;
    }
}
