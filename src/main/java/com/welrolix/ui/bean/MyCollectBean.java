/*
 * Holds one collected entry as a flat record. A type and type id sit beside fields of several
 * shapes: shop name and sales count, price, room type, pgs status, logo, content and author
 * details. The class does not enforce which fields are set for a given type, so callers should
 * expect some of them to be null. Only no_data can be changed after construction.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class MyCollectBean implements Serializable {
    private String content;
    private String date;
    private String head_image;
    private String image;
    private String logo;
    private String name;
    private String pgs_status;
    /**
     * Price and sales count are text, so they need parsing before any arithmetic or sorting.
     */
    private String price;
    private String role;
    private String room_type;
    private String sales_num;
    private String shop_name;
    private String type;
    private String type_id;
    private String user_id;
    private String username;
    /**
     * Defaults to false. It is the only writable field, so a caller can mark a bean with
     * setNo_data(true) and leave every other field null.
     */
    private boolean no_data;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPgs_status() {
        return pgs_status;
    }

    public String getPrice() {
        return price;
    }

    public String getRole() {
        return role;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isNo_data() {
        return no_data;
    }

    public void setNo_data(boolean no_data) {
        this.no_data = no_data;
    }
}
