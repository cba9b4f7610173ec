// Replacement for the Easemob chat SDK's EMMessage (not served by any registry): one chat message kept on the
// device, with its sender, receiver, body, string attributes, time and send status.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /**
     * Only TXT and VOICE exist here; the Easemob SDK also has image, video, location, file and
     * command types.
     */
    public enum Type { TXT, VOICE }

    /**
     * Only one-to-one chat exists here; the SDK also has a GroupChat type.
     */
    public enum ChatType { Chat }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    public Status status = Status.CREATE;
    public boolean isDelivered = false;

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    String from = "";
    String to = "";

    private EMMessage(Type type) {
        this.type = type;
    }

    /** 本机用户发出的消息 */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** 别人发来的消息，交给 EMChatManager.receiveMessage 送达 */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    /** 收信人 */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        String value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}
