/*
 * Classifies the active connection as Wi-Fi, mobile or none, and returns a display string for it.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Net_Work_Utils {

    //当前网络类型：WIFI、移动网络或无网络
    public String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return "移动网络";
    }
}
