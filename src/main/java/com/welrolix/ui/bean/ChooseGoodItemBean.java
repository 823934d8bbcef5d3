/*
 * Serializable product entry with setters for nearly every field, so an entry can be built in
 * code. checked and empty are flags kept beside the product values; id and store can be set but
 * have no getters.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ChooseGoodItemBean implements Serializable {
    private String explain;
    private String good_id;
    private String good_logo;
    private String goods_status;
    private int light;
    private String name;
    private String notice;
    /**
     * A boxed Double, so getPrice can return null, and unboxing that into a double throws
     * NullPointerException.
     */
    private Double price;
    private int sales_num;
    /**
     * light, sales_num and sales_status are ints that default to 0, while goods_status is a
     * string.
     */
    private int sales_status;
    private String shop_name;
    /**
     * A primitive double that defaults to 0.0 when unset, unlike price, which can be null.
     */
    private double star;
    /**
     * checked and empty both default to false.
     */
    private boolean checked;
    private boolean empty;
    private String id;
    private String store;

    public String getExplain() {
        return explain;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getGood_logo() {
        return good_logo;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public int getLight() {
        return light;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public Double getPrice() {
        return price;
    }

    public int getSales_num() {
        return sales_num;
    }

    public int getSales_status() {
        return sales_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getStar() {
        return star;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGood_logo(String good_logo) {
        this.good_logo = good_logo;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public void setSales_status(int sales_status) {
        this.sales_status = sales_status;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
