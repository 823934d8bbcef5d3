/*
 * Loads the shopping cart from the server and regroups it into a GroupSelection, with one group
 * per shop, each holding a list of SelectableItem entries. The result goes down the pipe in a
 * CartItemRequest. The response value is an array of shop objects, each with its own goods_info
 * array. A non-zero status reports failure with the server's message.
 */
package com.welrolix.infrastructure.task;

import android.support.annotation.NonNull;

import com.welrolix.infrastructure.task.data.CartItemRequest;
import com.welrolix.infrastructure.task.data.ShopCarRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GroupSelection;
import com.welrolix.model2.SelectableItem;
import com.welrolix.model2.Shop;
import com.welrolix.model2.ShopGroup;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadCartTask extends Converter<ShopCarRequest, CartItemRequest>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            JSONObject result = HttpHelper.getCart(((ShopCarRequest) getPipe().produce()).shopCar);
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            JSONArray shopJsonList = result.optJSONArray("value");
            GroupSelection itemGroup = new GroupSelection(); 
            if (shopJsonList != null && shopJsonList.length() > 0) { // 可能没有记录（购物车为空）
                for (int i = 0; i < shopJsonList.length(); i ++) { // 解析所有购物车信息
                    JSONObject shopJson = shopJsonList.optJSONObject(i);
                    // Groups are added in response order, one per shop entry.
                    itemGroup.putGroup(parseShop(shopJson), parseGoods(shopJson));
                }
            }
            CartItemRequest itc = new CartItemRequest();
            itc.cartItem = itemGroup;
            getPipe().accept(itc);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
    
    /**
     * Only the id, the name and the open flag are set; open is true only when store equals 1.
     */
    @NonNull
    private ShopGroup parseShop(JSONObject shopJson) { // 获得店铺信息
        ShopGroup shopGroup = new ShopGroup();
        shopGroup.shop = new Shop();
        shopGroup.shop.setShopId(shopJson.optString("shop_id"));
        shopGroup.shop.setArea(shopJson.optString("shop_name"));
        shopGroup.shop.setOpen(shopJson.optInt("store") == 1);
        return shopGroup;
    }
    
    /**
     * A shop with no goods_info still yields a group, with an empty list.
     */
    @NonNull
    private List<SelectableItem> parseGoods(JSONObject shopJson) { // 获得产品列表
        JSONArray goodsJsonList = shopJson.optJSONArray("goods_info");
        List<SelectableItem> list = new ArrayList<SelectableItem>();
        if (goodsJsonList != null && goodsJsonList.length() > 0) {
            for (int j = 0; j < goodsJsonList.length(); j ++) {
                JSONObject goodsJson = goodsJsonList.optJSONObject(j);
                SelectableItem si = new SelectableItem();
                si.quantity = goodsJson.optInt("num");
                // The cart_id is kept as the label. The goods fields reuse the same slots as
                // ConfirmOrderTask.parseGoods, plus stock in level.
                si.label = goodsJson.optString("cart_id");
                si.goods = new Goods();
                si.goods.id = goodsJson.optString("goods_id");
                si.goods.cover = goodsJson.optString("goods_name");
                si.goods.address = goodsJson.optString("logo");
                si.goods.currency = goodsJson.optString("size_id");
                si.goods.brand = goodsJson.optString("size_name");
                si.goods.level = goodsJson.optInt("stock");
                si.goods.latitude = goodsJson.optDouble("price");
                list.add(si);
            }
        }
        return list;
    }
    
}
