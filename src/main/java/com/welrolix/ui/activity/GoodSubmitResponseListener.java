/*
 * Handles the server reply to the goods submission sent by PicturesUploadTask. Status "0" closes
 * the sending dialog and finishes the activity with RESULT_OK, returning goodsId as "goods_id";
 * any other status closes the dialog and toasts the server's "value", leaving the activity open.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class GoodSubmitResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
	final PicturesUploadTask owner;
	GoodSubmitResponseListener(PicturesUploadTask owner) { this.owner = owner; }

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject) object); }

	public void handleResponse(JSONObject jsonObject) {
		String status = jsonObject.optString("status");
		if ("0".equals(status)) {
			owner.owner.activity.sendingDialog.dismiss();
			Intent intent = new Intent();
			intent.putExtra("goods_id", owner.owner.activity.goodsId);
			// setResult comes before finish() so the caller receives goods_id.
			owner.owner.activity.setResult(Activity.RESULT_OK, intent);
			owner.owner.activity.finish();
		} else {
			owner.owner.activity.sendingDialog.dismiss();
			ToastUtil.getInstance().showShort(jsonObject.optString("value"));
		}
	}
}
