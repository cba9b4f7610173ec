/*
 * Static helpers around the Easemob chat SDK: loginChat signs in with the login name and chat
 * password kept by Sp_Utils, and on success loads groups and conversations and sets up the
 * new-message receiver. That receiver lives in a field of the Url singleton, which also supplies
 * the application context held here, and loginChat registers one only while that field is still
 * null.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.mivatro.wordshow_app.BroadcastReceiver.NewMessageBroadcastReceiver;
import com.mivatro.wordshow_app.application.Url;

public class ChatUtil {
    private static Context context;
    static {
        // Resolved once at class load, so Url.getInstance must already return an instance with a
        // context before ChatUtil is first used.
        context= Url.getInstance().getApplicationContext();
    }

    public static void loginChat() {
        Sp_Utils utils=new Sp_Utils();
        EMChat.getInstance().setDebugMode(false);
        Log.e("name",utils.GetUserInfoFromSp(context,"loginName"));
        EMChatManager.getInstance().login(utils.GetUserInfoFromSp(context,"loginName"), utils.GetUserInfoFromSp(context,"hxPwd"), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                // A non-null receiver means one is already registered, so nothing is done and no
                // second registration happens.
                if(Url.getInstance().newMessageBroadcastReceiver!=null){

                }else{
                    initNewMessageBroadcastReceiver();
                }
                Log.e("main","登陆聊天服务器成功！");
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, final String s) {
                Log.e("main","登陆聊天服务器失败！");
            }
        });
    }
    public static void initNewMessageBroadcastReceiver() {
        // 注册一个接收消息的BroadcastReceiver
        EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
        Url.getInstance().newMessageBroadcastReceiver=new NewMessageBroadcastReceiver();
        Log.e("广播",Url.getInstance().newMessageBroadcastReceiver+"");
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        // Registration uses the application context, so the receiver is tied to the process rather
        // than to any activity; setAppInited is called only after it is in place.
        context.registerReceiver(Url.getInstance().newMessageBroadcastReceiver, intentFilter);
        EMChat.getInstance().setAppInited();
        EMChatManager.getInstance().loadAllConversations();
    }
    public static void logout() {
        EMChatManager.getInstance().logout();
    }
}
