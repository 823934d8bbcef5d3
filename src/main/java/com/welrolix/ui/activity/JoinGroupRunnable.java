/*
 * Joins the activity's chat group through EMClient, then hands the outcome to the UI thread.
 * Success continues in JoinGroupSuccessRunnable, and a HyphenateException goes to
 * JoinGroupFailRunnable. The dialog, hint and error prefix are kept here for those two steps.
 */
package com.welrolix.ui.activity;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class JoinGroupRunnable implements Runnable {

    final GroupInfoActivity activity;
    final ProgressDialog dialog;
    final String hint;
    final String errorPrefix;

    JoinGroupRunnable(GroupInfoActivity activity, ProgressDialog dialog, String hint,
                      String errorPrefix) {
        this.activity = activity;
        this.dialog = dialog;
        this.hint = hint;
        this.errorPrefix = errorPrefix;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().joinGroup(activity.groupId);
            // Both follow-ups use runOnUiThread because they dismiss the dialog and show toasts.
            activity.runOnUiThread(new JoinGroupSuccessRunnable(this));
        } catch (HyphenateException e) {
            e.printStackTrace();
            activity.runOnUiThread(new JoinGroupFailRunnable(this, e));
        }
    }
}
