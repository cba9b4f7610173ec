/*
 * Builds the product grid for one small type from ProductBySmallType_15.getProInfoVoList(), one
 * square picture per product. The constructor prepares a BitmapUtils loader, the first value of
 * GetWindowsWidthAndHeight and the Url application object used as the picture URL prefix. getView
 * first looks for the photo in the loader's disk cache and decodes it synchronously. If no cached
 * file exists, it falls back to asynchronous display. A click on the picture starts
 * activity_pro_detail for that product.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_pro_detail;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class gridview_adapter_for_index extends BaseAdapter {
    private ProductBySmallType_15 productBySmallType_15;
    private Context context;
    private BitmapUtils bitmapUtils;
    private Mivatro_utls mivatro_utls;
    private int mwidth;
    private Url murl;

    public gridview_adapter_for_index(ProductBySmallType_15 productBySmallType_15, Context context) {
        this.productBySmallType_15 = productBySmallType_15;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
        mivatro_utls = new Mivatro_utls();
        mwidth = mivatro_utls.GetWindowsWidthAndHeight(context)[0];
        bitmapUtils.configDefaultShowOriginal(false);
        murl = (Url) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The list is fetched from the holder object on every count; a null list throws
        // NullPointerException.
        return productBySmallType_15.getProInfoVoList().size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View MyView = convertView;
        ImageViewCache cache;
        if (MyView == null) {
            MyView = View.inflate(context, R.layout.index_gridview_item, null);
            cache = new ImageViewCache();
            cache.iv = (ImageView) MyView.findViewById(R.id.lv_item_pic);
            // Each cell is mwidth / 4 on both sides, for example 1080 / 4 = 270 px; set only at
            // inflation.
            cache.iv.setLayoutParams(new AbsListView.LayoutParams(mwidth / 4, mwidth / 4));
            cache.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            MyView.setTag(cache);
        } else {
            cache = (ImageViewCache) MyView.getTag();
        }
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_pro_img);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_pro_img);
        // A null file means the photo is not in the disk cache yet, so the loader fetches and
        // caches it asynchronously.
        if (bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + productBySmallType_15.getProInfoVoList().get(position).getPhoto()) == null) {
            bitmapUtils.display(cache.iv, murl.getPICBASEURL() + productBySmallType_15.getProInfoVoList().get(position).getPhoto());
        } else {
            Bitmap tempBitmap = null;
            try {
                // Decoding a full-size file can exhaust memory; the error is caught so the list
                // keeps scrolling.
                tempBitmap = BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + productBySmallType_15.getProInfoVoList().get(position).getPhoto()).getPath());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // The toast shows a short message with the error appended.
                Toast.makeText(context, "切换太快了" + e, Toast.LENGTH_SHORT).show();
            }
            // After an OutOfMemoryError tempBitmap is still null, so the cell is cleared instead
            // of showing a stale picture from its earlier position.
            cache.iv.setImageBitmap(tempBitmap);
        }
        // A new listener is attached on every bind, replacing the old one, so a recycled cell
        // opens the product at its current position, captured through the final parameter.
        cache.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(context, activity_pro_detail.class);
                // The detail screen gets the product id under the key productId.
                detail.putExtra("productId", productBySmallType_15.getProInfoVoList().get(position).getProId());
                context.startActivity(detail);
            }
        });
        return MyView;
    }

    private class ImageViewCache {
        private ImageView iv;
    }
}
