package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.view.View;

import com.jauker.widget.BadgeView;

/**
 * Describe:
 * 定位
 */
public class PointUtilsSecond {
    private Context context;
    private BadgeView badgeView;

    /**
     * One BadgeView per instance, reused by every initPoint call, so a later call moves and
     * rewrites the same badge rather than adding another.
     */
    public PointUtilsSecond(Context context) {
        this.context = context;
        badgeView = new BadgeView(this.context);
    }

    /**
     * 动态定位
     *
     * @param iconView    定位对象
     * @param size        字号大小
     * @param messageStr  内容
     */
    public void initPoint(View iconView, int size, int messageStr) {
        badgeView.setTargetView(iconView);
        badgeView.setTextSize(size);
        badgeView.setBadgeCount(messageStr);
    }

    /**
     * 动态定位
     *
     * @param iconView    定位对象
     * @param size        字号大小
     * @param messageStr  内容
     */
    public void initPoint(View iconView, int size, String messageStr) {
        badgeView.setTargetView(iconView);
        badgeView.setTextSize(size);
        badgeView.setText(messageStr);
    }

    /**
     * 静态定位
     *
     * @param iconView
     */
    public void initPoint(View iconView) {
        // iconView is ignored. The badge stays on the last targeted view and is hidden by setting
        // null text with hideOnNull on.
        badgeView.setHideOnNull(true);
        badgeView.setText(null);
    }
}
