/*
 * Describes one lesson entry: owner (user id, username, avatar), title and image, date, view and
 * keep counts, duration text, type, room id, and support state with its count. Every field has a
 * setter, and the counts are stored with mixed types. A caller must therefore treat pv and
 * keep_num as text but support_num as a number.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class LessonListItemBean implements Serializable {
    private String avatar;
    private String date;
    private String image;
    private String name;
    private String pv;
    private String room_id;
    /**
     * A long that starts at 0 on a new instance. Unlike pv and keep_num beside it, it can be
     * incremented directly, e.g. 41 becomes 42 with setSupport_num(getSupport_num() + 1).
     * MoreLessonItemBean stores the same count as an int, so copying a value above
     * Integer.MAX_VALUE into it would overflow.
     */
    private long support_num;
    private String type;
    private String user_id;
    private String username;
    /**
     * Defaults to false. It is independent of support_num, so a caller that flips it and wants the
     * count to follow must also call setSupport_num.
     */
    private boolean is_support;
    private String keep_num;
    private String length;

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPv() {
        return pv;
    }

    public String getRoom_id() {
        return room_id;
    }

    public long getSupport_num() {
        return support_num;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean is_support() {
        return is_support;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setKeep_num(String keep_num) {
        this.keep_num = keep_num;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSupport_num(long support_num) {
        this.support_num = support_num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
