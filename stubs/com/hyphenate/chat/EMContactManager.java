// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts of the logged-in user and contact requests. A request waits with the invited user,
 * whose contact listener hears it (at their next login if they are away); accepting makes both
 * users contacts of each other.
 */
public class EMContactManager {

    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** The one contact listener (replaces the previous one). */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        client.flushPending();
    }

    /** Sends a contact request with reason to username. */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            if (username == null || username.length() == 0 || username.equals(me.name)) {
                throw new HyphenateException("cannot add " + username + " as a contact");
            }
            if (me.contacts.contains(username)) {
                throw new HyphenateException(username + " is already a contact");
            }
            client.server.account(username).invitations.put(me.name, reason);
            client.post(username, new ContactEvent(ContactEvent.INVITED, me.name, reason));
        }
    }

    /** Accepts the request username sent; both become contacts and both are told. */
    public void acceptInvitation(String username) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            if (!me.invitations.containsKey(username)) {
                throw new HyphenateException("no contact request from " + username);
            }
            me.invitations.remove(username);
            ImServer.Account other = client.server.account(username);
            me.contacts.add(username);
            other.contacts.add(me.name);
            other.invitations.remove(me.name);
            client.post(username, new ContactEvent(ContactEvent.AGREED, me.name, null));
            client.post(username, new ContactEvent(ContactEvent.ADDED, me.name, null));
            client.post(me.name, new ContactEvent(ContactEvent.ADDED, username, null));
        }
    }

    /** Users the logged-in user blocks (empty when nobody is logged in). */
    public List<String> getBlackListUsernames() {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            return me == null ? new ArrayList<String>() : new ArrayList<String>(me.blackList);
        }
    }

    private ImServer.Account loggedIn() throws HyphenateException {
        ImServer.Account me = client.currentAccount();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        return me;
    }

    /** Tells the contact listener about one change. */
    static final class ContactEvent extends ImServer.Event {
        static final int ADDED = 1;
        static final int DELETED = 2;
        static final int INVITED = 3;
        static final int AGREED = 4;
        static final int REFUSED = 5;

        private final int kind;
        private final String user;
        private final String reason;

        ContactEvent(int kind, String user, String reason) {
            this.kind = kind;
            this.user = user;
            this.reason = reason;
        }

        @Override
        boolean deliver(EMClient device) {
            EMContactListener listener = device.contactManager().listener;
            if (listener == null) {
                return false;
            }
            switch (kind) {
                case ADDED:
                    listener.onContactAdded(user);
                    break;
                case DELETED:
                    listener.onContactDeleted(user);
                    break;
                case INVITED:
                    listener.onContactInvited(user, reason);
                    break;
                case AGREED:
                    listener.onContactAgreed(user);
                    break;
                default:
                    listener.onContactRefused(user);
                    break;
            }
            return true;
        }
    }
}
