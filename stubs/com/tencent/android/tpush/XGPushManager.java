// Plain stand-in for Tencent XG push's XGPushManager (push service not rebuilt): registerPush answers onSuccess, on
// the main thread after the call returns, with this install's device token, made once (a random UUID) and kept in
// SharedPreferences. No pushes ever arrive.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String saved = sp.getString("token", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", saved).apply();
        }
        final String token = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }

    /** 没有推送可停，令牌留给本次安装 */
    public static void unregisterPush(Context context) {
    }
}
