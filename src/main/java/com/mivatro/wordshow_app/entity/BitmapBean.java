/*
 * Keeps one static Bitmap list shared across the process; clearBitmap empties it and requests
 * garbage collection.
 */
package com.mivatro.wordshow_app.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapBean {
    public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public static void addbitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    public static void clearBitmap() {
        bitmaps.clear();
        System.gc();
    }

    public static void clearSingleBitmap(int i) {
        // Removes by position; an out-of-range index throws.
        bitmaps.remove(i);
    }


}
