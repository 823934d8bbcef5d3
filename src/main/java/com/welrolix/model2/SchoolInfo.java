/*
 * Text info for a school entry with an id, title and content, built by SchoolInfoLoader. signUp
 * posts details taken from a given User to the server's sign-up endpoint and throws with the
 * server's message on a nonzero status.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.SignUpMeishenSchollSend;

import org.json.JSONObject;

public class SchoolInfo {

	private String masonId;

	private String title;

	private String content;

	public SchoolInfo() {
		super();
	}

	public SchoolInfo(String masonId, String title, String content) {
		super();
		this.masonId = masonId;
		this.title = title;
		this.content = content;
	}

	public String getMasonId() {
		return masonId;
	}

	public void setMasonId(String masonId) {
		this.masonId = masonId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void signUp(User user) throws Exception {
		SignUpMeishenSchollSend request = new SignUpMeishenSchollSend();
		// No field of this object goes into the request; only the given user's values are sent,
		// and user must not be null.
		request.name = user.getEmail();
		request.mobile = user.getAvatar();
		JSONObject response = HttpHelper.signUpMeishenSchool(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
	}
}
