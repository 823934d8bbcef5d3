/*
 * Holds one chat entry: its sender, text content, a date string and a kind code.
 * LiveRoom.loadMessages fills every field from the server's comment list.
 */
package com.welrolix.model2;

public class ChatMessage {

	/**
	 * Kind codes for type; the value is copied from the server's "type" field and is not checked
	 * against these.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_IMAGE = 2;

	private String id;

	private User user;

	private String content;

	private String date;

	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
