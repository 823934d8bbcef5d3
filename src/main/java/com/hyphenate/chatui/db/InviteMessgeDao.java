/*
 * Gives the request screens a data-access object over the friend and group requests. Every method
 * forwards straight to the shared HuanXinDBManager instance, which holds the rows, so all
 * instances of this class read and write the same store. To change a request's state, a caller
 * takes its row id from getMessagesList and passes it to updateMessage.
 */
package com.hyphenate.chatui.db;

import android.content.ContentValues;
import android.content.Context;

import com.hyphenate.chatui.domain.InviteMessage;

import java.util.List;

/**
 * The friend and group requests of the current IM user kept in the user's chat store
 * (HuanXinDBManager).
 */
public class InviteMessgeDao {

    /** The store is the current IM user's and is opened on first use, so context is not kept. */
    public InviteMessgeDao(Context context) {
    }

    /** The stored requests, newest first. */
    public List<InviteMessage> getMessagesList() {
        return HuanXinDBManager.getInstance().getMessagesList();
    }

    /** Stores a request received now; an earlier request from the same sender (not about a group) is replaced. */
    public void saveMessage(String from, String reason, InviteMessage.InviteMesageStatus status) {
        // No row id comes back, so a caller that needs one reads getMessagesList again.
        HuanXinDBManager.getInstance().saveMessage(from, reason, status);
    }

    /** Changes the request with this row id; values are keyed by column ("status": the state's ordinal). */
    public void updateMessage(int msgId, ContentValues values) {
        HuanXinDBManager.getInstance().updateMessage(msgId, values);
    }

    /** Stores how many requests are unread. */
    public void saveUnreadMessageCount(int count) {
        HuanXinDBManager.getInstance().saveUnreadMessageCount(count);
    }
}
