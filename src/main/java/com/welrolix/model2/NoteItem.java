/*
 * Serializable fragment of a note. type tells whether the item carries text or an image URL;
 * UserNotesLoader builds one TYPE_TEXT item and then one TYPE_IMAGE item per URL.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class NoteItem implements Serializable {

	/**
	 * type is not checked against these constants, so other values can be stored.
	 */
	public final static int TYPE_TEXT = 1;
	public final static int TYPE_IMAGE = 2;
	public final static int TYPE_OTHER = 3;

	private int type;

	private String text;

	private String imageUrl;

	private String extra;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
