// Replacement for the Easemob chat SDK's EMConversation (not served by any registry): the messages exchanged with
// one user, oldest first, and how many received ones are unread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount = 0;

    /** 加入一条消息；同一条（同 msgId）只存一次 */
    public void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            messages.add(message);
        }
    }

    void addUnreadMessage(EMMessage message) {
        addMessage(message);
        unreadMsgCount++;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /** 全部标为已读 */
    public void resetUnreadMsgCount() {
        unreadMsgCount = 0;
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public int getMsgCount() {
        return messages.size();
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** startMsgId 之前（为 null 时从最新一条往前）的至多 pageSize 条，旧的在前 */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            EMMessage start = getMessage(startMsgId);
            end = start == null ? 0 : messages.indexOf(start);
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }
}
