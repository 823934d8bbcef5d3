/*
 * Serializable group with a title, a subtitle and a list of string items that it owns.
 */
package com.welrolix.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可选择分组
 *
 */
public class SelectableGroup implements Serializable {
	private String title;
	private String subtitle;
	private List<String> items = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public List<String> getItems() {
		// Returns the live internal list, so changes made by the caller show up in the group.
		return items;
	}

	public void setItems(List<String> items) {
		// Copies the elements into the owned list instead of keeping the argument; a null argument
		// makes addAll throw NullPointerException after the clear.
		this.items.clear();
		this.items.addAll(items);
	}
}
