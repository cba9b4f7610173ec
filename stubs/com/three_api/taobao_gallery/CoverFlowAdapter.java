// Replacement for the bundled cover-flow adapter (com.three_api.taobao_gallery, not served by any registry): own
// code written from the app's callers. Gives the cover flow its number of covers and each cover's bitmap.
package com.three_api.taobao_gallery;

import android.graphics.Bitmap;

public abstract class CoverFlowAdapter {

    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}
