/*
 * Holds one article: article id, owner public id, title, content, date, image and URL, all
 * strings. Each field has a setter, so instances can be assembled field by field.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class PublicArticleBean implements Serializable {
    private String article_id;
    private String content;
    /**
     * The date is stored as whatever text was supplied. No parsing or format check happens here.
     */
    private String date;
    private String image;
    private String public_id;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
