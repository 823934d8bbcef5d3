/*
 * Describes one user who joined a pgs: id, name, role and head image, plus a volunteer flag. Only
 * the volunteer flag can be changed after construction.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class PgsJoinUserListItemBean implements Serializable {
    private String head_image;
    private String role;
    private String user_id;
    private String username;
    /**
     * Defaults to false, and only setIs_volunteers changes it.
     */
    private boolean is_volunteers;

    public String getHead_image() {
        return head_image;
    }

    public String getRole() {
        return role;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean is_volunteers() {
        return is_volunteers;
    }

    public void setIs_volunteers(boolean is_volunteers) {
        this.is_volunteers = is_volunteers;
    }
}
