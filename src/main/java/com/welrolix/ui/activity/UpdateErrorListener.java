package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class UpdateErrorListener implements com.welrolix.c.s.a_2 {
	final EditMyInfoActivity activity;
	UpdateErrorListener(EditMyInfoActivity activity) { this.activity = activity; }

	/**
	 * Shows a toast only; no fields are reverted on failure.
	 */
	@Override
	public void onErrorResponse(com.welrolix.c.x error) { ToastUtil.getInstance().showShort("网络错误"); }
}
