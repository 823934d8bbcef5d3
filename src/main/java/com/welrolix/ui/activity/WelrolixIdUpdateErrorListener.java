/*
 * On a failed Welrolix ID update request, puts the ID saved in userInfo's job field back into the
 * welrolixId field and shows a network-error toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class WelrolixIdUpdateErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final EditMyInfoActivity activity;
	WelrolixIdUpdateErrorListener(EditMyInfoActivity activity) { this.activity = activity;}

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) {
		activity.welrolixId.setText(activity.userInfo.getJob());
		ToastUtil.getInstance().showShort("网络错误");
	}
}
