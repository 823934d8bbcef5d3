/*
 * Receives the failure callback of the supporter-avatar request that
 * DynamicDetailFragment.loadSupportAvatars sends, and does nothing with it.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

class AvatarsErrorListener implements ErrorListener {
    final DynamicDetailFragment fragment;

    AvatarsErrorListener(DynamicDetailFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) { }
  }
