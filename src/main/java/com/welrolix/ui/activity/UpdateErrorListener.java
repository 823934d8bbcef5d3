/*
 * Error callback for an EditMyInfoActivity update request that only shows a network-error toast,
 * leaving the edited field and userInfo unchanged.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class UpdateErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final EditMyInfoActivity activity;
	UpdateErrorListener(EditMyInfoActivity activity) { this.activity = activity; }

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) { ToastUtil.getInstance().showShort("网络错误"); }
}
