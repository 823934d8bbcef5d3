/*
 * Applies a successful unfollow request to UserNotesActivity.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class UserNotesUnfollowResponseListener implements ResponseCallbacks.ResponseListener {
  final UserNotesActivity activity;

  UserNotesUnfollowResponseListener(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    handleUnfollowResponse((JSONObject) response);
  }

  public void handleUnfollowResponse(JSONObject jsonObject) {
    // Only status "0" restores the "+follow" label and clears following; any other status leaves
    // both unchanged.
    if ("0".equals(jsonObject.optString("status"))) {
      activity.payAttentionTV.setText("+关注");
      activity.following = false;
    }
  }
}
