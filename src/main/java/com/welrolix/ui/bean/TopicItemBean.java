/*
 * Holds one topic post's fields as strings, and the counts for comments, shares, supports and
 * views stay unparsed. Only the support state and support count have setters, so those two can be
 * changed in place.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class TopicItemBean implements Serializable {
    private String comment_num;
    private String content;
    private String date;
    private String head_image;
    private String id;
    private String is_support;
    private String role;
    private String share_num;
    private String support_num;
    private String user_id;
    private String username;
    private String view_num;

    public String getComment_num() {
        return comment_num;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the exact string "1" counts as supported. null, "0" or any other value gives false.
     */
    public boolean getIs_support() {
        return "1".equals(is_support);
    }

    public String getRole() {
        return role;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getSupport_num() {
        return support_num;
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
     * Takes the raw string, so a caller must store "1" for getIs_support to return true.
     */
    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    /**
     * Stored as given. Nothing here keeps it consistent with is_support.
     */
    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }
}
