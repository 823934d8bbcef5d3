package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

/**
 * Failed support requests are ignored; the icon and count stay unchanged.
 */
class SupportErrorListener2 implements ErrorListener {
  final DynamicDetailFragment fragment;

  SupportErrorListener2(DynamicDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(NetworkError error) { }
}
