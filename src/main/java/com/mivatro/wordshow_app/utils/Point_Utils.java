/*
 * Attaches a numeric badge from the BadgeView library to any view.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.view.View;

import com.jauker.widget.BadgeView;

/**
 * Describe:
 * 定位
 */
public class Point_Utils {
    private Context context;
    public Point_Utils(Context context) {
        this.context = context;
    }

    /**
     * 动态定位
     *
     * @param iconView    定位对象
     * @param size        字号大小
     * @param messageStr  内容
     */
    public void initPoint(View iconView, int size, int messageStr) {
        // A new badge is built on each call and not kept, so this class cannot update or hide it
        // later.
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(iconView);
        badgeView.setTextSize(size);
        badgeView.setBadgeCount(messageStr);
    }
}
