/*
 * Shows an image through the given ImageLoader, skipping the call when the ImageView's tag already
 * equals the URL and tagging the view after each request.
 */
package com.mivatro.wordshow_app.utils;

import android.widget.ImageView;

import com.three_api.handle.ImageLoader;

/**
 * 图片加载工具
 */
public class ImageLoaderUtils {
    public static void loadImage(ImageLoader imageLoader, ImageView imageView, String imageUrl) {
        if (imageView.getTag() == null || !imageUrl.equals(imageView.getTag().toString())) {
            imageLoader.DisplayImage(imageUrl, imageView);
            imageView.setTag(imageUrl);
        }
    }
}
