/*
 * Builds the Order2 shown for order confirmation. The first receiving address is loaded first, and
 * a failure there aborts the whole load. Then priced items are loaded either for the selected cart
 * entries or for a single direct-purchase item. The filled order goes down the pipe wrapped in a
 * DislikeRequest. Both item loaders parse the same response shape: shop entries with goods_info
 * lists, sum_money, and optional activity and coupon lists. If the request holds neither a
 * selection nor an item, the order carries only the address.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.DislikeRequest;
import com.welrolix.infrastructure.task.data.OrderRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetReceiveGoodAddressListSend;
import com.welrolix.infrastructure.http.entity.ShopCarToOrderInfoSend;
import com.welrolix.infrastructure.http.entity.ShopGoodToOrderInfoSend;
import com.welrolix.model2.Address;
import com.welrolix.model2.Coupon;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GroupSelection;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Order2;
import com.welrolix.model2.OrderLine;
import com.welrolix.model2.Province;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.model2.SaleItem;
import com.welrolix.model2.Shipping;
import com.welrolix.model2.Shop;
import com.welrolix.model2.StringPair;
import com.welrolix.model2.User;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmOrderTask extends Converter<OrderRequest, DislikeRequest>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            Order2 order = new Order2();
            loadAddress(order, workTask);
            GroupSelection items = ((OrderRequest) getPipe().produce()).items;
            SaleItem fastBuyItems = ((OrderRequest) getPipe().produce()).order;
            // When both are present, the cart selection wins.
            if (items != null) {
                loadCartItems(order, workTask, items);
            } else if (fastBuyItems != null) {
                loadGoodItem(order, workTask, fastBuyItems);
            }
            DislikeRequest dislikeRequest = new DislikeRequest();
            dislikeRequest.dislike = order;
            getPipe().accept(dislikeRequest);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
    
    /**
     * An empty or missing address list is not an error; the order's buyer is simply left unset.
     */
    private void loadAddress(Order2 order, WorkTask workTask) throws Exception { // 加载地址
        JSONObject result = HttpHelper.getAddressList(new GetReceiveGoodAddressListSend()); // 获取收货地址列表
        if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
        JSONArray resultJsonArray = result.optJSONArray("value"); // 获取第一个地址
        if (resultJsonArray != null && resultJsonArray.length() > 0) {
            JSONObject addressJson = resultJsonArray.getJSONObject(0);
            // Only region ids are known here, so the province, city and area names stay empty. The
            // readable text comes from add through the full-address override.
            Address address = new Address(new Province(addressJson.optString("province_id"), ""),
                    new LabelValuePair(addressJson.optString("city_id"), ""), 
                    new StringPair(addressJson.optString("area_id"), ""));
            address.setDetail(addressJson.optString("address"));
            address.setFullAddressOverride(addressJson.optString("add"));
            address.setPostcode(addressJson.optString("postcode"));
            User user = new User();
            // The contact name and mobile are stored in the User's email and avatar fields, so
            // code reading the buyer must use those getters.
            user.setEmail(addressJson.optString("name"));
            user.setAvatar(addressJson.optString("mobile"));
            // The boolean passed is true only when tacitly equals 1.
            ReceiveAddress receiveAddress = new ReceiveAddress(addressJson.optString("add_id"), addressJson.optInt("tacitly") == 1, user, address);
            order.setBuyer(receiveAddress);
        }
    }
    
    private void loadCartItems(Order2 order, WorkTask workTask, GroupSelection items) throws Exception { // 加载购物车列表信息
        // These ids are also kept in the order's note so that CartPayTask can send them as
        // cart_ids when it creates the order.
        String ids = items.getSelectedNames();
        order.setNote(ids);
        ShopCarToOrderInfoSend shopCarToOrderInfoSend = new ShopCarToOrderInfoSend();
        shopCarToOrderInfoSend.cart_ids = ids;
        JSONObject result = HttpHelper.getCartOrderInfo(shopCarToOrderInfoSend);
        if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
        JSONObject valueJson = result.optJSONObject("value");
        JSONArray listJson = valueJson.optJSONArray("list");
        if (listJson != null && listJson.length() > 0) {
            // Each list entry is one shop: parseShop gives its line and parseGoods gives its
            // items.
            for (int i = 0; i < listJson.length(); i ++) {
                JSONObject shopJson = listJson.optJSONObject(i);
                order.putItems(parseShop(shopJson), parseGoods(shopJson));
            }
        }
        JSONArray activityList = valueJson.optJSONArray("activity_list");
        if (listJson != null && listJson.length() == 1) { // 当且只有一家为店铺时才设置优惠券
            // Only the first activity is used. Its type_id becomes the coupon kind, which
            // CartPayTask later sends as discount_type.
            if (activityList != null && activityList.length() > 0) {
                JSONObject couponJson = activityList.optJSONObject(0);
                Coupon coupon = new Coupon();
                coupon.setKind(couponJson.optInt("type_id"));
                coupon.setCode(couponJson.optString("type_name"));
                coupon.setAmount(couponJson.optDouble("max_coupon"));
                order.setCoupon(coupon);
                // The first coupon entry becomes a Shipping whose carrier holds coupon_id, sent
                // later as discount_type_id. With no entries no Shipping is set, and CartPayTask
                // then omits both discount fields.
                JSONArray couponJsonList = valueJson.optJSONArray("coupon");
                if (couponJsonList != null && couponJsonList.length() > 0) {
                    JSONObject jsonOrder = couponJsonList.optJSONObject(0);
                    Shipping shipping = new Shipping();
                    shipping.setCarrier(jsonOrder.optString("coupon_id"));
                    shipping.setDays(jsonOrder.optInt("type"));
                    shipping.setFee(jsonOrder.optDouble("money"));
                    order.setShipping(shipping);
                }
            }
        }
        // The total is taken from the server, not summed from the items; optDouble gives NaN if
        // sum_money is absent.
        order.setTotal(valueJson.optDouble("sum_money"));
    }
    
    /**
     * Loads a single direct-purchase item, identified by its goods currency (the size id) and
     * quantity. Unlike the cart path it sets no note; the response is parsed the same way.
     */
    private void loadGoodItem(Order2 order, WorkTask workTask, SaleItem item) throws Exception {
        ShopGoodToOrderInfoSend shopGoodToOrderInfoSend = new ShopGoodToOrderInfoSend();
        shopGoodToOrderInfoSend.size_id = item.getSeller().currency;
        shopGoodToOrderInfoSend.num = item.getQuantity();
        JSONObject result = HttpHelper.getGoodOrderInfo(shopGoodToOrderInfoSend);
        if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
        JSONObject valueJson = result.optJSONObject("value");
        JSONArray listJson = valueJson.optJSONArray("list");
        if (listJson != null && listJson.length() > 0) {
            for (int i = 0; i < listJson.length(); i ++) {
                JSONObject shopJson = listJson.optJSONObject(i);
                order.putItems(parseShop(shopJson), parseGoods(shopJson));
            }
        }
        JSONArray activityList = valueJson.optJSONArray("activity_list");
        if (listJson != null && listJson.length() == 1) { // 当且只有一家为店铺时才设置优惠券
            if (activityList != null && activityList.length() > 0) {
                JSONObject couponJson = activityList.optJSONObject(0);
                Coupon coupon = new Coupon();
                coupon.setKind(couponJson.optInt("type_id"));
                coupon.setCode(couponJson.optString("type_name"));
                coupon.setAmount(couponJson.optDouble("max_coupon"));
                order.setCoupon(coupon);
                JSONArray couponJsonList = valueJson.optJSONArray("coupon");
                if (couponJsonList != null && couponJsonList.length() > 0) {
                    JSONObject jsonOrder = couponJsonList.optJSONObject(0);
                    Shipping shipping = new Shipping();
                    shipping.setCarrier(jsonOrder.optString("coupon_id"));
                    shipping.setDays(jsonOrder.optInt("type"));
                    shipping.setFee(jsonOrder.optDouble("money"));
                    order.setShipping(shipping);
                }
            }
        }
        order.setTotal(valueJson.optDouble("sum_money"));
    }
    
    /**
     * Maps one shop entry to an OrderLine with the shop as its place. Freight is stored in
     * latitude and price in longitude, so those getters return money values.
     */
    private OrderLine parseShop(JSONObject shopJson) {
        Shop shop = new Shop();
        shop.setShopId(shopJson.optString("shop_id"));
        shop.setArea(shopJson.optString("shop_name"));
        shop.setOpen(shopJson.optInt("store") == 1);
        OrderLine shopOrder = new OrderLine();
        shopOrder.setPlace(shop);
        shopOrder.setLatitude(shopJson.optDouble("freight"));
        shopOrder.setLongitude(shopJson.optDouble("price"));
        return shopOrder;
    }
    
    /**
     * Builds one SaleItem per goods_info entry, reusing Goods fields: goods_name in cover, logo in
     * address, size_id in currency, size_name in brand and price in latitude. A missing list gives
     * an empty list.
     */
    private List<SaleItem> parseGoods(JSONObject shopJson) {
        List<SaleItem> items = new ArrayList<SaleItem>();
        JSONArray goodsJsonList = shopJson.optJSONArray("goods_info");
        if (goodsJsonList != null && goodsJsonList.length() > 0) {
            for (int j = 0; j < goodsJsonList.length(); j ++) {
                JSONObject goodsJson = goodsJsonList.optJSONObject(j);
                Goods goods = new Goods();
                goods.id = goodsJson.optString("goods_id");
                goods.cover = goodsJson.optString("goods_name");
                goods.address = goodsJson.optString("logo");
                goods.currency = goodsJson.optString("size_id");
                goods.brand = goodsJson.optString("size_name");
                goods.latitude = goodsJson.optDouble("price");
                SaleItem item = new SaleItem();
                item.setQuantity(goodsJson.optInt("num"));
                item.setSeller(goods);
                items.add(item);
            }
        }
        return items;
    }

}
