// Replacement for xUtils 2 BitmapDisplayConfig (not served by any registry), written from the app's callers:
// the Bitmap.Config BitmapUtils decodes with for one display call.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
    private Bitmap.Config bitmapConfig;

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }
}
