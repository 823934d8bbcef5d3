/*
 * Result of the invite request: status "0" shows an invite-succeeded toast and closes
 * RequestBaoActivity with RESULT_OK (-1).
 */
package com.welrolix.ui.activity;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class InviteResponseListener implements ResponseCallbacks.ResponseListener {
    final InviteClickListener parent;

    InviteResponseListener(InviteClickListener inviteClickListener) {
        this.parent = inviteClickListener;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort("邀请成功");
            this.parent.activity.setResult(-1);
            this.parent.activity.finish();
            return;
        }
        // Any other status keeps the screen open and shows the server's value string as the
        // message.
        ToastUtil.getInstance().showShort(response.optString("value"));
    }
}
