/*
 * Shows the publish response's "value" text as a short toast when run; BlogDraft.publish posts it
 * to the UI thread.
 */
package com.welrolix.model2;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/* package */ class ToastRunnable implements Runnable {
    final BlogDraft blog;
    final JSONObject response;

    /* package */ ToastRunnable(BlogDraft blog, JSONObject response) {
        this.blog = blog;
        this.response = response;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(response.optString("value"));
    }
}
