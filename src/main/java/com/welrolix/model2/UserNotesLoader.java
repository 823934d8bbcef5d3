/*
 * Loads a user's notes page by page, turning each JSON result into a NoteResult with a leading
 * text item, one image item per URL, and an author. It keeps the server's max_id cursor and total
 * count between calls; reset clears both before starting over.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.UserNotesSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserNotesLoader {

	private String maxId = "";

	private int count;

	private List<NoteResult> notes = new ArrayList<NoteResult>();

	public void reset() {
		maxId = "";
		count = 0;
		notes.clear();
	}

	public List<NoteResult> loadNotes(String user_id, int page, int page_num)
			throws Exception {
		UserNotesSend request = new UserNotesSend();
		request.user_id = user_id;
		// The cursor from the previous call is sent as new_id, so a loader reused for another user
		// without reset sends the old user's cursor.
		request.new_id = maxId;
		request.page = page;
		request.page_num = page_num;
		JSONObject response = HttpHelper.getUserNotes(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		JSONObject json = response.optJSONObject("value");
		maxId = json.optString("max_id");
		count = json.optInt("count");
		JSONArray array = json.optJSONArray("result_list");
		List<NoteResult> results = new ArrayList<NoteResult>();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				// Unlike the other reads, getJSONObject throws if an entry is not an object, which
				// aborts the whole page.
				JSONObject item = array.getJSONObject(i);
				NoteResult result = new NoteResult();
				result.setId(item.optString("result_id"));
				result.setTitle(item.optString("title"));
				NoteItem textNoteItem = new NoteItem();
				textNoteItem.setText(item.optString("result"));
				textNoteItem.setType(NoteItem.TYPE_TEXT);
				result.addItem(textNoteItem);
				result.setPgsId(item.optString("pgs_id"));
				result.setSupportNum(item.optInt("support_num"));
				result.setDate(item.optString("date"));
				result.setLiked(item.optInt("is_zan") == 1);
				JSONArray image_arr = item.optJSONArray("image_arr");
				if (image_arr != null && image_arr.length() > 0) {
					for (int j = 0; j < image_arr.length(); j++) {
						NoteItem imageNoteItem = new NoteItem();
						imageNoteItem.setImageUrl(image_arr.optString(j));
						imageNoteItem.setType(NoteItem.TYPE_IMAGE);
						result.addItem(imageNoteItem);
					}
				}
				User user = new User();
				user.setUserId(request.user_id);
				// role and head_image are read from the page-level object, so every note on the
				// page gets the same values; the user id comes from the request.
				user.setRole(json.optInt("role"));
				user.setProvince(json.optString("head_image"));
				user.setEmail(item.optString("username"));
				result.setUser(user);
				results.add(result);
			}
		}
		return results;
	}

	public int getCount() {
		return count;
	}
}
