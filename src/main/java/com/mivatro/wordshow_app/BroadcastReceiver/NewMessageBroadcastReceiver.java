/*
 * Handles an incoming chat message broadcast and turns it into one status-bar notification.
 * onReceive stops the broadcast from going further, loads the message and its sender's
 * conversation by the "msgid" and "from" extras, and records that conversation under the sender's
 * name. notyfy then builds the notification, whose tap opens the message center carrying the
 * conversation's unread count. Each new message is posted under the same id 0, so it replaces the
 * one before.
 */
package com.mivatro.wordshow_app.BroadcastReceiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_message_center;

import java.util.HashMap;
import java.util.Map;

/***
 * 收到新消息广播接收者
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {

    NotificationManager mNotifyManager = null;
    Intent mIntent = null;
    PendingIntent mPendIntent = null;
    Notification mNotify = null;
    public int unreadNum = 0;
    public Map<String, EMConversation> chatMap = new HashMap<>();
    public String key = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // For an ordered broadcast, this keeps lower-priority receivers from getting the message.
        abortBroadcast();
        // Counts every broadcast this receiver instance handles; nothing here resets it.
        unreadNum++;
        String msgId = intent.getStringExtra("msgid");
        String username = intent.getStringExtra("from");
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        EMConversation conversation = EMChatManager.getInstance().getConversation(username);

        Log.e("接收到", message.toString());
        // A later message from the same sender overwrites that sender's entry, and key always ends
        // up holding the most recent sender.
        chatMap.put(username, conversation);
        key = username;
        notyfy(context, message, conversation);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void notyfy(Context context, EMMessage message, EMConversation conversation) {
        mNotifyManager = (NotificationManager)
                context.getSystemService(context.NOTIFICATION_SERVICE);
        mIntent = new Intent(context, activity_message_center.class);
        // The count is read when the notification is built, so it is a snapshot and does not
        // update later.
        mIntent.putExtra("privateLetter", conversation.getUnreadMsgCount());
        Log.e("getUnreadMsgCount", conversation.getUnreadMsgCount() + "");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the latest
        // extras, so a tap on any notification carries the newest unread count.
        mPendIntent = PendingIntent.getActivity(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // mNotify is only set after a first build, so on the first message there is nothing to
        // cancel.
        if (mNotify != null) {
            mNotifyManager.cancel(0);
        }

        // 去掉消息体的前 5 个字符和最后一个字符，只留下正文
        StringBuffer sb = new StringBuffer(message.getBody().toString().trim());
        // The trimmed body must not be empty, or deleteCharAt gets index -1. A body of 12
        // characters keeps characters 5 to 10, which is 6 characters. If fewer than 6 remain after
        // the first delete, delete(0, 5) cuts back to its length and leaves an empty string.
        sb.deleteCharAt(sb.length() - 1);
        sb.delete(0, 5);

        // If the "name" attribute cannot be read, mNotify keeps its previous value (null on the
        // first message); that value is passed to notify unless it is still null.
        try {
            // Only the ticker carries the sender's "name" and the text. The title and content text
            // are fixed.
            mNotify = new Notification.Builder(context)
                    .setAutoCancel(true)
                    .setTicker(message.getStringAttribute("name") + "：" + sb.toString())
                    .setContentTitle("新通知")
                    .setContentText("您有新的消息")
                    .setContentIntent(mPendIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis()).build();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        if (mNotify != null) {
            mNotifyManager.notify(0, mNotify);
        }
    }

}
