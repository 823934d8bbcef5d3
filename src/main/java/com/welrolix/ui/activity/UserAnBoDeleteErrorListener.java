/*
 * Receives a network error from the community delete request and ignores it, so a failed delete
 * leaves the list unchanged.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class UserAnBoDeleteErrorListener implements ResponseCallbacks.ErrorListener {
  final UserAnBoDeleteListener owner;

  UserAnBoDeleteErrorListener(UserAnBoDeleteListener owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(NetworkError error) {
  }
}
