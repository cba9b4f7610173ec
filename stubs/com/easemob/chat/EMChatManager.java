// Replacement for the Easemob chat SDK's EMChatManager (not served by any registry): keeps each logged-in user's
// conversations on the device. There is no chat server: login accepts any non-empty name and password, a sent
// message is added to its conversation and reported sent, and a message from someone else arrives through
// receiveMessage, which stores it as unread and sends the ordered new-message broadcast (extras msgid, from, type).
// Callbacks come on the main thread after the call returns.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final EMChatOptions chatOptions = new EMChatOptions();
    /** 用户名 -> (对方用户名 -> 会话) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private Context context;
    private String currentUser = "";

    public static EMChatManager getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context;
        // Conversations live only in this in-memory map, and init clears them along with the
        // current user. The Easemob SDK keeps chat history in a local database.
        store.clear();
        currentUser = "";
    }

    String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, String password, final EMCallBack callBack) {
        final boolean ok = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        if (ok) {
            currentUser = username;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(-1, "用户名或密码为空");
                }
            }
        });
    }

    public void logout() {
        currentUser = "";
    }

    /** 会话一直在内存里，无需另外载入 */
    public void loadAllConversations() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.newmsg";
    }

    /** 与 username 的会话，没有则新建 */
    public EMConversation getConversation(String username) {
        Map<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** 当前用户的全部会话，键为对方用户名 */
    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations());
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        final boolean ok = !TextUtils.isEmpty(currentUser) && !TextUtils.isEmpty(message.to);
        message.status = EMMessage.Status.INPROGRESS;
        if (ok) {
            getConversation(message.to).addMessage(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    message.status = EMMessage.Status.SUCCESS;
                    callBack.onSuccess();
                } else {
                    message.status = EMMessage.Status.FAIL;
                    callBack.onError(-1, "未登录或没有收信人");
                }
            }
        });
    }

    /** 别人发给当前用户的消息到达本机：存为未读，并发出新消息广播 */
    public void receiveMessage(EMMessage message) {
        message.to = currentUser;
        message.status = EMMessage.Status.SUCCESS;
        getConversation(message.from).addUnreadMessage(message);
        Intent intent = new Intent(getNewMessageBroadcastAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", message.from);
        intent.putExtra("type", message.getType().ordinal());
        context.sendOrderedBroadcast(intent, null);
    }

    private Map<String, EMConversation> conversations() {
        Map<String, EMConversation> conversations = store.get(currentUser);
        if (conversations == null) {
            conversations = new HashMap<>();
            store.put(currentUser, conversations);
        }
        return conversations;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
