/*
 * Handles the server reply to withdrawing a like on a record. On status "0" it updates the
 * fragment's like state, count and icon, then reloads the liker avatars.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class CancelSupportResponse implements ResponseCallbacks.ResponseListener {
    final RecordDetailFragment fragment;
    CancelSupportResponse(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object response) {
        handleCancelSupport((JSONObject) response);
    }
    public void handleCancelSupport(JSONObject jsonObject) {
        // With any other status the count, state and icon stay as they were, and no message is
        // shown.
        if ("0".equals(jsonObject.optString("status"))) {
            fragment.supportState = "0";
            fragment.supportCount -= 1;
            fragment.supportNumView.setText(fragment.supportCount + "");
            fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);

            fragment.loadSupportAvatars();

        }
    }
}
