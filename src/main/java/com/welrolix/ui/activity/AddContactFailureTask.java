/*
 * Runs on the UI thread after a failed contact request: it closes the progress dialog and shows
 * the failure text followed by the exception's message.
 */
package com.welrolix.ui.activity;

import com.welrolix.R;
import com.welrolix.util.ToastUtil;

class AddContactFailureTask implements Runnable {
    final AddContactTask task;
    final Exception exception;

    AddContactFailureTask(AddContactTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        // A null exception message is appended as the text null by string concatenation.
        ToastUtil.getInstance().showShort(task.jsTask.webActivity.activity.getResources().getString(R.string.Request_add_buddy_failure) + exception.getMessage());
    }
}
