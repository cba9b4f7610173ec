// Replacement for the bundled local-image loader ImageDownLoader (com.three_api.imagecheck, not served by any
// registry): own code written from the app's callers. Shows a default picture, then the local file once decoded.
package com.three_api.imagecheck;

import android.content.Context;
import android.widget.ImageView;

import com.three_api.handle.ImageLoader;

public class ImageDownLoader {

    public static void showLocationImage(String path, Context context, ImageView imageView, int defaultResId) {
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        new ImageLoader(context).DisplayImage(path, imageView);
    }
}
