/*
 * Handles the server reply to a contact update. Status "0" commits the edited contact into
 * userInfo's about field and saves it to EntityCache; any other status reverts the field and
 * toasts the server's "value" message.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

class ContactUpdateResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
	final EditMyInfoActivity activity;
	/**
	 * Contact text as sent with the request, so the saved value is the one the server answered
	 * for.
	 */
	final String contact;
	ContactUpdateResponseListener(EditMyInfoActivity activity, String contact) { this.activity = activity; this.contact = contact; }

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject)object); }

	public void handleResponse(JSONObject jsonObject) {
		// A missing status gives an empty string and takes the failure branch.
		String status = jsonObject.optString("status");
		if("0".equals(status)) {
			activity.profileChanged = true;
			activity.userInfo.setAbout(contact);
			EntityCache.save(activity.userInfo);
		} else {
			activity.contact.setText(activity.userInfo.getAbout());
			ToastUtil.getInstance().showShort(jsonObject.optString("value"));
		}
	}
}
