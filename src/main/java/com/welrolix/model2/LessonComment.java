/*
 * Serializable lesson comment holding display fields, an author User and the LessonRoom it belongs
 * to. likeComment and dislikeComment each send the comment id to a server endpoint. They set the
 * local supported flag only after a zero status. toggleLikeComment chooses between them based on
 * that local flag. supportNum is never changed by these calls, so a displayed count does not
 * follow a like or unlike.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LessonCommentDislikeSend;
import com.welrolix.infrastructure.http.entity.LessonCommentLikeSend;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课程评论
 *
 */
public class LessonComment implements Serializable {
	private String commentId;  //评论id
	private String date;
	private String details;     //评论内容
	private int replyCount;
	private int supportNum;
	private boolean supported;  //是否点赞
	private User author;
	private LessonRoom room;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public boolean isSupported() {
		return supported;
	}

	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	public User getAuthor() {
		return author;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public LessonRoom getRoom() {
		return room;
	}

	public void setRoom(LessonRoom room) {
		this.room = room;
	}

	/**
	 * Returns the raw date string unchanged, with no formatting.
	 */
	public String getDisplayDate() {
		return date;
	}

	/**
	 * 点赞评论
	 * @return 是否已赞
	 */
	public boolean likeComment() throws Exception {
		LessonCommentLikeSend send = new LessonCommentLikeSend();
		// The comment id is sent in the request's room_id field.
		send.room_id = commentId;
		JSONObject jsonObject = HttpHelper.likeLessonComment(send);
		// On a non-zero status the method throws and supported keeps its previous value.
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		// Only the local flag changes; supportNum is left as it was.
		supported = true;
		return supported;
	}
	
	/**
	 * 取消点赞评论
	 * @return 是否已赞
	 * @throws Exception
	 */
	public boolean dislikeComment() throws Exception {
		LessonCommentDislikeSend send = new LessonCommentDislikeSend();
		send.room_id = commentId;
		JSONObject jsonObject = HttpHelper.dislikeLessonComment(send);
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		supported = false;
		return supported;
	}

	/**
	 * 在点赞和取消点赞两种状态间切换
	 * @return 切换后状态
	 */
	public boolean toggleLikeComment() throws Exception {
		// The choice depends only on the local flag, so the flag must have been set from the
		// loaded data (is_support) for the toggle to send the intended request.
		return supported ? dislikeComment() : likeComment();
	}
}
