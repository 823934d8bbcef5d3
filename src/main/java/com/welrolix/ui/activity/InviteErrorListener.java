/*
 * Error listener for the addPgsVolunteers call: any network error just shows a generic
 * network-error toast and leaves RequestBaoActivity open with its selection intact.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class InviteErrorListener implements ResponseCallbacks.ErrorListener {
    final InviteClickListener parent;

    InviteErrorListener(InviteClickListener inviteClickListener) {
        this.parent = inviteClickListener;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
