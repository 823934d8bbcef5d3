package com.hyphenate.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat store of one IM user: a database file named after the user.
 */
class DbOpenHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    static final String CONTACT_TABLE = "contacts";
    static final String COLUMN_USERNAME = "username";
    static final String COLUMN_NAME = "name";
    static final String COLUMN_NICK = "nick";
    static final String COLUMN_SHOW_NAME = "show_name";
    static final String COLUMN_AVATAR = "avatar";
    static final String COLUMN_ROLE = "role";

    private static final String CREATE_CONTACT_TABLE = "CREATE TABLE " + CONTACT_TABLE + " ("
            + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
            + COLUMN_NAME + " TEXT, "
            + COLUMN_NICK + " TEXT, "
            + COLUMN_SHOW_NAME + " TEXT, "
            + COLUMN_AVATAR + " TEXT, "
            + COLUMN_ROLE + " TEXT)";

    DbOpenHelper(Context context, String user) {
        super(context, user + "_chat.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONTACT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
