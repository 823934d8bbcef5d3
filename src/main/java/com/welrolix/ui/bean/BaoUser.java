/*
 * Serializable user entry with avatar, role, id and name. is_check is the only field with a
 * setter, and it starts as false.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class BaoUser implements Serializable {
    private String head_image;
    private String role;
    private String user_id;
    private String username;
    private boolean is_check;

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

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
