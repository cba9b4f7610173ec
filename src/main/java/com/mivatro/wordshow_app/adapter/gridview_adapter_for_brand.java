/*
 * Shows brand logos from a list of BrandInfoVoListEntity as square grid cells. The constructor
 * builds one xUtils BitmapUtils loader, reads the first value of GetWindowsWidthAndHeight once
 * into mwidth, and takes the Url application object whose getPICBASEURL is put in front of every
 * logo path. Each getView call reuses a recycled cell through its tag holder. It then decodes the
 * logo straight from the loader's disk cache when a cached file exists, and otherwise hands the
 * full URL to BitmapUtils.display.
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
import com.mivatro.wordshow_app.entity.RecommandBrandList_25_26;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.List;

public class gridview_adapter_for_brand extends BaseAdapter {
    private List<RecommandBrandList_25_26.BrandInfoVoListEntity> List;
    private Context context;
    private BitmapUtils bitmapUtils;
    private Mivatro_utls mivatro_utls;
    private int mwidth;
    private Url murl;
    public gridview_adapter_for_brand(List<RecommandBrandList_25_26.BrandInfoVoListEntity> List, Context context) {
        this.List = List;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
        mivatro_utls = new Mivatro_utls();
        mwidth = mivatro_utls.GetWindowsWidthAndHeight(context)[0];
        bitmapUtils.configDefaultShowOriginal(false);
        // The cast needs the application object to be a Url subclass, or construction throws
        // ClassCastException.
        murl = (Url) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads entries straight from the list by
        // position instead.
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
            // The side length is (mwidth - 190) / 5, so a width of 1080 gives 890 / 5 = 178 px; it
            // is set only when the cell is first inflated, and recycled cells keep it.
            cache.iv.setLayoutParams(new AbsListView.LayoutParams((mwidth - 19 * 10) / 5, (mwidth - 19 * 10) / 5));
            MyView.setTag(cache);
        } else {
            cache = (ImageViewCache) MyView.getTag();
        }
        // These placeholders are set again on each call on the shared loader and apply to the
        // display calls that follow.
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        // The disk cache is looked up twice with the same key: once here to test for a file, and
        // once more to read its path.
        if (bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + List.get(position).getBrandLogo()) != null) {
            cache.iv.setImageBitmap(BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + List.get(position).getBrandLogo()).getPath()));
        } else {
            // On a cache miss, display loads the image asynchronously and shows the placeholder
            // until it arrives.
            bitmapUtils.display(cache.iv, murl.getPICBASEURL() + List.get(position).getBrandLogo());
        }
        return MyView;
    }

    private class ImageViewCache {
        private ImageView iv;
    }
}
