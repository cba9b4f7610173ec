/*
 * Posts one status-bar notification for an incoming message, tapping it opens
 * activity_message_center. The title comes from the message type, and the sound and vibration come
 * from stored boolean preferences. The static fields hold the manager, intent and last built
 * notification across calls.
 */
package com.mivatro.wordshow_app.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.application.Url;

public class NotifyUtil {
    /**
     * Shared across calls: mNotify keeps the last built notification, so a later call knows one
     * may still be showing.
     */
    static NotificationManager mNotifyManager = null;
    static Intent mIntent = null;
    static PendingIntent mPendIntent = null;
    static Notification mNotify = null;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void notyfy(String mMsg_type) {
        // Bit mask for setDefaults; 0 means neither sound nor vibration.
        int set = 0;
        String title;
        Context context = Url.getInstance().getApplicationContext();
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mIntent = new Intent(context, activity_message_center.class);
        mPendIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Every post uses id 0, so a new notification replaces the previous one.
        if (mNotify != null) mNotifyManager.cancel(0);
        try {
            // Any unrecognised type gets the generic title. A null type throws here, is caught
            // below, and nothing is posted.
            if (mMsg_type.equals("MSG_SYS")) title = "系统消息";
            else if (mMsg_type.equals("MSG_FANS")) title = "粉丝消息";
            else if (mMsg_type.equals("MSG_VISITOR")) title = "访客消息";
            else if (mMsg_type.equals("MSG_COMMUNITY")) title = "社区消息";
            else title = "新通知";
            Sp_Utils sp_utils = new Sp_Utils();
            Notification.Builder notification = new Notification.Builder(context)
                    .setAutoCancel(true)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText("您有新的消息")
                    .setContentIntent(mPendIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis());
            // IsAllRing turns on both sound and vibration, whatever IsSound and IsVibrate say.
            if (sp_utils.LoadBoolean(context.getApplicationContext(), "IsAllRing")) {
                notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            } else {
                if (sp_utils.LoadBoolean(context.getApplicationContext(), "IsSound")) {
                    // Example: IsSound true and IsVibrate false leave set equal to DEFAULT_SOUND
                    // alone.
                    set = set | Notification.DEFAULT_SOUND;
                }
                if (sp_utils.LoadBoolean(context.getApplicationContext(), "IsVibrate")) {
                    set = set | Notification.DEFAULT_VIBRATE;
                }
                notification.setDefaults(set);
            }
            mNotify = notification.build();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning skips notify, so a failed build posts nothing.
            return;
        }
        mNotifyManager.notify(0, mNotify);
    }
}
