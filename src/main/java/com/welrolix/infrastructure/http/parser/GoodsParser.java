/*
 * Maps one goods JSON item onto the public fields of Goods, and attaches a Shop that carries only
 * its id when the item names a shop.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.Goods;
import com.welrolix.model2.Shop;

import org.json.JSONObject;

/**
 * 商品解析：服务器商品数据到Goods的映射。
 * 与各加载器中的逐项映射一致：name存在cover中，logo存在address中，price存在latitude中，
 * sales_num存在rank中，light存在colorStatus中，pgs_status存在authStatus中。
 */
public class GoodsParser {

    /**
     * 解析商品列表中的一项
     *
     * @param data 服务器返回的商品数据
     * @return 商品
     */
    public Goods parseGoods(JSONObject data) {
        Goods goods = new Goods();
        goods.id = data.optString("goods_id");
        goods.cover = data.optString("name");
        goods.address = data.optString("logo");
        // Price and star use an explicit fallback of 0, which optDouble also returns for a value
        // it cannot read as a number.
        goods.latitude = data.optDouble("price", 0);
        goods.rank = data.optInt("sales_num");
        goods.colorStatus = data.optInt("light");
        goods.authStatus = data.optInt("pgs_status");
        goods.saleStatus = data.optInt("sales_status");
        goods.productionStatus = data.optInt("goods_status");
        goods.score = data.optDouble("star", 0);
        goods.description = data.optString("explain");
        // 只有店铺编号时，其它店铺字段保持默认
        if (data.has("shop_id")) {
            // When there is no shop_id key, this method never assigns goods.seller.
            Shop shop = new Shop();
            shop.setShopId(data.optString("shop_id"));
            goods.seller = shop;
        }
        return goods;
    }
}
