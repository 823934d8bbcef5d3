/*
 * Reads one shop JSON object into a Shop and accepts two alternative key names for each count.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.Shop;

import org.json.JSONObject;

/**
 * 店铺解析：与ShopManager的店铺列表映射一致，shop_name存在area中，head_image存在shopName中。
 */
public class ShopParser {

    /**
     * 解析店铺信息
     *
     * @param data 服务器返回的店铺数据
     * @return 店铺
     */
    public Shop parseShop(JSONObject data) {
        if (data == null) {
            throw new IllegalArgumentException("服务器未返回店铺信息");
        }
        Shop shop = new Shop();
        shop.setShopId(data.optString("shop_id"));
        shop.setArea(data.optString("shop_name"));
        shop.setLogo(data.optString("logo"));
        shop.setNotice(data.optString("notice"));
        shop.setShopName(data.optString("head_image"));
        // Each count tries the _count key, then the _num key, then 0; for example {"pgs_num":3}
        // gives a pending count of 3.
        shop.setPendingCount(data.optInt("pgs_count", data.optInt("pgs_num")));
        shop.setGoodsCount(data.optInt("goods_count", data.optInt("goods_num")));
        // The shop counts as open only when store is exactly 1.
        shop.setOpen(data.optInt("store") == 1);
        return shop;
    }
}
