/*
 * Serializable related-goods record that is also an AnBoDetailBean, so it can share a list with
 * comment beans. Every value, prices and counts included, is a String; light can be set but has no
 * getter.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class CognateGoodsBean extends AnBoDetailBean implements Serializable {
    private String goods_id;
    private String goods_status;
    private String image;
    /**
     * Price is kept as text, so display needs no formatting, but arithmetic needs parsing and a
     * null check.
     */
    private String price;
    private String relation_id;
    private String sale_num;
    private String sales_status;
    private String share_id;
    private String sign;
    /**
     * star and sale_num are also text, with the same parsing needs as price.
     */
    private String star;
    private String title;
    private String light;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getSales_status() {
        return sales_status;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getSign() {
        return sign;
    }

    public String getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
