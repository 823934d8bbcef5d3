/*
 * A thin data-access object over the contacts: both methods forward to the shared HuanXinDBManager
 * instance, so every UserDao sees the same contacts and keeps no state of its own.
 */
package com.hyphenate.chatui.db;

import android.content.Context;

import com.hyphenate.chatui.domain.EaseUser;

import java.util.Map;

/**
 * The contacts of the current IM user kept in the user's chat store (HuanXinDBManager).
 */
public class UserDao {

    /** The store is the current IM user's and is opened on first use, so context is not kept. */
    public UserDao(Context context) {
    }

    /** Stores or replaces a contact. */
    public void saveContact(EaseUser user) {
        HuanXinDBManager.getInstance().saveContact(user);
    }

    /** The stored contacts by user name. */
    public Map<String, EaseUser> getContactList() {
        return HuanXinDBManager.getInstance().getContactList();
    }
}
