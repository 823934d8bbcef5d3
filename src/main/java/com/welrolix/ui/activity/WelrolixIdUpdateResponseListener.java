package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

class WelrolixIdUpdateResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
	final EditMyInfoActivity activity;
	final String welrolixId;
	WelrolixIdUpdateResponseListener(EditMyInfoActivity activity, String welrolixId) { this.activity = activity; this.welrolixId = welrolixId;}

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject)object); }

	/**
	 * Status "0" saves the requested ID. Otherwise the field reverts and the server message shows.
	 * activity.welrolixId is the text field; welrolixId here is the requested value.
	 */
	public void handleResponse(JSONObject jsonObject) {
		String status = jsonObject.optString("status");
		if("0".equals(status)) {
			activity.profileChanged = true; //个人信息改变监听为 true
			activity.userInfo.setJob(welrolixId); //安否ID设置为发送请求时的安否ID
			EntityCache.save(activity.userInfo);
		} else {
			activity.welrolixId.setText(activity.userInfo.getJob());
			ToastUtil.getInstance().showShort(jsonObject.optString("value"));
		}
	}
}
