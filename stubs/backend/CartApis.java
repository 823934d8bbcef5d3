// Part of the backend stand-in (see BackendServer): the logged-in user's cart, by goods size.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class CartApis {
    private CartApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("addToCart", CartApis::addToCart);
        handlers.put("getCart", CartApis::getCart);
        handlers.put("editCartGood", CartApis::editCartGood);
        handlers.put("deleteCartGood", CartApis::deleteCartGood);
    }

    static JSONObject size(Store store, String sizeId) throws Exception {
        JSONObject size = store.find("goods_sizes", "size_id", sizeId);
        if (size == null) {
            throw new ApiException("商品规格不存在");
        }
        return size;
    }

    /** The user's cart row of one size, or null. */
    static JSONObject row(Call call, String userId, String sizeId) throws Exception {
        JSONArray carts = call.store.table("carts");
        for (int i = 0; i < carts.length(); i++) {
            JSONObject row = carts.getJSONObject(i);
            if (row.optString("user_id").equals(userId) && row.optString("size_id").equals(sizeId)) {
                return row;
            }
        }
        return null;
    }

    /** Puts num of a size into the cart, adding to what is there, within the stock. */
    private static Object addToCart(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject size = size(call.store, call.required("size_id", "请选择规格"));
        int num = call.number("num", 0);
        if (num <= 0) {
            throw new ApiException("数量不能为0");
        }
        JSONObject row = row(call, userId, size.optString("size_id"));
        int total = num + (row == null ? 0 : row.optInt("num"));
        if (total > size.optInt("stock")) {
            throw new ApiException("库存不足");
        }
        if (row == null) {
            JSONObject goods = call.store.find("goods", "goods_id", size.optString("goods_id"));
            call.store.insert("carts", "cart_id", new JSONObject().put("user_id", userId)
                    .put("shop_id", goods.optString("shop_id")).put("goods_id", size.optString("goods_id"))
                    .put("size_id", size.optString("size_id")).put("num", total));
        } else {
            row.put("num", total);
        }
        return "已加入购物车";
    }

    /** The cart grouped by shop, each row with its goods' name, logo, price and stock. */
    private static Object getCart(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONArray carts = call.store.table("carts");
        JSONArray shops = new JSONArray();
        for (int i = 0; i < carts.length(); i++) {
            JSONObject row = carts.getJSONObject(i);
            if (!row.optString("user_id").equals(userId)) {
                continue;
            }
            JSONObject shopGroup = null;
            for (int j = 0; j < shops.length(); j++) {
                if (shops.getJSONObject(j).optString("shop_id").equals(row.optString("shop_id"))) {
                    shopGroup = shops.getJSONObject(j);
                }
            }
            if (shopGroup == null) {
                JSONObject shop = call.store.find("shops", "shop_id", row.optString("shop_id"));
                shopGroup = new JSONObject().put("shop_id", row.optString("shop_id"))
                        .put("shop_name", shop == null ? "" : shop.optString("shop_name"))
                        .put("store", shop == null ? 0 : shop.optInt("store")).put("goods_info", new JSONArray());
                shops.put(shopGroup);
            }
            shopGroup.getJSONArray("goods_info").put(goodsInfo(call.store, row));
        }
        return shops;
    }

    static JSONObject goodsInfo(Store store, JSONObject row) throws Exception {
        JSONObject size = size(store, row.optString("size_id"));
        JSONObject goods = store.find("goods", "goods_id", size.optString("goods_id"));
        return new JSONObject().put("cart_id", row.optString("cart_id")).put("num", row.optInt("num"))
                .put("goods_id", goods.optString("goods_id")).put("goods_name", goods.optString("name"))
                .put("logo", goods.optString("logo")).put("size_id", size.optString("size_id"))
                .put("size_name", size.optString("size_name")).put("stock", size.optInt("stock"))
                .put("price", size.optDouble("price"));
    }

    /** Sets the quantity of a size in the cart, within the stock. */
    private static Object editCartGood(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject size = size(call.store, call.required("size_id", "请选择规格"));
        JSONObject row = row(call, userId, size.optString("size_id"));
        if (row == null) {
            throw new ApiException("购物车中没有该商品");
        }
        int num = call.number("num", 0);
        if (num <= 0 || num > size.optInt("stock")) {
            throw new ApiException(num <= 0 ? "数量不能为0" : "库存不足");
        }
        row.put("num", num);
        return "修改成功";
    }

    /** Removes the listed sizes (comma-joined size_id) from the cart. */
    private static Object deleteCartGood(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        String ids = "," + call.required("size_id", "请选择商品") + ",";
        JSONArray carts = call.store.table("carts");
        for (int i = carts.length() - 1; i >= 0; i--) {
            JSONObject row = carts.getJSONObject(i);
            if (row.optString("user_id").equals(userId) && ids.contains("," + row.optString("size_id") + ",")) {
                carts.remove(i);
            }
        }
        return "删除成功";
    }
}
