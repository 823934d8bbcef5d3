/*
 * Describes one public account: id, name, logo, details, date, affiliation, a welrolix id, and the
 * time and title of its latest entry. All are strings with setters, and none is checked, so an
 * instance can be filled field by field.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class PublicBean implements Serializable {
    private String date;
    private String details;
    private String logo;
    private String name;
    /**
     * The public id is the key that PublicArticleBean also stores, which links an article to its
     * owning account.
     */
    private String public_id;
    private String affiliation;
    /**
     * The latest time and title are stored as two separate strings. Nothing here keeps them
     * consistent, so update them together.
     */
    private String last_time;
    private String last_title;
    private String welrolix_id;

    public String getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPublic_id() {
        return public_id;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public void setWelrolix_id(String welrolix_id) {
        this.welrolix_id = welrolix_id;
    }
}
