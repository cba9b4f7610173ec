/*
 * Turns a bitmap into a Base64 JPEG string, and pulls the bitmap back out of an ImageView.
 */
package com.mivatro.wordshow_app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：转Base64上传、取控件上显示的图片
 */
public class Ly_BitMap_Utils {

    //图片转成Base64字符串（JPEG）
    public static String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80 of 100 trades detail for size. JPEG output also drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // DEFAULT breaks long output into lines, unlike the NO_WRAP used by StringToBase64.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    //取ImageView上显示的图片，没有图片时返回null
    public static Bitmap getBitmapFromView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A null drawable also fails instanceof, so a view with no image yields null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
