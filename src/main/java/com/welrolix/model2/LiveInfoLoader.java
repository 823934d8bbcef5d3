/*
 * Fetches a live stream's info by stream id and builds a LiveRoom with its broadcaster as a User.
 * A nonzero status throws with the server's "value" text. status, maxUserNum and money stay at
 * their defaults here; LiveRoom's refresh methods supply them.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetLiveInfoSend;

import org.json.JSONObject;

public class LiveInfoLoader {

	public LiveRoom loadLiveInfo(String stream_id) throws Exception {
		GetLiveInfoSend request = new GetLiveInfoSend();
		request.stream_id = stream_id;
		JSONObject response = HttpHelper.getLiveInfo(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		JSONObject json = response.optJSONObject("value");
		LiveRoom room = new LiveRoom();
		room.setStreamId(json.optString("live_id"));
		room.setUserNum(json.optInt("user_num"));
		room.setRtmpUrl(json.optString("rtmp_url"));
		room.setTitle(json.optString("title"));
		room.setDate(json.optString("date"));
		room.setImage(json.optString("image"));
		User user = new User();
		user.setEmail(json.optString("username"));
		user.setProvince(json.optString("head_image"));
		user.setUserId(json.optString("user_id"));
		// Only an integer 1 counts as followed; 0, a missing key or any other value gives false.
		user.setFollowed(json.optInt("is_fans") == 1);
		room.setUser(user);
		return room;
	}
}
