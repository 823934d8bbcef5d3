/*
 * Handles the JSON reply of a follow-state request for an AnBoZanListItemView. On status "0" it
 * shows that view's follow control and hides its followed one; any other status leaves both as
 * they were.
 */
package com.welrolix.ui.view;

import android.view.View;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class ZanFollowResponseListener implements ResponseCallbacks.ResponseListener {
    final AnBoZanListItemView view;

    ZanFollowResponseListener(AnBoZanListItemView anBoZanListItemView) {
        this.view = anBoZanListItemView;
    }

    @Override
    public void onResponse(Object response) {
        onFollowResult((JSONObject) response);
    }

    public void onFollowResult(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("status"))) {
            view.follow.setVisibility(View.VISIBLE);
            view.followed.setVisibility(View.GONE);
        }
    }
}
