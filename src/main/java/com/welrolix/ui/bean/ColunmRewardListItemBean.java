/*
 * Serializable read-only reward entry holding the giver's avatar, role, id, name and date, with
 * the amount kept as the string money.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ColunmRewardListItemBean implements Serializable {
    private String date;
    private String head_image;
    private String money;
    private String role;
    private String user_id;
    private String username;

    public String getDate() {
        return date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getMoney() {
        return money;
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
