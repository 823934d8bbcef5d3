// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A chat message: sender, receiver (user name or group id), body, extension attributes, time
 * and read state. A sent message stays in the sender's conversation; each receiver gets its own
 * copy (direct RECEIVE, unread) with the same id.
 */
public class EMMessage {

    public enum ChatType {
        Chat,
        GroupChat
    }

    public enum Type {
        TXT,
        IMAGE,
        VIDEO,
        FILE,
        CMD
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

    final String msgId;
    String from;
    final String to;
    ChatType chatType = ChatType.Chat;
    Direct direct;
    final EMMessageBody body;
    final Map<String, Object> attributes = new HashMap<String, Object>();
    long msgTime;
    boolean unread;
    boolean acked;
    EMCallBack callback;

    EMMessage(String msgId, String from, String to, Direct direct, EMMessageBody body, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = body;
        this.msgTime = msgTime;
    }

    /** A text message from the logged-in user to a user name or group id (a single chat until setChatType). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(String.valueOf(LAST_ID.incrementAndGet()),
                EMClient.getInstance().getCurrentUser(), to, Direct.SEND,
                new EMTextMessageBody(content), System.currentTimeMillis());
    }

    /** A picture message; the picture stays at filePath (on this one machine it is also its server copy). */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // sendOriginalImage is ignored in this stub and the picture is never compressed; in the
        // SDK, false makes it send a compressed copy of a large picture.
        return new EMMessage(String.valueOf(LAST_ID.incrementAndGet()),
                EMClient.getInstance().getCurrentUser(), to, Direct.SEND,
                new EMImageMessageBody(filePath, filePath, ""), System.currentTimeMillis());
    }

    /** A video message: the video file, its thumbnail picture and its length in seconds. */
    public static EMMessage createVideoSendMessage(String videoFilePath, String imageThumbPath, int timeLength,
                                                   String to) {
        return new EMMessage(String.valueOf(LAST_ID.incrementAndGet()),
                EMClient.getInstance().getCurrentUser(), to, Direct.SEND,
                new EMVideoMessageBody(videoFilePath, imageThumbPath, timeLength), System.currentTimeMillis());
    }

    /** A file message carrying the file at filePath. */
    public static EMMessage createFileSendMessage(String filePath, String to) {
        return new EMMessage(String.valueOf(LAST_ID.incrementAndGet()),
                EMClient.getInstance().getCurrentUser(), to, Direct.SEND,
                new EMNormalFileMessageBody(filePath), System.currentTimeMillis());
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Type getType() {
        if (body instanceof EMImageMessageBody) {
            return Type.IMAGE;
        }
        if (body instanceof EMVideoMessageBody) {
            return Type.VIDEO;
        }
        if (body instanceof EMNormalFileMessageBody) {
            return Type.FILE;
        }
        if (body instanceof EMCmdMessageBody) {
            return Type.CMD;
        }
        return Type.TXT;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /** The receiver: a user name, or the group id of a group message. */
    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** True once the read acknowledgement of this message has been sent (receiver) or received (sender). */
    public synchronized boolean isAcked() {
        return acked;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, int value) {
        attributes.put(key, Integer.valueOf(value));
    }

    /** The attribute when it was set as a string, else defaultValue. */
    public synchronized String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The attribute when it was set as a boolean, else defaultValue. */
    public synchronized boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
    }

    /** Told by EMChatManager.sendMessage whether the message was sent. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** The conversation type this message belongs to. */
    EMConversation.EMConversationType conversationType() {
        return chatType == ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
    }

    /** The receiver's copy: same id, body and attributes, direct RECEIVE, unread. */
    synchronized EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, from, to, Direct.RECEIVE, body, msgTime);
        copy.chatType = chatType;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    synchronized boolean isUnread() {
        return unread;
    }

    synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }

    synchronized void setAcked(boolean acked) {
        this.acked = acked;
    }
}
