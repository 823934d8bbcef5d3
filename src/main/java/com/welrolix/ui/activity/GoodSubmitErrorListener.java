package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class GoodSubmitErrorListener implements com.welrolix.c.s.a_2 {
	final PicturesUploadTask owner;
	GoodSubmitErrorListener(PicturesUploadTask owner) { this.owner = owner;}

	/**
	 * On a network failure the dialog closes and the screen stays open.
	 */
	@Override
	public void onErrorResponse(com.welrolix.c.x error) {
		owner.owner.activity.sendingDialog.dismiss();
		ToastUtil.getInstance().showShort("网络错误");
	}
}
