/*
 * Displays network images in ImageView objects through xUtils BitmapUtils, using one drawable as
 * both loading and load-failed placeholder: the app's loading image, or one passed in. Both
 * loadImage methods tag each ImageView with the URL it was last asked to show and skip the request
 * when the same URL comes again, which avoids reloading views reused in a list.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.mivatro.wordshow_app.R;

/**
 * 图片加载工具类
 */
public class ImageLoadUtil {
    private Context context;
    private BitmapUtils bitmapUtils;

    public ImageLoadUtil(Context context) {
        this.context = context;
        bitmapUtils = new BitmapUtils(this.context);
        Drawable drawable=context.getResources().getDrawable(R.mipmap.loading);
        bitmapUtils.configDefaultLoadingImage(drawable);
        bitmapUtils.configDefaultLoadFailedImage(drawable);
    }

    public ImageLoadUtil(Context context,Drawable drawable) {
        this.context = context;
        bitmapUtils = new BitmapUtils(this.context);
        bitmapUtils.configDefaultLoadingImage(drawable);
        bitmapUtils.configDefaultLoadFailedImage(drawable);
    }

    /**
     * 只做图片加载
     *
     * @param imageView
     * @param imageUrl
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        // Example: a view tagged "a.jpg" asked for "a.jpg" is left alone; asked for "b.jpg" it is
        // displayed and retagged. The tag is compared by toString, so a tag set elsewhere to
        // another object also takes part in the check.
        if (imageView.getTag() == null || !imageUrl.equals(imageView.getTag().toString())) {
            bitmapUtils.display(imageView, imageUrl);
            imageView.setTag(imageUrl);
        }
    }

    /**
     * 图片加载带回调刷新，适合listview中导入
     *
     * @param imageView
     * @param imageUrl
     * @param bitmapDisplayConfig
     * @param bitmapLoadCallBack
     */
    public <T extends View> void loadImage(ImageView imageView, String imageUrl, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadCallBack<T> bitmapLoadCallBack) {
        if (imageView.getTag() == null || !imageUrl.equals(imageView.getTag().toString())) {
            bitmapUtils.display(imageView, imageUrl, bitmapDisplayConfig, bitmapLoadCallBack);
            imageView.setTag(imageUrl);
        }
    }
}
