// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversations of the logged-in user, sending messages and the message listeners. */
public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        client.flushPending();
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends message from the logged-in user. On success it is stored in the sender's
     * conversation with the receiver (or the group), a copy is stored unread in the
     * conversation of each receiver (the user, or every other group member) and their message
     * listeners are told; then the message's callback hears onSuccess. It fails (onError) when
     * nobody is logged in, the receiver is empty, or the group is unknown or does not count the
     * sender as a member.
     */
    public void sendMessage(EMMessage message) {
        int code = 0;
        String error = null;
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            List<String> receivers = new ArrayList<String>();
            if (me == null) {
                code = ImServer.ERROR_NOT_LOGGED_IN;
                error = "not logged in";
            } else if (message.to == null || message.to.length() == 0) {
                code = ImServer.ERROR_INVALID_RECEIVER;
                error = "no receiver";
            } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = client.server.groups.get(message.to);
                if (group == null || !group.hasMember(me.name)) {
                    code = ImServer.ERROR_GROUP;
                    error = "not a member of group " + message.to;
                } else {
                    receivers.addAll(group.members);
                }
            } else {
                receivers.add(message.to);
            }
            // A failed send stores nothing in any conversation, whereas Hyphenate keeps the
            // message in the sender's conversation marked as failed.
            if (error == null) {
                message.from = me.name;
                message.direct = EMMessage.Direct.SEND;
                message.setUnread(false);
                me.conversation(message.to, message.conversationType(), true).appendMessage(message);
                for (String receiver : receivers) {
                    if (receiver.equals(me.name)) {
                        continue;
                    }
                    EMMessage copy = message.copyForReceiver();
                    String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat
                            ? message.to : me.name;
                    client.server.account(receiver)
                            .conversation(conversationId, message.conversationType(), true)
                            .appendMessage(copy);
                    // When the receiver's device has message listeners, they run at once on the
                    // sender's thread, inside the server lock, whereas Hyphenate calls its message
                    // listeners on its own background thread.
                    client.post(receiver, new MessageEvent(MessageEvent.RECEIVED, copy));
                }
            }
        }
        // onProgress is never called here, whereas Hyphenate's client calls it while uploading the
        // attachment of a file message.
        EMCallBack callback = message.callback;
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        }
    }

    /**
     * The logged-in user's conversations by id (empty when nobody is logged in). This is the
     * stored map itself: removing an entry deletes the conversation. Lock it to iterate.
     */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            if (me == null) {
                return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
            }
            return me.conversations;
        }
    }

    /** Nothing to load: conversations are always in memory. */
    public void loadAllConversations() {
    }

    /** The conversation with id, or null when there is none yet. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            return me == null || id == null ? null : me.conversations.get(id);
        }
    }

    /**
     * The conversation with id; when there is none yet it is made (empty) if createIfNotExists,
     * else null. Null while nobody is logged in.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            return me == null || id == null ? null : me.conversation(id, type, createIfNotExists);
        }
    }

    /** Unread received messages over all conversations of the logged-in user. */
    public int getUnreadMsgsCount() {
        Map<String, EMConversation> conversations = getAllConversations();
        List<EMConversation> list;
        synchronized (conversations) {
            list = new ArrayList<EMConversation>(conversations.values());
        }
        int count = 0;
        for (EMConversation conversation : list) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Tells the sender (to) that the received message msgId has been read: the message turns
     * read and acked here, the sender's copy turns acked and the sender's listeners hear
     * onMessageRead.
     */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            if (me == null) {
                throw new HyphenateException("not logged in");
            }
            EMConversation conversation = me.conversation(to, EMConversation.EMConversationType.Chat, false);
            EMMessage message = conversation == null ? null : conversation.findMessage(msgId);
            if (message == null) {
                throw new HyphenateException("no message " + msgId + " from " + to);
            }
            message.setUnread(false);
            message.setAcked(true);
            if (client.server.hasAccount(to)) {
                EMConversation senderSide = client.server.account(to)
                        .conversation(me.name, EMConversation.EMConversationType.Chat, false);
                EMMessage original = senderSide == null ? null : senderSide.findMessage(msgId);
                if (original != null) {
                    original.setAcked(true);
                    client.post(to, new MessageEvent(MessageEvent.READ, original));
                }
            }
        }
    }

    /** Tells the message listeners about one message. */
    static final class MessageEvent extends ImServer.Event {
        static final int RECEIVED = 1;
        static final int READ = 2;

        private final int kind;
        private final EMMessage message;

        MessageEvent(int kind, EMMessage message) {
            this.kind = kind;
            this.message = message;
        }

        @Override
        boolean deliver(EMClient device) {
            EMChatManager manager = device.chatManager();
            if (manager.listeners.isEmpty()) {
                return false;
            }
            List<EMMessage> list = new ArrayList<EMMessage>();
            list.add(message);
            for (EMMessageListener listener : manager.listeners) {
                if (kind == READ) {
                    listener.onMessageRead(list);
                } else if (message.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(list);
                } else {
                    listener.onMessageReceived(list);
                }
            }
            return true;
        }
    }
}
