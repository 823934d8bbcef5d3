/*
 * Read-only activity entry: id, title, image, time, and the author's user id, name, role and head
 * image. No setters exist, so all values come from how the instance is populated.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class MyActivityBean implements Serializable {
    private String head_image;
    private String id;
    private String image_url;
    private String role;
    private String time;
    private String title;
    private String user_id;
    private String user_name;
    /**
     * Has no setter here, so it stays at the boolean default false unless the instance is filled
     * by something that writes fields directly.
     */
    private boolean no_data;

    public String getHead_image() {
        return head_image;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getRole() {
        return role;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isNo_data() {
        return no_data;
    }
}
