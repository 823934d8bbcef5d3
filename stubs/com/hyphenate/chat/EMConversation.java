// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages exchanged with one user (id = that user name) or in one group (id = group id),
 * oldest first. Received messages count as unread until marked read.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    /** UP: search messages at or before the given time. */
    public enum EMSearchDirection {
        UP
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    /** The peer's user name or the group id. */
    public String getUserName() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** Marks every received message of this conversation read. */
    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** A copy of the stored messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = findMessage(msgId);
        if (message != null) {
            messages.remove(message);
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /**
     * Text messages containing keywords (all messages when keywords is empty), sent by from (any
     * sender when null), at or before timeStamp: the maxCount newest of them (all when maxCount
     * is not positive), oldest first.
     */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount,
                                                        String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<EMMessage>();
        // direction is ignored in this stub and the search always runs from timeStamp toward older
        // messages; in the SDK, EMSearchDirection also has DOWN, which searches messages after
        // timeStamp.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (maxCount > 0 && found.size() >= maxCount) {
                break;
            }
            EMMessage message = messages.get(i);
            if (message.getMsgTime() > timeStamp) {
                continue;
            }
            if (from != null && !from.equals(message.getFrom())) {
                continue;
            }
            if (keywords != null && keywords.length() > 0) {
                if (!(message.getBody() instanceof EMTextMessageBody)) {
                    continue;
                }
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                if (text == null || !text.contains(keywords)) {
                    continue;
                }
            }
            found.add(message);
        }
        Collections.reverse(found);
        return found;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
