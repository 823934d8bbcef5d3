/*
 * Describes one seller: id, shop name, logo, notice text, a count, date, head image, mobile and
 * name, all strings. Every field has a setter, so an instance can be filled field by field, and
 * none of the values is checked.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class SellerBean implements Serializable {
    private String id;
    private String logo;
    private String notice;
    /**
     * The count is text, so parse it before arithmetic.
     */
    private String num;
    private String shop_name;
    private String date;
    private String head_image;
    /**
     * The mobile number is stored as given, with no format check.
     */
    private String mobile;
    private String name;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNotice() {
        return notice;
    }

    public String getNum() {
        return num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
