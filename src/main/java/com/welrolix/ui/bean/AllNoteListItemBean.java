/*
 * Serializable record of one note list entry, with author, title, image, date and view count all
 * kept as strings. is_empty is the only field a caller can change.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class AllNoteListItemBean implements Serializable {
    private String date;
    private String head_image;
    private String image;
    private String role;
    private String title;
    private String user_id;
    private String username;
    private String view_num;
    private boolean is_empty;
    private String result_id;

    public String getDate() {
        return date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getImage() {
        return image;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getView_num() {
        return view_num;
    }

    /**
     * Defaults to false until setIs_empty is called.
     */
    public boolean is_empty() {
        return is_empty;
    }

    public String getResult_id() {
        return result_id;
    }

    public void setIs_empty(boolean is_empty) {
        this.is_empty = is_empty;
    }
}
