/*
 * Receives the failure callback of the detail request that DynamicDetailFragment.loadDetail sends,
 * and does nothing with it.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

class DetailErrorListener implements ErrorListener {
  final DynamicDetailFragment fragment;

  DetailErrorListener(DynamicDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(NetworkError error) { }
}
