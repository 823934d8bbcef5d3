/*
 * Error callback for the goods submission: closes the sending dialog, reached through the upload
 * task and its submit listener, then shows a network-error toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class GoodSubmitErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
	final PicturesUploadTask owner;
	GoodSubmitErrorListener(PicturesUploadTask owner) { this.owner = owner;}

	@Override
	public void onErrorResponse(com.welrolix.net.NetworkError error) {
		owner.owner.activity.sendingDialog.dismiss();
		ToastUtil.getInstance().showShort("网络错误");
	}
}
