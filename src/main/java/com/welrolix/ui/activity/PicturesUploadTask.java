/*
 * Uploads the selected pictures in order, joining the returned values into the activity's
 * reasonText, then sends the goods disable request with goodsId, the reason text and that string.
 */
package com.welrolix.ui.activity;

import java.io.File;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;

// 图片批量上传请求
class PicturesUploadTask implements Runnable {
	final DownGoodsSubmitListener owner;
	PicturesUploadTask(DownGoodsSubmitListener owner) { this.owner = owner; }

	@Override
	public void run() {
		for (int i = 0; i < owner.activity.selectedMedia.size(); i++) {
			File file = new File(owner.activity.selectedMedia.get(i).getPath());
			try {
				if (i == 0) {
					owner.activity.reasonText = HttpHelper.uploadImage(file, ".jpg", "goods");
				} else {
					// Later results are appended after "cutting": uploads returning a, b, c leave
					// acuttingbcuttingc.
					owner.activity.reasonText = owner.activity.reasonText + "cutting" +
							HttpHelper.uploadImage(file, ".jpg", "goods");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any upload failure closes the dialog, toasts and returns, so the disable request
				// is never sent.
				owner.activity.sendingDialog.dismiss();
				ToastUtil.getInstance().showShort("图片上传失败");
				return;
			}
		}
		// Runs after the loop even with no pictures; a failed upload ends the task before this.
		HttpHelper.getInstance().disableRelationGoods(owner.activity.goodsId, owner.activity.reason.getText().toString(),
				owner.activity.reasonText, new GoodSubmitResponseListener(this), new GoodSubmitErrorListener(this));
	}
}
