/*
 * Reloads the activity's recommendations only when the load reply has status "0". Any other status
 * changes nothing, including a missing one, which optString returns as "".
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class GroupRecommendLoadResponse implements ResponseCallbacks.ResponseListener {

    final GroupRecommendActivity activity;

    GroupRecommendLoadResponse(GroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object arg) {
        handleResponse((JSONObject) arg);
    }

    public void handleResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            activity.reloadRecommends();
        }
    }
}
