/*
 * HuanXinHelper owns the one instance. getCurrentUserInfo rebuilds the cached EaseUser from
 * HuanXinModel's profile keys whenever the current user name differs from the cached user's.
 * asyncGetCurrentUserInfo replaces the cache and stores it, and reset empties the cache. All three
 * lock the instance.
 */
package com.hyphenate.chatui;

import com.hyphenate.chatui.domain.EaseUser;

/**
 * The profile of the logged-in IM user (shown name, avatar), kept in memory and in the
 * preferences so that it is there again after a restart.
 */
public class UserProfileManager {
    private final HuanXinHelper helper;
    private EaseUser currentUser;

    UserProfileManager(HuanXinHelper helper) {
        this.helper = helper;
    }

    /**
     * The logged-in user's profile, never null: the one last stored for the current IM user
     * name, or a bare user with that name. Callers fill it and hand it back through
     * asyncGetCurrentUserInfo.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        String username = helper.getCurrentUsernName();
        // Comparing the names, not only checking for null, means a user switch without reset still
        // yields the new user's profile.
        if (currentUser == null || !same(currentUser.getUsername(), username)) {
            HuanXinModel model = helper.getModel();
            EaseUser user = new EaseUser(username);
            // With no user name nothing is read, so the result is a bare EaseUser with a null
            // name.
            if (username != null) {
                user.setName(model.getProfileName(username));
                user.setShow_name(model.getProfileShowName(username));
                user.setAvatar(model.getProfileAvatar(username));
                user.setRole(model.getProfileRole(username));
            }
            currentUser = user;
        }
        return currentUser;
    }

    /** Takes user as the logged-in user's profile and stores it. */
    public synchronized void asyncGetCurrentUserInfo(EaseUser user) {
        if (user == null) {
            return;
        }
        currentUser = user;
        // A user without a name is kept only in memory; the next getCurrentUserInfo replaces it
        // unless the current name is also null.
        if (user.getUsername() != null) {
            helper.getModel().saveProfile(user.getUsername(), user.getName(), user.getShow_name(),
                    user.getAvatar(), user.getRole());
        }
    }

    /** Forgets the profile held in memory (at logout). */
    synchronized void reset() {
        currentUser = null;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
