/*
 * Defines the per-user SQLite schema: a contacts table keyed by user name, a table of friend and
 * group requests with an auto-increment id, and a one-column table for the unread request count.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when a file carries an older
 * version. HuanXinDBManager builds its queries from the column names defined here.
 */
package com.hyphenate.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat store of one IM user: a database file named after the user.
 */
class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files; version 1 files have
     * only the contacts table.
     */
    private static final int DATABASE_VERSION = 2;

    static final String CONTACT_TABLE = "contacts";
    static final String COLUMN_USERNAME = "username";
    static final String COLUMN_NAME = "name";
    static final String COLUMN_NICK = "nick";
    static final String COLUMN_SHOW_NAME = "show_name";
    static final String COLUMN_AVATAR = "avatar";
    static final String COLUMN_ROLE = "role";

    /**
     * The user name is the primary key, so a replace with the same name overwrites that row.
     */
    private static final String CREATE_CONTACT_TABLE = "CREATE TABLE " + CONTACT_TABLE + " ("
            + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
            + COLUMN_NAME + " TEXT, "
            + COLUMN_NICK + " TEXT, "
            + COLUMN_SHOW_NAME + " TEXT, "
            + COLUMN_AVATAR + " TEXT, "
            + COLUMN_ROLE + " TEXT)";

    static final String INVITE_TABLE = "invite_messages";
    static final String INVITE_COLUMN_ID = "id";
    static final String INVITE_COLUMN_FROM = "username";
    static final String INVITE_COLUMN_REASON = "reason";
    /** The InviteMessage.InviteMesageStatus ordinal; callers update it under this name. */
    static final String INVITE_COLUMN_STATUS = "status";
    static final String INVITE_COLUMN_GROUP_ID = "groupid";
    static final String INVITE_COLUMN_GROUP_INVITER = "groupinviter";
    static final String INVITE_COLUMN_TIME = "time";

    static final String UNREAD_TABLE = "unread_invite_count";
    static final String UNREAD_COLUMN_COUNT = "count";

    /**
     * The auto-increment id is both the row id callers pass to update a request and the order used
     * for newest first.
     */
    private static final String CREATE_INVITE_TABLE = "CREATE TABLE " + INVITE_TABLE + " ("
            + INVITE_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + INVITE_COLUMN_FROM + " TEXT, "
            + INVITE_COLUMN_REASON + " TEXT, "
            + INVITE_COLUMN_STATUS + " INTEGER, "
            + INVITE_COLUMN_GROUP_ID + " TEXT, "
            + INVITE_COLUMN_GROUP_INVITER + " TEXT, "
            + INVITE_COLUMN_TIME + " INTEGER)";

    /**
     * Holds one row in use, because the count is rewritten by deleting all rows before each
     * insert.
     */
    private static final String CREATE_UNREAD_TABLE = "CREATE TABLE " + UNREAD_TABLE + " ("
            + UNREAD_COLUMN_COUNT + " INTEGER)";

    DbOpenHelper(Context context, String user) {
        // User "u1" gets the file u1_chat.db, so each IM user has a separate database.
        super(context, user + "_chat.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONTACT_TABLE);
        db.execSQL(CREATE_INVITE_TABLE);
        db.execSQL(CREATE_UNREAD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 file already has contacts, so only the two newer tables are added; a fresh
        // file goes through onCreate instead.
        if (oldVersion < 2) {
            db.execSQL(CREATE_INVITE_TABLE);
            db.execSQL(CREATE_UNREAD_TABLE);
        }
    }
}
