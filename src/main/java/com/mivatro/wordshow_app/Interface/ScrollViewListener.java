/*
 * Callback that receives a MyScrollView with its new and old x and y scroll positions.
 */
package com.mivatro.wordshow_app.Interface;

import com.mivatro.wordshow_app.view.MyScrollView;

public interface ScrollViewListener {
    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY);
}
