/*
 * Static wrapper that posts a ConsumerShopGoodsSend to consumerShopGoods through HttpHelper.post
 * and returns the raw JSONObject, letting exceptions propagate.
 */
package com.welrolix.infrastructure.http.api;

import com.welrolix.infrastructure.http.entity.ConsumerShopGoodsSend;

import org.json.JSONObject;

/**
 * 店铺商品相关的服务器接口（同步）
 */
public class ShopGoodsApi {
    public static JSONObject consumerShopGoods(ConsumerShopGoodsSend send) throws Exception {
        return HttpHelper.post("consumerShopGoods", send);
    }
}
