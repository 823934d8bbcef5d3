/*
 * Fetches the school info with one parameterless request and wraps its "value" object in a
 * SchoolInfo. A nonzero status throws with the server's message, and missing fields become empty
 * strings through optString.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.MeishenSchoolInfoSend;

import org.json.JSONObject;

public class SchoolInfoLoader {

	public SchoolInfo fetchSchoolInfo() throws Exception {
		MeishenSchoolInfoSend request = new MeishenSchoolInfoSend();
		JSONObject response = HttpHelper.getMeishenSchoolInfo(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		JSONObject json = response.optJSONObject("value");
		return new SchoolInfo(json.optString("mason_id"),
				json.optString("title"), json.optString("content"));
	}
}
