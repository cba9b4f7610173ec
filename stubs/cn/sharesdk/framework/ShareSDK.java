// Plain stand-in for ShareSDK (share and third-party sign-in services are not rebuilt): hands out platforms that
// answer every request with onError.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
