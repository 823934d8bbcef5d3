// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: login state of this device and the chat, contact and group managers. Everything
 * is kept in memory for the life of the process. One account is logged in on one device at a
 * time: a login of the same user on another device (otherDevice()) ends this device's session and
 * tells its connection listeners.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient(new ImServer());

    final ImServer server;
    private String currentUser;
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);

    private EMClient(ImServer server) {
        this.server = server;
    }

    /**
     * Usable at once here, whereas Hyphenate's client must first be set up with init(context,
     * options).
     */
    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The client of another device on the same IM server (the SDK runs one client a device; this
     * stands for the same app on a second phone). Its login of a user logged in here ends the
     * session here.
     */
    public static EMClient otherDevice() {
        return new EMClient(INSTANCE.server);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    /**
     * Logs username in. The first login of a name sets its password; later logins must give the
     * same one. Logging in again as the logged-in user succeeds; as another user it fails until
     * logout. A device where the same user is logged in loses its session (its connection
     * listeners hear USER_LOGIN_ANOTHER_DEVICE). Events stored while the user was away are handed
     * to this device's listeners afterwards.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        EMClient loggedOut = null;
        synchronized (server) {
            if (username == null || username.length() == 0) {
                code = ImServer.ERROR_INVALID_USER_NAME;
                error = "user name is empty";
            } else if (currentUser != null && !currentUser.equals(username)) {
                code = ImServer.ERROR_ALREADY_LOGGED_IN;
                error = currentUser + " is logged in";
            } else {
                ImServer.Account account = server.account(username);
                // Here the first login of an unknown name creates the account and sets its
                // password, whereas Hyphenate fails the login of a user who was never registered.
                if (account.password == null) {
                    account.password = password;
                }
                if (account.password != null && !account.password.equals(password)) {
                    code = ImServer.ERROR_AUTHENTICATION;
                    error = "wrong password";
                } else {
                    currentUser = username;
                    if (account.device != null && account.device != this && username.equals(account.device.currentUser)) {
                        loggedOut = account.device;
                        loggedOut.currentUser = null;
                    }
                    account.device = this;
                }
            }
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(code, error);
            }
            return;
        }
        if (loggedOut != null) {
            loggedOut.disconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (this == INSTANCE) {
            flushPending();
        }
    }

    /** Tells the connection listeners that the session ended with errorCode. */
    private void disconnected(int errorCode) {
        List<EMConnectionListener> listeners;
        synchronized (connectionListeners) {
            listeners = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : listeners) {
            listener.onDisconnected(errorCode);
        }
    }

    /** Ends the session; stored data stays for the next login. */
    public void logout(boolean unbindToken) {
        // unbindToken is ignored here, whereas Hyphenate's logout unbinds the device's push token
        // when it is true.
        synchronized (server) {
            if (currentUser != null && server.account(currentUser).device == this) {
                server.account(currentUser).device = null;
            }
            currentUser = null;
        }
    }

    /** True while a user is logged in (there is no network to lose). */
    public boolean isConnected() {
        synchronized (server) {
            return currentUser != null;
        }
    }

    /** True while a user is logged in. */
    public boolean isLoggedInBefore() {
        synchronized (server) {
            return currentUser != null;
        }
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        synchronized (server) {
            return currentUser;
        }
    }

    /** Sets the nickname of the logged-in user; false when nobody is logged in. */
    public boolean updateCurrentUserNick(String nickname) {
        synchronized (server) {
            if (currentUser == null) {
                return false;
            }
            server.account(currentUser).nick = nickname;
            return true;
        }
    }

    /** The logged-in user's account, or null. Call while holding server. */
    ImServer.Account currentAccount() {
        return currentUser == null ? null : server.account(currentUser);
    }

    /**
     * Tells the listeners of the device where user is logged in (this client or another) now when
     * they listen, else when that happens.
     */
    void post(String user, ImServer.Event event) {
        synchronized (server) {
            EMClient device = server.account(user).device;
            if (device != null && event.deliver(device)) {
                return;
            }
            server.account(user).pending.add(event);
        }
    }

    /** Hands the logged-in user's waiting events to the listeners now registered. */
    void flushPending() {
        synchronized (server) {
            if (currentUser == null) {
                return;
            }
            List<ImServer.Event> pending = server.account(currentUser).pending;
            List<ImServer.Event> batch = new ArrayList<ImServer.Event>(pending);
            pending.clear();
            for (ImServer.Event event : batch) {
                if (!event.deliver(this)) {
                    pending.add(event);
                }
            }
        }
    }
}
