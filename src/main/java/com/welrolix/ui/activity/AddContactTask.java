/*
 * Sends a friend request through EMClient on the thread it is started on, which
 * sendAddFriendRequest makes a new background thread. It then hands the outcome to the UI thread
 * as a success or failure task, and both of those dismiss the dialog passed in here.
 */
package com.welrolix.ui.activity;

import android.app.ProgressDialog;

import com.welrolix.R;
import com.hyphenate.chat.EMClient;

class AddContactTask implements Runnable {
    final JsMessageTask jsTask;
    final String userId;
    final ProgressDialog dialog;

    AddContactTask(JsMessageTask jsTask, String userId, ProgressDialog dialog) {
        this.jsTask = jsTask;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().contactManager().addContact(userId, jsTask.webActivity.activity.getResources().getString(R.string.Add_a_friend));
            jsTask.webActivity.activity.runOnUiThread(new AddContactSuccessTask(this));
        } catch (final Exception e) {
            // Any exception from addContact, not only a network one, goes to the failure task with
            // its message.
            jsTask.webActivity.activity.runOnUiThread(new AddContactFailureTask(this, e));
        }
    }
}
