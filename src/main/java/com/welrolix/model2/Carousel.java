/*
 * A serializable bean that holds one carousel entry's image URL, link, numeric type and title,
 * with one plain getter and setter per field and no checks; CarouselLoader gets its instances from
 * CarouselParser.parseCarousel.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class Carousel implements Serializable {
    private String imageUrl;
    private String link;
    private int type;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
