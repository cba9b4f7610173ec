/*
 * Lazily created singleton that records Activities in the order they are added. exit() calls
 * finish on each of them in that order and then empties the list.
 */
package com.mivatro.wordshow_app.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理所有打开过的activity，退出程序时一次关闭（Application 是 Url，这里只是单例）
 */
public class SysApplication {
    private static SysApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    private SysApplication() {
    }

    /**
     * synchronized makes sure that concurrent first calls still create only one instance.
     */
    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    //把activity加入栈管理
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //退出程序：关闭所有activity
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Clearing the list after finishing means a second exit() call finishes nothing again.
        activityList.clear();
    }
}
