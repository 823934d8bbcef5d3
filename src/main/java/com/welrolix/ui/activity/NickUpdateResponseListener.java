/*
 * Handles the reply to a nickname update. Status "0" commits the nickname captured at request time
 * into userInfo and saves it; any other status, a missing one included, puts the saved nickname
 * back into userNick and toasts the server's "value".
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

class NickUpdateResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {// 昵称更新成功监听
	final EditMyInfoActivity activity;
	/**
	 * Nickname as sent with the request, used instead of rereading the edited field.
	 */
	final String nickname;
	NickUpdateResponseListener(EditMyInfoActivity activity, String nickname) { this.activity = activity; this.nickname = nickname; }

	@Override
	public void onResponse(Object object) { handleResponse((JSONObject)object); }

	public void handleResponse(JSONObject jsonObject) {
		String status = jsonObject.optString("status");
		if("0".equals(status)) {
			activity.profileChanged = true; //个人信息改变监听为 true
			activity.userInfo.setEmail(nickname); //昵称（存于email）设置为发送请求时编辑的昵称
			EntityCache.save(activity.userInfo);
		} else {
			activity.userNick.setText(activity.userInfo.getEmail());
			ToastUtil.getInstance().showShort(jsonObject.optString("value"));
		}
	}
}
