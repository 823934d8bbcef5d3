package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class WebNetworkErrorListener implements ResponseCallbacks.ErrorListener {
  final WebActivity activity;

  WebNetworkErrorListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetworkError error) {
    ToastUtil.getInstance().showShort("");
  }
}
