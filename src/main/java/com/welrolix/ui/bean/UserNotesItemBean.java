/*
 * Holds one note entry of a user, and every field, watch_num included, is kept as a string. The
 * getters and setters pass values straight through with no parsing or checks. Being Serializable,
 * it can travel in an Intent or Bundle.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class UserNotesItemBean implements Serializable {
    private String date;
    private String image_url;
    private String pgs_id;
    private String result_id;
    private String title;
    private String watch_num;

    public String getDate() {
        return date;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPgs_id() {
        return pgs_id;
    }

    public String getResult_id() {
        return result_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setPgs_id(String pgs_id) {
        this.pgs_id = pgs_id;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatch_num(String watch_num) {
        // The count is stored as given, so a reader that needs a number has to parse it.
        this.watch_num = watch_num;
    }
}
