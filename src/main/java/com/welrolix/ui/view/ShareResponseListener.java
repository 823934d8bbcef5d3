/*
 * Success listener for the share-count request; it casts the response to JSONObject, which throws
 * ClassCastException for any other type, and passes it to parseResponse.
 */
package com.welrolix.ui.view;

import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class ShareResponseListener implements ResponseCallbacks.ResponseListener {
	final ShareRelationListener owner;
	ShareResponseListener(ShareRelationListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		JSONObject object = (JSONObject) response;
		parseResponse(object);
	}

	public void parseResponse(JSONObject object) {
	}
}
