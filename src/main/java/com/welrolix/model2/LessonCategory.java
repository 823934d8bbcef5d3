/*
 * Serializable lesson category with an id, a name and a selection flag. Equality compares ids
 * only, so two categories with the same id are equal even when their names or selection states
 * differ.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 课程分类
 *
 */
public class LessonCategory implements Serializable {
	private static final long serialVersionUID = -4396491750778451579L;
	private String id;
	private String name;
	private boolean selected;

	public LessonCategory() {
	}

	public LessonCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) { return false; }
		// Requires the exact same runtime class, so a subclass instance is never equal to a
		// LessonCategory.
		if (o.getClass() != getClass()) { return false; }
		LessonCategory otherLessonCategory = ((LessonCategory) o);
		// Calls getId() on the other object, which throws NullPointerException when that id is
		// null.
		return otherLessonCategory.getId().equals(this.getId());
	}
}
