// Part of the backend stand-in (see BackendServer): the mall's shops, seller ranking, shop and
// category goods, and the red-green light notice.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class MallApis {
    private MallApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getShopNews", MallApis::getShopNews);
        handlers.put("getShopGoods", MallApis::getShopGoods);
        handlers.put("getCategoryGoods", MallApis::getCategoryGoods);
        handlers.put("getSellerList", MallApis::getSellerList);
        handlers.put("getShopRedGreenLight", MallApis::getShopRedGreenLight);
        handlers.put("getGoodEvaluates", MallApis::getGoodEvaluates);
        handlers.put("getShopList", MallApis::getShopList);
    }

    /** One shop with its owner's head image and its goods count. */
    private static Object getShopNews(Call call) throws Exception {
        JSONObject shop = call.store.find("shops", "shop_id", call.required("shop_id", "店铺不存在"));
        if (shop == null) {
            throw new ApiException("店铺不存在");
        }
        JSONObject reply = new JSONObject(shop.toString());
        JSONObject owner = call.store.user(shop.optString("user_id"));
        reply.put("head_image", owner == null ? "" : owner.optString("head_image"));
        reply.put("goods_count", goodsWhere(call.store, "shop_id", shop.optString("shop_id")).length());
        return reply;
    }

    /** A shop's goods, paged by page and page_num. */
    private static Object getShopGoods(Call call) throws Exception {
        return paged(call, goodsWhere(call.store, "shop_id", call.required("shop_id", "店铺不存在")));
    }

    /** The goods of one category (three_id), paged by page and page_num. */
    private static Object getCategoryGoods(Call call) throws Exception {
        return paged(call, goodsWhere(call.store, "category_id", call.text("three_id")));
    }

    /** Shops ranked by their goods' sales, filtered by keyword, paged by page and size. */
    private static Object getSellerList(Call call) throws Exception {
        JSONArray shops = call.store.table("shops");
        JSONArray ranked = new JSONArray();
        String keyword = call.text("keyword");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if (!keyword.isEmpty() && !shop.optString("shop_name").contains(keyword)) {
                continue;
            }
            JSONObject owner = call.store.user(shop.optString("user_id"));
            JSONObject row = new JSONObject().put("shop_id", shop.optString("shop_id"))
                    .put("shop_name", shop.optString("shop_name")).put("logo", shop.optString("logo"))
                    .put("name", owner == null ? "" : owner.optString("username"))
                    .put("head_image", owner == null ? "" : owner.optString("head_image"))
                    .put("mobile", owner == null ? "" : owner.optString("mobile"))
                    .put("notice", shop.optString("notice")).put("date", shop.optString("date"))
                    .put("sales", sales(call.store, shop.optString("shop_id")));
            int at = ranked.length();
            while (at > 0 && ranked.getJSONObject(at - 1).optInt("sales") < row.optInt("sales")) {
                at--;
            }
            insertAt(ranked, at, row);
        }
        JSONArray list = call.slice(ranked, call.number("size", 10));
        return new JSONObject().put("count", ranked.length()).put("shop_list", list);
    }

    /** The farms (shops) with their goods and pgs counts, paged by page and page_num when given. */
    private static Object getShopList(Call call) throws Exception {
        JSONArray shops = call.store.table("shops");
        JSONArray all = new JSONArray();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            String shopId = shop.optString("shop_id");
            JSONObject owner = call.store.user(shop.optString("user_id"));
            int pgsCount = 0;
            JSONArray pgs = call.store.table("pgs");
            for (int j = 0; j < pgs.length(); j++) {
                if (pgs.getJSONObject(j).optString("shop_id").equals(shopId)) {
                    pgsCount++;
                }
            }
            all.put(new JSONObject().put("shop_id", shopId).put("shop_name", shop.optString("shop_name"))
                    .put("logo", shop.optString("logo")).put("notice", shop.optString("notice"))
                    .put("head_image", owner == null ? "" : owner.optString("head_image"))
                    .put("pgs_count", pgsCount).put("goods_count", goodsWhere(call.store, "shop_id", shopId).length()));
        }
        if (call.text("page").isEmpty()) {
            return new JSONObject().put("count", all.length()).put("shop_list", all);
        }
        JSONArray list = call.slice(all, call.number("page_num", 10));
        return new JSONObject().put("count", all.length()).put("shop_list", list);
    }

    /** The newest red-green light notice. */
    private static Object getShopRedGreenLight(Call call) throws Exception {
        JSONArray notices = call.store.table("red_green_lights");
        if (notices.length() == 0) {
            throw new ApiException("暂无红绿灯说明");
        }
        return notices.getJSONObject(notices.length() - 1);
    }

    /** A goods' reviews, newest first, below max_id when given, page_num at a time. */
    private static Object getGoodEvaluates(Call call) throws Exception {
        JSONArray all = call.store.table("goods_evaluates");
        JSONArray mine = new JSONArray();
        String goodsId = call.required("goods_id", "商品不存在");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("goods_id").equals(goodsId)) {
                JSONObject row = new JSONObject(all.getJSONObject(i).toString());
                JSONObject user = call.store.user(row.optString("user_id"));
                row.put("username", user == null ? "" : user.optString("username"));
                row.put("head_image", user == null ? "" : user.optString("head_image"));
                mine.put(row);
            }
        }
        call.params.put("count", String.valueOf(call.number("page_num", 20)));
        JSONArray page = call.page(mine, "id");
        String maxId = page.length() == 0 ? "0" : page.getJSONObject(page.length() - 1).optString("id");
        return new JSONObject().put("count", mine.length()).put("max_id", maxId).put("comment", page);
    }

    static JSONArray goodsWhere(Store store, String key, String value) throws Exception {
        JSONArray all = store.table("goods");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(key).equals(value)) {
                matching.put(all.getJSONObject(i));
            }
        }
        return matching;
    }

    private static int sales(Store store, String shopId) throws Exception {
        JSONArray goods = goodsWhere(store, "shop_id", shopId);
        int sales = 0;
        for (int i = 0; i < goods.length(); i++) {
            sales += goods.getJSONObject(i).optInt("sales_num");
        }
        return sales;
    }

    private static void insertAt(JSONArray array, int at, Object value) throws Exception {
        for (int i = array.length(); i > at; i--) {
            array.put(i, array.get(i - 1));
        }
        array.put(at, value);
    }

    private static Object paged(Call call, JSONArray matching) throws Exception {
        JSONArray list = call.slice(matching, call.number("page_num", 20));
        return new JSONObject().put("count", matching.length()).put("goods_list", list);
    }
}
