/*
 * Every read and write goes through one private SharedPreferences file, fetched again from the
 * application on each call. Per-user and per-group values share that file by appending the user
 * name or group id to a key prefix. Writes use apply, which returns before the disk write, except
 * the mute sets, which use commit so callers get a success flag. HuanXinHelper and
 * UserProfileManager pass the current user name as owner.
 */
package com.hyphenate.chatui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solravia.android.environment.AppContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chat settings kept in the app's preferences: the IM user name, the logged-in user's profile,
 * the avatar URLs of each group (one '$'-separated string) and, per user, the muted groups and
 * muted users.
 */
public class HuanXinModel {
    private static final String PREFERENCES = "huanxin_model";
    private static final String KEY_CURRENT_USERNAME = "current_username";
    private static final String KEY_GROUP_IMAGES = "group_images_";
    private static final String KEY_DISABLED_GROUPS = "disabled_groups_";
    private static final String KEY_DISABLED_IDS = "disabled_ids_";
    private static final String KEY_PROFILE_NAME = "profile_name_";
    private static final String KEY_PROFILE_SHOW_NAME = "profile_show_name_";
    private static final String KEY_PROFILE_AVATAR = "profile_avatar_";
    private static final String KEY_PROFILE_ROLE = "profile_role_";

    HuanXinModel() {
    }

    private SharedPreferences preferences() {
        return AppContext.getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Stores the group's member avatar URLs, joined by '$'. */
    public void setGroupImages(List<String> images, String groupId) {
        // Joins in order with '$' between items and counts a null item as empty: [a, null, b]
        // becomes "a$$b", and a null or empty list stores "".
        StringBuilder joined = new StringBuilder();
        if (images != null) {
            for (String image : images) {
                if (joined.length() > 0) {
                    joined.append('$');
                }
                joined.append(image == null ? "" : image);
            }
        }
        // Stored under the prefix plus the group id, so group "g1" lands under group_images_g1.
        preferences().edit().putString(KEY_GROUP_IMAGES + groupId, joined.toString()).apply();
    }

    /** The group's member avatar URLs joined by '$', or null when none were stored. */
    public String getGroupImages(String groupId) {
        return preferences().getString(KEY_GROUP_IMAGES + groupId, null);
    }

    void setCurrentUserName(String username) {
        SharedPreferences.Editor editor = preferences().edit();
        // A null name removes the key, so getCurrentUsernName returns null again instead of a
        // stored value.
        if (username == null) {
            editor.remove(KEY_CURRENT_USERNAME);
        } else {
            editor.putString(KEY_CURRENT_USERNAME, username);
        }
        editor.apply();
    }

    String getCurrentUsernName() {
        return preferences().getString(KEY_CURRENT_USERNAME, null);
    }

    /** Saves the profile shown for the logged-in user. */
    void saveProfile(String username, String name, String showName, String avatar, String role) {
        // One editor writes all four values so they are applied together; a null value removes
        // that key.
        preferences().edit()
                .putString(KEY_PROFILE_NAME + username, name)
                .putString(KEY_PROFILE_SHOW_NAME + username, showName)
                .putString(KEY_PROFILE_AVATAR + username, avatar)
                .putString(KEY_PROFILE_ROLE + username, role)
                .apply();
    }

    String getProfileName(String username) {
        return preferences().getString(KEY_PROFILE_NAME + username, null);
    }

    String getProfileShowName(String username) {
        return preferences().getString(KEY_PROFILE_SHOW_NAME + username, null);
    }

    String getProfileAvatar(String username) {
        return preferences().getString(KEY_PROFILE_AVATAR + username, null);
    }

    String getProfileRole(String username) {
        return preferences().getString(KEY_PROFILE_ROLE + username, null);
    }

    boolean isDisabled(boolean group, String owner, String id) {
        // A null id is never muted. The owner is not checked here, so a null owner reads the set
        // stored under a key ending in "null".
        return id != null && disabled(group, owner).contains(id);
    }

    /** Adds or removes id in owner's muted groups or users; true once it is stored. */
    boolean setDisabled(boolean group, String owner, String id, boolean disabled) {
        // An empty owner or id writes nothing, so no set is ever stored for a missing user.
        if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(id)) {
            return false;
        }
        // Works on the private copy, which is then written back whole.
        Set<String> ids = disabled(group, owner);
        if (disabled) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        // commit writes synchronously and its result is returned. Adding an id already present, or
        // removing one that is absent, still writes and returns true on success.
        return preferences().edit().putStringSet(disabledKey(group, owner), ids).commit();
    }

    private Set<String> disabled(boolean group, String owner) {
        // A copy: the set the preferences hand out must not be changed.
        return new HashSet<String>(preferences().getStringSet(disabledKey(group, owner), new HashSet<String>()));
    }

    private static String disabledKey(boolean group, String owner) {
        // With group=true and owner "u1" this gives disabled_groups_u1, so each owner has separate
        // sets for groups and users.
        return (group ? KEY_DISABLED_GROUPS : KEY_DISABLED_IDS) + owner;
    }
}
