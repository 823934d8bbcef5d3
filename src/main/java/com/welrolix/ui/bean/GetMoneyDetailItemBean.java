/*
 * Read-only record of one detail row: a data string, goods id, logo, name, count, share price and
 * username, all strings. No setters exist, so the values come only from however the instance is
 * populated.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class GetMoneyDetailItemBean implements Serializable {
    private String data;
    private String goods_id;
    private String logo;
    private String name;
    /**
     * Count and share price are stored as text, so parse them before doing arithmetic or numeric
     * comparison.
     */
    private String num;
    private String share_price;
    private String username;

    public String getData() {
        return data;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getShare_price() {
        return share_price;
    }

    public String getUsername() {
        return username;
    }
}
