/*
 * One notification setting with a server-side switch. toggleOpen asks the server for the opposite
 * of the local open flag and flips open only when the reply's status is 0. A failure leaves the
 * local state as it was.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.EditNoticeSetSend;

import java.io.Serializable;

import org.json.JSONObject;

public class NoticeSetting implements Serializable {

	private String type;

	private String name;

	private boolean open;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void toggleOpen() throws Exception {
		EditNoticeSetSend request = new EditNoticeSetSend();
		request.type = type;
		// Requests the inverse state as an int: a setting that is currently open sends 0, a closed
		// one sends 1.
		request.is_open = open ? 0 : 1;
		JSONObject response = HttpHelper.editNoticeSet(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		open = !open;
	}
}
