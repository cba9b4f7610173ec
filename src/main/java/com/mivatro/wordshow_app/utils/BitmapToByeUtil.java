/*
 * Turns an image file into JPEG bytes in two passes: downsampling by a power of two while
 * decoding, then lowering JPEG quality in steps of 10.
 */
package com.mivatro.wordshow_app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 本地图片压缩成字节（上传前用，调用处再转Base64）
 */
public class BitmapToByeUtil {

    //按路径读取图片：先按尺寸采样（长边不超过800），再按质量压缩到100K以内
    public static byte[] getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: for a 3000x2000 image the long side becomes 3000, then 1500, then 750, so
        // sampleSize ends at 4 and the decode comes out near 750x500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 800) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // decodeFile returns null for a path it cannot decode, and the compress call would then
        // throw.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The loop stops at quality 10 even if the output is still over 100K, so the size limit is
        // not guaranteed.
        while (baos.size() > 100 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
