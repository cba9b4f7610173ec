/*
 * An EditText that reports taps on its right compound drawable to a listener, and handles every
 * other touch as usual.
 */
package com.mivatro.wordshow_app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 搜索框：点击右边的图标（drawableRight）时通知DrawableRightListener。
 */
public class MyEditText extends EditText {
    private DrawableRightListener drawableRightListener;

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawableRightListener(DrawableRightListener drawableRightListener) {
        this.drawableRightListener = drawableRightListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compound drawables come in the order left, top, right, bottom, so index 2 is the right
        // one.
        Drawable right = getCompoundDrawables()[2];
        // 抬起的位置落在右边图标上就算点击了图标
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && drawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // The hit zone starts at the width minus the right padding minus the icon width. A 600
            // px box with 20 px padding and a 48 px icon counts x ≥ 532. Only the release is
            // checked, so a press that starts elsewhere and lifts over the icon also counts.
            drawableRightListener.onDrawableRightClick(this);
            // Returning true consumes the event, so EditText skips its own handling of this
            // release, such as moving the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
