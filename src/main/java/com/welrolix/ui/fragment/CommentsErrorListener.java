/*
 * Error callback for RecordDetailFragment's supporter-avatar request; it ignores the failure,
 * leaving the avatar row empty after loadSupportAvatars cleared it.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

class CommentsErrorListener implements ErrorListener {
  final RecordDetailFragment owner;

  CommentsErrorListener(RecordDetailFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(NetworkError error) {

  }
}
