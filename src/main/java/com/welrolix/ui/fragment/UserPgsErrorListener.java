/*
 * Reports a failed UserPgsFragment request to the list through notifyLoadFailed and shows a
 * network-error toast. There is no page number to undo, since that fragment loads one unpaged
 * result.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class UserPgsErrorListener implements ResponseCallbacks.ErrorListener {
    final UserPgsFragment fragment;

    UserPgsErrorListener(UserPgsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        fragment.notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }
}
