/*
 * Fetches one lesson's details over HTTP and maps the JSON reply into a LessonRoom. It attaches a
 * User built from the same object and a list of Goods parsed item by item. A nonzero status aborts
 * with the server's message before any mapping starts.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetLessonDetailsSend;
import com.welrolix.infrastructure.http.parser.GoodsParser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonDetailLoader {

	public LessonRoom loadLessonDetail(String id) throws Exception {
		GetLessonDetailsSend request = new GetLessonDetailsSend();
		request.id = id;
		JSONObject response = HttpHelper.getLessonDetails(request);
		// optInt yields 0 when "status" is absent, so a reply without it is treated as success.
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		// A successful reply must carry a "value" object; if it is missing, optJSONObject returns
		// null and the reads below throw NullPointerException.
		JSONObject json = response.optJSONObject("value");
		LessonRoom room = new LessonRoom();
		room.setRoomId(json.optString("id"));
		room.setSubtitle(json.optString("name"));
		room.setCoverImage(json.optString("image"));
		room.setTeacherName(json.optString("details"));
		room.setSortOrder(json.optInt("type"));
		room.setShareUrl(json.optString("url"));
		room.setStartTime(json.optString("url_640"));
		room.setEndTime(json.optString("url_848"));
		room.setViewCount(json.optInt("pv"));
		room.setCollectCount(json.optInt("keep_num"));
		room.setSupportCount(json.optInt("support_num"));
		room.setDescription(json.optString("about"));
		room.setTeacherTitle(json.optString("date"));
		room.setCollected(json.optInt("is_keep") == 1);
		room.setSupported(json.optInt("is_support") == 1);
		room.setRating(json.optInt("share_num"));
		room.setPrice(json.optDouble("reward_money"));
		User user = new User();
		user.setUserId(json.optString("user_id"));
		user.setEmail(json.optString("username"));
		user.setProvince(json.optString("head_image"));
		user.setFollowed(json.optInt("is_fans") == 1);
		JSONArray array = json.optJSONArray("goods");
		List<Goods> relatedGoods = new LinkedList<Goods>();
		GoodsParser parser = new GoodsParser();
		// An absent or empty "goods" array leaves relatedGoods empty rather than null, so callers
		// can iterate it directly.
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				relatedGoods.add(parser.parseGoods(array.optJSONObject(i)));
			}
		}
		room.setLecturer(user);
		room.setRelatedGoods(relatedGoods);
		return room;
	}
}
