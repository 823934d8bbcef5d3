/*
 * Serializable read-only user record with avatar, role, id and name, plus is_fans, which is false
 * when never set.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class AnBoZanAvatarsItemBean implements Serializable {
    private String head_image;
    private boolean is_fans;
    private String role;
    private String user_id;
    private String username;

    public String getHead_image() {
        return head_image;
    }

    public boolean getIs_fans() {
        return is_fans;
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
}
