/*
 * On a failed nickname update request, restores userNick from the nickname kept in userInfo's
 * email field and shows a network-error toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class NickUpdateErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final EditMyInfoActivity activity;
	NickUpdateErrorListener(EditMyInfoActivity activity) { this.activity = activity; }

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) {
		activity.userNick.setText(activity.userInfo.getEmail());
		ToastUtil.getInstance().showShort("网络错误");
	}
}
