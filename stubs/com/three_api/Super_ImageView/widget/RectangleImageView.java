// Replacement for the bundled RectangleImageView (com.three_api.Super_ImageView.widget, not served by any
// registry): own code written from the app's callers. An ImageView whose picture fills its rectangle, cropped
// at the centre unless the layout sets another scale type.
package com.three_api.Super_ImageView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RectangleImageView extends ImageView {

    public RectangleImageView(Context context) {
        this(context, null);
    }

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }
}
