/*
 * Handles the unread-count response for MeFragment. When status is "0" it saves the integer value
 * as the application-wide unread count and shows the fragment's unreadMsg badge if that count is
 * above zero.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.WelroLixApplication;
import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class UnreadCountResponseListener implements ResponseCallbacks.ResponseListener {
    final MeFragment fragment;

    UnreadCountResponseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        updateUnreadCount((JSONObject) response);
    }

    public void updateUnreadCount(JSONObject res) {
        if ("0".equals(res.optString("status"))) {
            WelroLixApplication.setUnreadCount(res.optInt("value"));
            // A count of 0 leaves the badge's visibility unchanged, because this listener only
            // ever makes it visible.
            if (WelroLixApplication.getUnreadCount() > 0)
                fragment.unreadMsg.setVisibility(View.VISIBLE);
        }
    }
}
