/*
 * Posted to the UI thread after a contact request succeeds; it dismisses the shared progress
 * dialog and shows a short success toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.R;
import com.welrolix.util.ToastUtil;

class AddContactSuccessTask implements Runnable{
    final AddContactTask task;

    AddContactSuccessTask(AddContactTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        ToastUtil.getInstance().showShort(task.jsTask.webActivity.activity.getResources().getString(R.string.send_successful));
    }
}
