/*
 * Carries one shareable goods entry as strings: ids, logo, name, price, share count, share price
 * and a sign value. It has only getters and is Serializable, so it can travel in an Intent or
 * Bundle. Numeric fields such as price and share_num reach the reader unparsed.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ShareGoodsItemBean implements Serializable {
    private String goods_id;
    private String logo;
    private String name;
    private String price;
    private String relation_id;
    private String share_num;
    private String share_price;
    private String sign;

    public String getGoods_id() {
        return goods_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getShare_price() {
        return share_price;
    }

    public String getSign() {
        return sign;
    }
}
