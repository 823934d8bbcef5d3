/*
 * Handles a failed WebActivity request by closing the loading dialog and showing a "network error"
 * dialog.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.LoadingDialog;

class WebNetworkErrorListener implements ResponseCallbacks.ErrorListener {
  final WebActivity activity;

  WebNetworkErrorListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetworkError error) {
    activity.loadingDialog.dismiss();
    new LoadingDialog(activity, null, "网络错误...", null, new NoOpDialogCallback(this), false, true, false).show();
  }
}
