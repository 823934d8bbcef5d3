/*
 * Reports a failed follow request with a short "network error" toast; the follow label and the
 * following flag keep their old values.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class UserNotesFollowErrorListener implements ResponseCallbacks.ErrorListener {
  final UserNotesActivity activity;

  UserNotesFollowErrorListener(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetworkError error) {
    ToastUtil.getInstance().showShort("网络错误");
  }
}
