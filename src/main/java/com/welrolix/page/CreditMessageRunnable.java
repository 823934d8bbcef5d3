/*
 * Runnable that shows the "credit_message" field of a JSON object as a short toast; LiveCreateTask
 * hands it to the UI thread.
 */
package com.welrolix.page;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class CreditMessageRunnable implements Runnable {
    final LiveCreateTask task;
    final JSONObject json;

    CreditMessageRunnable(LiveCreateTask task, JSONObject json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(json.optString("credit_message"));
    }
}
