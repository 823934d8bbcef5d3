// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM server side of this replacement, kept in memory: every account that has logged in or
 * been written to, and every group. EMClient shows one account at a time (the logged-in user);
 * what happens to the other accounts (a message or request sent to them) is stored here and
 * their listeners are told on the device where they are logged in (at once, or when they log in
 * there). All changes are made while holding this object.
 */
final class ImServer {

    /** Error codes this replacement reports through EMCallBack.onError. */
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_AUTHENTICATION = 202;
    static final int ERROR_ALREADY_LOGGED_IN = 203;
    static final int ERROR_INVALID_USER_NAME = 204;
    static final int ERROR_INVALID_RECEIVER = 205;
    static final int ERROR_GROUP = 600;

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private long lastGroupId = 100000000L;

    /** The account of a user name, made on first use. */
    Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(name);
            accounts.put(name, account);
        }
        return account;
    }

    boolean hasAccount(String name) {
        return accounts.containsKey(name);
    }

    String newGroupId() {
        lastGroupId++;
        return String.valueOf(lastGroupId);
    }

    /**
     * Something to tell a user's listeners on device (the client where the user is logged in);
     * returns false while no listener of its kind is registered there.
     */
    abstract static class Event {
        abstract boolean deliver(EMClient device);
    }

    /** One user's data on the server. */
    static final class Account {
        final String name;
        String password;
        String nick;
        /** The client (device) where this user is logged in, or null. */
        EMClient device;
        final Set<String> contacts = new LinkedHashSet<String>();
        final List<String> blackList = new ArrayList<String>();
        /** Contact requests received: from -> reason. */
        final Map<String, String> invitations = new LinkedHashMap<String, String>();
        /** Group invitations received: group id -> inviter. */
        final Map<String, String> groupInvitations = new LinkedHashMap<String, String>();
        /** Conversations by id (peer user name or group id); callers lock this map to iterate it. */
        final Map<String, EMConversation> conversations =
                Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        /** Events waiting for this user to log in or to register a listener. */
        final List<Event> pending = new ArrayList<Event>();

        Account(String name) {
            this.name = name;
        }

        EMConversation conversation(String id, EMConversation.EMConversationType type, boolean create) {
            synchronized (conversations) {
                EMConversation conversation = conversations.get(id);
                if (conversation == null && create) {
                    conversation = new EMConversation(id, type);
                    conversations.put(id, conversation);
                }
                return conversation;
            }
        }
    }
}
