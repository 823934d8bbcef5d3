/*
 * Serializable class record whose values are all strings. date and type have setters but no
 * getters.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {
    private String id;
    private String image;
    private String is_support;
    private String name;
    private String num;
    private String pv;
    private String support_num;
    private String username;
    private String date;
    private String type;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored string unchanged, unlike ColumnItemBean, which maps "1" to true.
     */
    public String getIs_support() {
        return is_support;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPv() {
        return pv;
    }

    public String getSupport_num() {
        return support_num;
    }

    public String getUsername() {
        return username;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
