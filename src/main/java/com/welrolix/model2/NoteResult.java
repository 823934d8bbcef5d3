/*
 * Serializable note with ordered content items, an author, counts and the viewer's like state.
 * like and dislike send the change to the server and update liked and supportNum only after a zero
 * status, so local state follows confirmed server state. toggleLike picks between them from the
 * current liked flag.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.DislikeNoteSend;
import com.welrolix.infrastructure.http.entity.LikeNoteSend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoteResult implements Serializable {

	private String id;

	private String pgsId;

	/**
	 * Ordered content pieces; UserNotesLoader puts the text item first, followed by images in
	 * server order.
	 */
	private List<NoteItem> items = new ArrayList<NoteItem>();

	private String title;

	private String summary;

	private String coverUrl;

	private String date;

	private String source;

	private User user;

	private String tag;

	private boolean liked;

	private boolean checked;

	private int supportNum;

	private int viewNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPgsId() {
		return pgsId;
	}

	public void setPgsId(String pgsId) {
		this.pgsId = pgsId;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public List<NoteItem> getItems() {
		return items;
	}

	/**
	 * Copies into the existing list so earlier references from getItems see the new content;
	 * passing getItems() itself empties it.
	 */
	public void setItems(List<NoteItem> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	/**
	 * Returns the internal list itself rather than a copy, so changes made through it alter this
	 * note.
	 */
	public List<NoteItem> addItem(NoteItem item) {
		items.add(item);
		return items;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void toggleLike() throws Exception {
		// The direction comes from the local flag, so if that flag is out of date the opposite
		// request is sent.
		if (liked) {
			dislike();
		} else {
			like();
		}
	}

	public void like() throws Exception {
		LikeNoteSend request = new LikeNoteSend();
		request.result_id = id;
		JSONObject response = HttpHelper.likeNote(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		// Set only after a successful reply; an exception leaves liked and supportNum untouched,
		// e.g. 3 likes become 4 only on status 0.
		liked = true;
		supportNum++;
	}

	public void dislike() throws Exception {
		DislikeNoteSend request = new DislikeNoteSend();
		request.result_id = id;
		JSONObject response = HttpHelper.dislikeNote(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		liked = false;
		// There is no lower bound: a dislike at supportNum 0 gives -1.
		supportNum--;
	}

	/**
	 * Returns the raw date string unchanged, the same value as getDate.
	 */
	public String getDateText() {
		return date;
	}
}
