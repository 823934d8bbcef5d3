/*
 * Tag with an id, a name and a mutable selected flag; equality and hashing use the id alone.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 安博热门标签
 */
public class BlogTag implements Serializable {
	private String id;
	private String name;
	private boolean selected;

	public BlogTag(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * 编号相同即为同一标签
	 */
	@Override
	public boolean equals(Object o) {
		// Classes are compared exactly, so a subclass instance never equals a BlogTag.
		if (o == null || o.getClass() != getClass()) { return false; }
		// Two tags with null ids are equal. Because selected is ignored, toggling it keeps a tag's
		// place in a set or map.
		return ((BlogTag) o).id == null ? id == null : ((BlogTag) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
