/*
 * Handles the reply to a selected-item update on EditMyInfoActivity. Status "0" marks the profile
 * changed, stores item.value as userInfo's province and saves it; any other status is ignored,
 * with no toast and no field reset.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.ui.model.SerializableValue;
import com.solravia.android.entity.EntityCache;

class SelectedItemUpdateResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
	final EditMyInfoActivity activity;
	final SerializableValue item;
	SelectedItemUpdateResponseListener(EditMyInfoActivity activity, SerializableValue item) { this.activity = activity; this.item = item; }

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject)object);  }

	public void handleResponse(JSONObject jsonObject) {
		String status = jsonObject.optString("status");
		if("0".equals(status)) {
			activity.profileChanged = true;
			activity.userInfo.setProvince(item.value);
			EntityCache.save(activity.userInfo);
		}
	}
}
