/*
 * Makes a single-line text view whose overflowing text scrolls as an endless marquee without
 * needing real focus.
 */
package com.mivatro.wordshow_app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏的标题：单行，太长时跑马灯滚动显示（不用获得焦点也会滚动）。
 */
public class mTextView extends TextView {

    public mTextView(Context context) {
        super(context);
        init();
    }

    public mTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public mTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    // 跑马灯只在有焦点时滚动，所以一直当作有焦点
    @Override
    public boolean isFocused() {
        return true;
    }
}
