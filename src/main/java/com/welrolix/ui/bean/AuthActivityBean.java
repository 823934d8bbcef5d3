/*
 * Serializable activity summary whose fields all have setters, so it can be filled field by field
 * in code. Every value, counts such as num and user_num included, is a String. id can be set but
 * has no getter.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class AuthActivityBean implements Serializable {
    private String create_time;
    private String id;
    private String image;
    private String name;
    /**
     * Counts are strings, so arithmetic needs parsing, and the caller must handle a null or
     * non-numeric value.
     */
    private String num;
    private String place;
    private String status_name;
    private String user_num;

    public String getCreate_time() {
        return create_time;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPlace() {
        return place;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
