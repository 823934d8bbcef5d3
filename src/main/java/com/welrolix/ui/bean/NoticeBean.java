/*
 * Describes one notice: id, title, content, image, date, URL, type, and whether it has been read.
 * Every field except readed is a string. All fields have setters, so an instance can be built
 * field by field.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private String content;
    private String date;
    private String id;
    private String image;
    private String title;
    /**
     * The URL is kept exactly as supplied. Nothing here checks its form or makes it absolute.
     */
    private String url;
    /**
     * Defaults to false on a new instance, so a notice counts as unread until setReaded(true) is
     * called.
     */
    private boolean readed;
    private String type;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
