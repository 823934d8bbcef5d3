/*
 * UI-thread step after joining a group fails: it closes the progress dialog and shows a short
 * toast of the task's error prefix followed by the exception's message.
 */
package com.welrolix.ui.activity;

import android.widget.Toast;

import com.hyphenate.exceptions.HyphenateException;

class JoinGroupFailRunnable implements Runnable {

    final JoinGroupRunnable joinTask;
    final HyphenateException error;

    JoinGroupFailRunnable(JoinGroupRunnable joinTask, HyphenateException error) {
        this.joinTask = joinTask;
        this.error = error;
    }

    @Override
    public void run() {
        joinTask.dialog.dismiss();
        Toast.makeText(joinTask.activity, joinTask.errorPrefix + error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
