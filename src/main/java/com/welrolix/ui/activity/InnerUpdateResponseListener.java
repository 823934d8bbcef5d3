/*
 * Handles the reply to the SexPickerDialog's update. Status "0" copies the activity's sexValue
 * into userInfo via setLevel and saves it; any other status toasts the server message.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

class InnerUpdateResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
	final EditMyInfoActivity.SexPickerDialog owner;
	InnerUpdateResponseListener(EditMyInfoActivity.SexPickerDialog owner) { this.owner = owner; }

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject)object);  }

	public void handleResponse(JSONObject jsonObject) {
		String status = jsonObject.optString("status");
		if ("0".equals(status)) {
			// Unlike the other profile listeners, this path does not set profileChanged.
			owner.activity.userInfo.setLevel(owner.activity.sexValue);
			EntityCache.save(owner.activity.userInfo);
		} else {
			ToastUtil.getInstance().showShort(jsonObject.optString("value"));
		}
	}
}
