package com.welrolix.model2;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * Shows the "value" text of a successful add response as a short toast. The service reference is
 * stored but not read.
 */
class ToastTask implements Runnable{
    final GrowNoteService this$0;
    final JSONObject val$response;

    ToastTask(GrowNoteService this$0, JSONObject response) {
        this.this$0 = this$0;
        this.val$response = response;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(val$response.optString("value"));
    }
}
