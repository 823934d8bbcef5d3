/*
 * onErrorResponse has an empty body, so the NetworkError is discarded: nothing is logged, retried
 * or shown to the user.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

/**
 * Failed support requests are ignored; the icon and count stay unchanged.
 */
class DynamicSupportErrorListener implements ErrorListener {
  final DynamicDetailFragment fragment;

  DynamicSupportErrorListener(DynamicDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(NetworkError error) { }
}
