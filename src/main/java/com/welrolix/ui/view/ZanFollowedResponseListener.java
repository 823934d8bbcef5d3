/*
 * Handles the JSON reply of a follow-state request for an AnBoZanListItemView. On status "0" it
 * shows the followed control and hides follow; otherwise nothing changes.
 */
package com.welrolix.ui.view;

import android.view.View;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class ZanFollowedResponseListener implements ResponseCallbacks.ResponseListener {
    final AnBoZanListItemView view;

    ZanFollowedResponseListener(AnBoZanListItemView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        onFollowedResult((JSONObject) response);
    }

    public void onFollowedResult(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("status"))) {
            view.followed.setVisibility(View.VISIBLE);
            view.follow.setVisibility(View.GONE);
        }
    }
}
