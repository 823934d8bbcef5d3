/*
 * One process-wide instance. Every data method locks it and then asks database() for the writable
 * database of the user HuanXinHelper reports. database() opens a DbOpenHelper lazily and swaps it
 * when the user name has changed since it was opened, so each call reaches that user's file. A
 * null database, meaning no user is set, turns each method into a silent no-op or an empty result.
 * Rows are mapped to EaseUser and InviteMessage by column name.
 */
package com.hyphenate.chatui.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.domain.InviteMessage;
import com.solravia.android.environment.AppContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The chat store of the IM user now set in HuanXinHelper, opened on first use. closeDB closes
 * it; the next use opens the store of whoever is the user then, so two users' data never mix.
 */
public class HuanXinDBManager {
    private static final HuanXinDBManager INSTANCE = new HuanXinDBManager();

    /**
     * Open helper for helperUser; null before first use and after closeDB.
     */
    private DbOpenHelper helper;
    /**
     * The user name the helper was opened for, compared on each call to detect a user change.
     */
    private String helperUser;

    private HuanXinDBManager() {
    }

    public static HuanXinDBManager getInstance() {
        return INSTANCE;
    }

    /** Stores (or replaces) one contact. Nothing is stored while no IM user is set. */
    synchronized void saveContact(EaseUser user) {
        SQLiteDatabase db = database();
        // A missing user, a null contact or an empty user name stores nothing.
        if (db == null || user == null || TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.COLUMN_USERNAME, user.getUsername());
        values.put(DbOpenHelper.COLUMN_NAME, user.getName());
        values.put(DbOpenHelper.COLUMN_NICK, user.getNick());
        values.put(DbOpenHelper.COLUMN_SHOW_NAME, user.getShow_name());
        values.put(DbOpenHelper.COLUMN_AVATAR, user.getAvatar());
        values.put(DbOpenHelper.COLUMN_ROLE, user.getRole());
        // replace deletes any row with the same primary key before inserting, so saving the same
        // contact twice keeps one row.
        db.replace(DbOpenHelper.CONTACT_TABLE, null, values);
    }

    /** The stored contacts by user name; empty while no IM user is set. */
    synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        SQLiteDatabase db = database();
        if (db == null) {
            return users;
        }
        // All columns, no filter and no ordering; the map keys rows by user name.
        Cursor cursor = db.query(DbOpenHelper.CONTACT_TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_USERNAME));
                EaseUser user = new EaseUser(username);
                user.setName(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME)));
                user.setNick(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NICK)));
                user.setShow_name(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_SHOW_NAME)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_AVATAR)));
                user.setRole(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_ROLE)));
                users.put(username, user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /** The stored friend and group requests, newest first; empty while no IM user is set. */
    synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<InviteMessage>();
        SQLiteDatabase db = database();
        if (db == null) {
            return messages;
        }
        // The status is stored as an ordinal, so the enum values are read once to map it back.
        InviteMessage.InviteMesageStatus[] states = InviteMessage.InviteMesageStatus.values();
        Cursor cursor = db.query(DbOpenHelper.INVITE_TABLE, null, null, null, null, null,
                DbOpenHelper.INVITE_COLUMN_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                // An ordinal outside 0 to values().length-1, such as -1, yields a null status
                // instead of throwing.
                int status = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_STATUS));
                messages.add(new InviteMessage(
                        cursor.getInt(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_FROM)),
                        cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_REASON)),
                        status >= 0 && status < states.length ? states[status] : null,
                        cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_GROUP_ID)),
                        cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_COLUMN_GROUP_INVITER))));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Stores a request received now, replacing an earlier one from the same sender that is not about a group. */
    synchronized void saveMessage(String from, String reason, InviteMessage.InviteMesageStatus status) {
        SQLiteDatabase db = database();
        if (db == null) {
            return;
        }
        // Only earlier requests from the same sender with no group id are deleted, so a repeated
        // friend request keeps a single row while group requests from that sender stay.
        db.delete(DbOpenHelper.INVITE_TABLE, DbOpenHelper.INVITE_COLUMN_FROM + " = ? AND "
                + DbOpenHelper.INVITE_COLUMN_GROUP_ID + " IS NULL", new String[]{from});
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.INVITE_COLUMN_FROM, from);
        values.put(DbOpenHelper.INVITE_COLUMN_REASON, reason);
        values.put(DbOpenHelper.INVITE_COLUMN_STATUS, status.ordinal());
        // Milliseconds since the epoch; stored, but not read back by getMessagesList.
        values.put(DbOpenHelper.INVITE_COLUMN_TIME, System.currentTimeMillis());
        // The new row gets a higher id, so it comes first in getMessagesList.
        db.insert(DbOpenHelper.INVITE_TABLE, null, values);
    }

    /** Changes the stored request with this row id. */
    synchronized void updateMessage(int msgId, ContentValues values) {
        SQLiteDatabase db = database();
        if (db != null) {
            // values use DbOpenHelper's column names, for example INVITE_COLUMN_STATUS with an
            // ordinal; an unknown id updates no row.
            db.update(DbOpenHelper.INVITE_TABLE, values, DbOpenHelper.INVITE_COLUMN_ID + " = ?",
                    new String[]{String.valueOf(msgId)});
        }
    }

    /** Stores how many requests are unread. */
    synchronized void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = database();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.UNREAD_COLUMN_COUNT, count);
        // Delete then insert keeps the table at one row holding the latest count.
        db.delete(DbOpenHelper.UNREAD_TABLE, null, null);
        db.insert(DbOpenHelper.UNREAD_TABLE, null, values);
    }

    /** Closes the store of the current user. */
    public synchronized void closeDB() {
        // Calling this twice, or before anything was opened, does nothing.
        if (helper != null) {
            helper.close();
            helper = null;
            helperUser = null;
        }
    }

    /** The open store of the current IM user, or null while none is set. */
    private SQLiteDatabase database() {
        // Every caller holds the instance lock, so helper and helperUser always change together.
        String user = HuanXinHelper.getInstance().getCurrentUsernName();
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        // When the user differs from the one the helper was opened for, the old file is closed
        // first: switching from u1 to u2 closes u1_chat.db and opens u2_chat.db.
        if (helper != null && !user.equals(helperUser)) {
            closeDB();
        }
        if (helper == null) {
            helper = new DbOpenHelper(AppContext.getApplication(), user);
            helperUser = user;
        }
        // getWritableDatabase creates or upgrades the file on the first call and returns the
        // already open database after that.
        return helper.getWritableDatabase();
    }
}
