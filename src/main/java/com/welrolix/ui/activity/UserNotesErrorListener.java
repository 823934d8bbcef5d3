/*
 * Reports a failed request from UserNotesActivity with a short "network error" toast and changes
 * no other state.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class UserNotesErrorListener implements ResponseCallbacks.ErrorListener {
  final UserNotesActivity activity;

  UserNotesErrorListener(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetworkError error) {
    ToastUtil.getInstance().showShort("网络错误");
  }
}
