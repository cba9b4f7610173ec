// Replacement for xUtils 2 BitmapLoadCallBack (not served by any registry), written from the app's callers:
// told on the main thread when BitmapUtils.display has set the loaded bitmap or the failed image.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BitmapLoadCallBack<T extends View> {
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);

    public abstract void onLoadFailed(T container, String uri, Drawable failedDrawable);
}
