/*
 * Pages through the comments of a lesson and keeps the loaded comments, a running total and a
 * "max_id" cursor across calls. Both load methods send the current cursor and then replace it with
 * the "max_id" from the response. loadComments sets the total from the server's "count", while
 * loadNewestComments adds the number of comments it received. prependComment inserts a locally
 * posted comment at the front and adds 1 to the total. None of this state is tied to a lesson id,
 * so reset must be called before loading a different lesson.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LessonCommentListSend;
import com.welrolix.infrastructure.http.entity.LessonNewestCommentListSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程评论列表
 *
 */
public class LessonCommentList {
    /**
     * Paging cursor shared by both load methods; reset restores it to its initial value.
     */
    private String maxId = "";
    private int totalCount;  	// 评论总数（用于显示在页面）
    private List<LessonComment> comments = new ArrayList<LessonComment>();
    
    public LessonCommentList() {}

	/**
	 * Clears the cursor, the total and the list together, so the next load starts from the first
	 * page.
	 */
	public void reset() {
		maxId = "";
		totalCount = 0;
		comments.clear();
	}

	/**
	 * Inserts at index 0 and returns the live internal list rather than a copy.
	 */
	public List<LessonComment> prependComment(LessonComment comment) {
		comments.add(0, comment);
		totalCount++;
		return comments;
	}
    
    public List<LessonComment> loadNewestComments(String lessonId) throws Exception {
    	LessonNewestCommentListSend lessonCommentListSend = new LessonNewestCommentListSend();
    	lessonCommentListSend.room_id = lessonId;
    	lessonCommentListSend.max_id = maxId;
		JSONObject jsonObject = HttpHelper.getLessonNewestComments(lessonCommentListSend);
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		jsonObject = jsonObject.optJSONObject("value");
		// The cursor is updated before the comments are parsed, so it advances even when "list" is
		// empty.
		maxId = jsonObject.optString("max_id");
		JSONArray jsonArray = jsonObject.optJSONArray("list");
		List<LessonComment> comments = new ArrayList<LessonComment>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				// The response variable is reused for each item, since the outer object is no
				// longer needed.
				jsonObject = jsonArray.optJSONObject(i);
				LessonComment lessonComment = new LessonComment();
				lessonComment.setCommentId(jsonObject.optString("comment_id"));
				lessonComment.setSupportNum(jsonObject.optInt("support_num"));
				lessonComment.setDetails(jsonObject.optString("details"));
				lessonComment.setDate(jsonObject.optString("date"));
				// Any non-zero "is_support" counts as liked.
				lessonComment.setSupported(jsonObject.optInt("is_support") != 0);
				User user = new User();
				user.setUserId(jsonObject.optString("user_id"));
				user.setEmail(jsonObject.optString("username"));
				user.setProvince(jsonObject.optString("head_image"));
				user.setRole(jsonObject.optInt("role"));
				// The room holds only the id read from the item.
				LessonRoom lesson = new LessonRoom();
				lesson.setRoomId(jsonObject.optString("room_id"));
				lessonComment.setAuthor(user);
				lessonComment.setRoom(lesson);
				comments.add(lessonComment);
			}
			totalCount += comments.size();  //此处totalCount为了计算获取新评论后的评论总数
			this.comments.addAll(comments);
		}
    	return comments;
    }
    
    public List<LessonComment> loadComments(String lessonId, int page, int pageNum) throws Exception {
    	LessonCommentListSend lessonCommentListSend = new LessonCommentListSend();
    	lessonCommentListSend.room_id = lessonId;
    	lessonCommentListSend.max_id = maxId;
    	lessonCommentListSend.page = page;
    	lessonCommentListSend.page_num = pageNum;
		JSONObject jsonObject = HttpHelper.getLessonComments(lessonCommentListSend);
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		jsonObject = jsonObject.optJSONObject("value");
		maxId = jsonObject.optString("max_id");
		// Overwrites the total with the server's count, which discards any increments made by
		// loadNewestComments or prependComment.
		totalCount = jsonObject.optInt("count");
		JSONArray jsonArray = jsonObject.optJSONArray("list");
		List<LessonComment> comments = new ArrayList<LessonComment>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException for a non-object element, whereas
				// loadNewestComments uses optJSONObject at this point.
				jsonObject = jsonArray.getJSONObject(i);
				LessonComment lessonComment = new LessonComment();
				lessonComment.setCommentId(jsonObject.optString("comment_id"));
				lessonComment.setSupportNum(jsonObject.optInt("support_num"));
				lessonComment.setDetails(jsonObject.optString("details"));
				lessonComment.setDate(jsonObject.optString("date"));
				lessonComment.setSupported(jsonObject.optInt("is_support") != 0);
				User user = new User();
				user.setUserId(jsonObject.optString("user_id"));
				user.setEmail(jsonObject.optString("username"));
				user.setProvince(jsonObject.optString("head_image"));
				user.setRole(jsonObject.optInt("role"));
				LessonRoom lesson = new LessonRoom();
				lesson.setRoomId(jsonObject.optString("room_id"));
				lessonComment.setAuthor(user);
				lessonComment.setRoom(lesson);
				comments.add(lessonComment);
			}
			// Each page is appended after the comments already held, so the list builds up across
			// pages until reset is called.
			this.comments.addAll(comments);
		}
		return comments;
    }

	public int getTotalCount() {
		return totalCount;
	}
}
