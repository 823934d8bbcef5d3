/*
 * Phone book contact layered on EaseUser, adding the phone number and name, registration and
 * friend flags, button text and a role field of its own.
 */
package com.welrolix.ui.bean;

import android.text.TextUtils;

import com.hyphenate.chatui.domain.EaseUser;


public class PhoneCantactBean extends EaseUser {
    private String phone_num;
    private boolean is_register;
    private boolean is_friend;
    private String phone_name;
    private String role;
    private String button_text;

    /**
     * Overrides EaseUser's getRole to read this class's own role field; null or empty is stored
     * back as "" before returning.
     */
    @Override
    public String getRole() {
        if (TextUtils.isEmpty(this.role))
            this.role = "";
        return role;
    }

    @Override
    public void setRole(String role) {
        this.role = role;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    /**
     * The username goes to the EaseUser constructor; none of the fields declared here is set at
     * construction.
     */
    public PhoneCantactBean(String username) {
        super(username);
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    /**
     * Both flags default to false until setIs_register or setIs_friend runs.
     */
    public boolean is_register() {
        return is_register;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }

    public boolean is_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }
}
