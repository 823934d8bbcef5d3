/*
 * On a failed contact update request, puts the saved value from userInfo.getAbout() back into the
 * contact field and shows a network-error toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class ContactUpdateErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final EditMyInfoActivity activity;
	ContactUpdateErrorListener(EditMyInfoActivity activity) { this.activity = activity;}

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) {
		activity.contact.setText(activity.userInfo.getAbout());
		ToastUtil.getInstance().showShort("网络错误");
	}
}
