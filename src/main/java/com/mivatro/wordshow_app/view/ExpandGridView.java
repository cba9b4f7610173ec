/*
 * Makes a GridView report the full height of its content, so every row of an emoji page is shown.
 */
package com.mivatro.wordshow_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 表情页用的GridView：按全部内容的高度测量，一页的表情全部显示出来，自己不滚动。
 */
public class ExpandGridView extends GridView {

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST加上最大高度，让GridView把所有行都算进自己的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
