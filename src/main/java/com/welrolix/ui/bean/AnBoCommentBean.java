/*
 * Serializable comment record that is also an AnBoDetailBean, so it can sit in the same
 * collections as other AnBoDetailBean items. Most fields have setters, so a comment can be built
 * or edited locally. viewOpened and is_parent_comment are kept beside the server text fields.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class AnBoCommentBean extends AnBoDetailBean implements Serializable {
    private String comment_id;
    /**
     * A primitive counter, so a missing value reads as 0, unlike support_num, which is a string
     * and can be null.
     */
    private int comment_num;
    private String content;
    private String created_at;
    private String head_image;
    /**
     * Stored and set as a string, but exposed as a boolean by getIs_support.
     */
    private String is_support;
    private int other_need_type;
    private String parent_id;
    private String role;
    private String support_num;
    private int type;
    private String user_id;
    private String username;
    private boolean viewOpened;
    private boolean is_parent_comment;

    public String getComment_id() {
        return comment_id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHead_image() {
        return head_image;
    }

    /**
     * Only the exact string "1" gives true; null, "0", "true" and " 1" all give false.
     */
    public boolean getIs_support() {
        return "1".equals(is_support);
    }

    public int getOther_need_type() {
        return other_need_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRole() {
        return role;
    }

    public String getSupport_num() {
        return support_num;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isViewOpened() {
        return viewOpened;
    }

    /**
     * Stays false until setIs_parent_comment is called.
     */
    public boolean is_parent_comment() {
        return is_parent_comment;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setIs_parent_comment(boolean is_parent_comment) {
        this.is_parent_comment = is_parent_comment;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewOpened(boolean viewOpened) {
        this.viewOpened = viewOpened;
    }
}
