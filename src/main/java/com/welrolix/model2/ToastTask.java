/*
 * Runnable that, once posted to the UI thread, shows the response's value text as a short toast;
 * the service reference is only stored.
 */
package com.welrolix.model2;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class ToastTask implements Runnable{
    final GrowNoteService service;
    final JSONObject response;

    ToastTask(GrowNoteService service, JSONObject response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(response.optString("value"));
    }
}
