package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.LoadingDialog;

/**
 * Things to do when network error happens in WebActivity.
 */
class WebNetworkErrorListener implements ResponseCallbacks.ErrorListener {
    final WebActivity activity;

    WebNetworkErrorListener(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity's loading dialog before showing the error dialog, whose result is
     * ignored.
     */
    @Override
    public void onErrorResponse(NetworkError error) {
        activity.loadingDialog.dismiss();
        new LoadingDialog(activity, null, "网络错误...", null, new NoOpDialogCallback(this), false, true, false).show();
    }
}
