/*
 * Read-only item made of an id, an image reference and a title, all strings with no setters.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class HealthyLifeItemBean implements Serializable {
    private String id;
    private String image;
    private String title;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
