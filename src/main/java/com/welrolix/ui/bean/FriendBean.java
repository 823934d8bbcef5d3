/*
 * Carries one friend as six strings: user id, username, remark, avatar image, display name and
 * role. Each has a setter, and nothing is validated. Unlike the sibling beans in this package, it
 * does not implement Serializable, so it cannot go into a Serializable-only channel as it stands.
 */
package com.welrolix.ui.bean;

/**
 * 好友：好友列表接口返回的一项
 */
public class FriendBean {
    private String user_id;
    private String username;
    private String remark;
    private String head_image;
    /**
     * Kept separate from username and remark, and nothing here derives it from either. Whoever
     * fills the bean decides what text ends up here.
     */
    private String show_name;
    private String role;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
