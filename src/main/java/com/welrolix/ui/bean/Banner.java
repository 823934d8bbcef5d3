/*
 * Serializable banner record. Only image and scheme can be read back; carousel_id, type and url
 * have setters alone.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    private String image;
    private String scheme;
    private String carousel_id;
    private String type;
    private String url;

    public String getImage() {
        return image;
    }

    public String getScheme() {
        return scheme;
    }

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
