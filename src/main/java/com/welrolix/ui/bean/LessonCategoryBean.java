/*
 * Describes one lesson category by id, image, name and sort value. All four are strings and are
 * stored without checks.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class LessonCategoryBean implements Serializable {
    private String classify_id;
    private String image;
    private String name;
    /**
     * The sort value is text. Ordering by it as a string puts "10" before "9", so parse it first
     * if it holds numbers and numeric order matters.
     */
    private String sort;

    public String getClassify_id() {
        return classify_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
