/*
 * Error callback for the update sent from EditMyInfoActivity's SexPickerDialog; it only shows a
 * network-error toast, leaving userInfo untouched.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class InnerUpdateErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final EditMyInfoActivity.SexPickerDialog owner;
	InnerUpdateErrorListener(EditMyInfoActivity.SexPickerDialog owner) { this.owner = owner; }

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) { ToastUtil.getInstance().showShort("网络错误"); }
}
