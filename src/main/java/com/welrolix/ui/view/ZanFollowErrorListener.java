/*
 * Shows a fixed network-error toast when a request that registered it fails, leaving the row's
 * follow controls unchanged.
 */
package com.welrolix.ui.view;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class ZanFollowErrorListener implements ResponseCallbacks.ErrorListener {
    final AnBoZanListItemView view;

    ZanFollowErrorListener(AnBoZanListItemView anBoZanListItemView) {
        this.view = anBoZanListItemView;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
