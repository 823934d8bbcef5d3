/*
 * Applies a successful follow request to UserNotesActivity.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class UserNotesFollowResponseListener implements ResponseCallbacks.ResponseListener {
  final UserNotesActivity activity;

  UserNotesFollowResponseListener(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    handleFollowResponse((JSONObject) response);
  }

  public void handleFollowResponse(JSONObject jsonObject) {
    // Only status "0" changes the label to "followed" and sets following to true; any other status
    // leaves both unchanged.
    if ("0".equals(jsonObject.optString("status"))) {
      activity.payAttentionTV.setText("已关注");
      activity.following = true;
    }

  }
}
