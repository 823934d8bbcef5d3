/*
 * One process-wide instance ties the IM session to local data. The user name is cached in a
 * volatile field and backed by HuanXinModel's preferences. Contacts load lazily from the per-user
 * chat store through UserDao, group members who are not contacts sit in robotList, and the profile
 * lives in UserProfileManager. A change of user name, or a logout, drops the previous user's
 * in-memory data so that later lookups reload for the new user. Mute settings go to HuanXinModel
 * keyed by the current user name, and pushActivity/popActivity keep the list EaseNotifier checks.
 */
package com.hyphenate.chatui;

import android.app.Activity;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.db.HuanXinDBManager;
import com.hyphenate.chatui.db.UserDao;
import com.hyphenate.chatui.domain.EaseUser;
import com.solravia.android.environment.AppContext;
import com.solravia.core.executor.TaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the IM session: the IM user name (the server user_id), the logged-in user's
 * profile, the contacts (EaseUser by user name, kept in the user's chat store), group members
 * met in group chats, muted chats, the screens in front and logout.
 */
public class HuanXinHelper {
    private static final HuanXinHelper INSTANCE = new HuanXinHelper();

    private final HuanXinModel model = new HuanXinModel();
    private final UserProfileManager userProfileManager = new UserProfileManager(this);
    private final EaseNotifier notifier = new EaseNotifier();
    /**
     * Chat screens in front, newest first; every access locks the list itself.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();
    /**
     * Hashtable, so single puts and gets from different threads need no extra lock; cleared
     * whenever the user changes.
     */
    private final Map<String, EaseUser> robotList = new Hashtable<String, EaseUser>();
    private final HuanXinConnectionListener connectionListener = new HuanXinConnectionListener();
    /**
     * Volatile so a name set on one thread is seen by others; null means it is read again from the
     * preferences.
     */
    private volatile String username;
    /**
     * Null until first asked for and reset to null on a user change; read and written under this
     * object's lock.
     */
    private Map<String, EaseUser> contactList;
    private UserDao userDao;

    private HuanXinHelper() {
    }

    public static HuanXinHelper getInstance() {
        return INSTANCE;
    }

    /** Listens to the IM session (once per process): a login of this user on another device ends it here. */
    public void init() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    public HuanXinModel getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** Tells the user about new messages. */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * Sets the IM user name (the server user_id) of the user logging in; it is kept across
     * restarts. Another user's contacts and group members held in memory are dropped.
     */
    public void setCurrentUserName(String username) {
        // Read before overwriting, so the change test compares with the stored name even when the
        // field was not loaded yet.
        String previous = getCurrentUsernName();
        this.username = username;
        model.setCurrentUserName(username);
        // Null-safe inequality: going from "a" to "a" keeps the data, while "a" to "b", null to
        // "a" or "a" to null all drop it.
        if (previous == null ? username != null : !previous.equals(username)) {
            forgetUserData();
        }
    }

    /** The IM user name of the logged-in user, or null after logout. */
    public String getCurrentUsernName() {
        // After a restart the field is empty but the preferences still hold the name. After logout
        // both are null, so every call reads the preferences again.
        if (username == null) {
            username = model.getCurrentUsernName();
        }
        return username;
    }

    /**
     * The contacts by user name. The map is shared: lock it while iterating. Loaded from the
     * user's chat store on first use.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new Hashtable<String, EaseUser>();
            // With no user name the map is left empty and stays so until the next user change
            // resets it to null.
            if (!TextUtils.isEmpty(getCurrentUsernName())) {
                contactList.putAll(userDao().getContactList());
            }
        }
        return contactList;
    }

    /** Adds or replaces a contact, in memory and in the user's chat store. */
    public void saveContact(EaseUser user) {
        if (user == null || TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        // Replaces any contact with the same user name in the shared map before writing to the
        // store.
        getContactList().put(user.getUsername(), user);
        userDao().saveContact(user);
    }

    /** Sets the remark of a contact; an empty remark shows the server username again. */
    public void updateContactRemark(String userId, String remark) {
        EaseUser user = getContactList().get(userId);
        if (user == null) {
            return;
        }
        // The remark goes into nick, and show_name falls back to the name: a remark of "" with
        // name "Ann" shows "Ann". The map holds this same object, so the in-memory copy changes
        // without a put.
        user.setNick(remark);
        user.setShow_name(TextUtils.isEmpty(remark) ? user.getName() : remark);
        userDao().saveContact(user);
    }

    /** Keeps a group member who is not a contact, so chat rows can show their name and avatar. */
    public void saveRobot(EaseUser user) {
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            robotList.put(user.getUsername(), user);
        }
    }

    /**
     * The user with this user name: the logged-in user, a contact, a group member met in a chat,
     * else a bare user with just the name.
     */
    public EaseUser getUserInfo(String username) {
        // The logged-in user is answered from the profile manager, not from the contacts, so their
        // own name and avatar follow the saved profile.
        if (username != null && username.equals(getCurrentUsernName())) {
            return userProfileManager.getCurrentUserInfo();
        }
        EaseUser user = username == null ? null : getContactList().get(username);
        if (user == null && username != null) {
            user = robotList.get(username);
        }
        // Never null: an unknown or null name yields a new EaseUser carrying just that name, which
        // is not kept anywhere.
        return user != null ? user : new EaseUser(username);
    }

    /** The avatar of the user with this user name, "" when unknown. */
    public String getContactAvatar(String userId) {
        String avatar = getUserInfo(userId).getAvatar();
        // A null avatar becomes "", so callers always get a string.
        return avatar == null ? "" : avatar;
    }

    /** The shown name (the remark when there is one) of the user with this user name. */
    public String getContactRemark(String userId) {
        return getUserInfo(userId).getShow_name();
    }

    /** True when the logged-in user muted this group. */
    public boolean isDisableGroup(String groupId) {
        // Looks in the muted-groups set stored under the current user name; a null groupId is
        // never reported muted.
        return model.isDisabled(true, getCurrentUsernName(), groupId);
    }

    public boolean saveDisableGroup(String groupId) {
        // Returns false when no user name is set or groupId is empty; otherwise returns whether
        // the preferences commit succeeded.
        return model.setDisabled(true, getCurrentUsernName(), groupId, true);
    }

    public boolean removeDisableGroup(String groupId) {
        return model.setDisabled(true, getCurrentUsernName(), groupId, false);
    }

    /** True when the logged-in user muted the single chat with this user. */
    public boolean isDisableId(String userId) {
        // Uses the muted-users set, which is separate from the muted groups of the same owner.
        return model.isDisabled(false, getCurrentUsernName(), userId);
    }

    public boolean saveDisableId(String userId) {
        return model.setDisabled(false, getCurrentUsernName(), userId, true);
    }

    public boolean removeDisableId(String userId) {
        return model.setDisabled(false, getCurrentUsernName(), userId, false);
    }

    /** Reloads the joined groups from the IM server in the background; callback may be null. */
    public void asyncFetchGroupsFromServer(EMCallBack callback) {
        // Returns at once; the server call and the callback run later on the executor thread.
        TaskManager.getDefaultExecutor().execute(new GroupFetchTask(callback));
    }

    /** A chat screen came to the front. */
    public void pushActivity(Activity activity) {
        synchronized (activityList) {
            // The contains test keeps a screen from being listed twice when it comes to the front
            // again, so a single popActivity removes it.
            if (!activityList.contains(activity)) {
                activityList.add(0, activity);
            }
        }
    }

    /** A chat screen left the front. */
    public void popActivity(Activity activity) {
        synchronized (activityList) {
            // Removing a screen that was never pushed changes nothing.
            activityList.remove(activity);
        }
    }

    /** True while a chat screen is in front. */
    boolean hasActivityInFront() {
        synchronized (activityList) {
            return !activityList.isEmpty();
        }
    }

    /**
     * Logs out of the IM server and forgets the user's session: IM user name, profile in memory,
     * contacts, group members and the open chat store. callback (may be null) hears onSuccess.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The server logout comes first; then the in-memory data and the open store are dropped,
        // and the name is cleared last.
        EMClient.getInstance().logout(unbindDeviceToken);
        forgetUserData();
        HuanXinDBManager.getInstance().closeDB();
        // Clears both the field and the stored name. When a name was set, this change runs
        // forgetUserData once more.
        setCurrentUserName(null);
        if (callback != null) {
            // onSuccess is called once the steps above return; no result of the server logout is
            // checked.
            callback.onSuccess();
        }
    }

    /**
     * The contact map is reset under this object's lock, matching getContactList, so the next call
     * reloads from the store of whoever is the user then.
     */
    private void forgetUserData() {
        synchronized (this) {
            contactList = null;
        }
        robotList.clear();
        userProfileManager.reset();
    }

    /**
     * Created on first use with the application context and kept for the life of the process.
     */
    private synchronized UserDao userDao() {
        if (userDao == null) {
            userDao = new UserDao(AppContext.getApplication());
        }
        return userDao;
    }
}
