// Part of the backend stand-in (see BackendServer): public accounts (the shops' accounts), their
// articles, and following them.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class PublicApis {
    private PublicApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getPublicList", PublicApis::getPublicList);
        handlers.put("getPublicDetail", PublicApis::getPublicDetail);
        handlers.put("getPublicArticles", PublicApis::getPublicArticles);
        handlers.put("addConcern", PublicApis::addConcern);
        handlers.put("delConcern", PublicApis::delConcern);
    }

    private static JSONObject shop(Call call) throws Exception {
        JSONObject shop = call.store.find("shops", "shop_id", call.required("public_id", "公众号不能为空"));
        if (shop == null) {
            throw new ApiException("公众号不存在");
        }
        return shop;
    }

    private static int concern(Call call, String shopId) throws Exception {
        JSONObject me = call.user();
        JSONArray concerns = call.store.table("concerns");
        for (int i = 0; me != null && i < concerns.length(); i++) {
            JSONObject row = concerns.getJSONObject(i);
            if (row.optString("user_id").equals(me.optString("user_id")) && row.optString("shop_id").equals(shopId)) {
                return i;
            }
        }
        return -1;
    }

    /** A shop as a public account, with its newest article. */
    private static JSONObject account(Call call, JSONObject shop) throws Exception {
        JSONObject owner = call.store.user(shop.optString("user_id"));
        JSONObject item = new JSONObject().put("shop_id", shop.optString("shop_id")).put("name", shop.optString("shop_name"))
                .put("logo", shop.optString("logo")).put("welrolix_id", owner == null ? "" : owner.optString("welrolix_id"))
                .put("details", shop.optString("details", shop.optString("address"))).put("shoshopCarShop", shop.optString("shop_name"))
                .put("date", shop.optString("date")).put("last_title", "").put("last_time", "");
        JSONArray articles = call.store.table("public_articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.optString("shop_id").equals(shop.optString("shop_id"))) {
                item.put("last_title", article.optString("title")).put("last_time", article.optString("date"));
            }
        }
        return item;
    }

    /** The accounts I follow (shop_keep) and the others (shop_recommend). */
    private static Object getPublicList(Call call) throws Exception {
        call.me();
        JSONArray shops = call.store.table("shops");
        JSONArray kept = new JSONArray();
        JSONArray others = new JSONArray();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            (concern(call, shop.optString("shop_id")) >= 0 ? kept : others).put(account(call, shop));
        }
        return new JSONObject().put("shop_keep", kept).put("shop_recommend", others);
    }

    /** One account; is_concern "0" when I follow it. */
    private static Object getPublicDetail(Call call) throws Exception {
        JSONObject shop = shop(call);
        return account(call, shop).put("is_concern", concern(call, shop.optString("shop_id")) >= 0 ? "0" : "1");
    }

    private static Object getPublicArticles(Call call) throws Exception {
        String shopId = shop(call).optString("shop_id");
        JSONArray articles = call.store.table("public_articles");
        JSONArray list = new JSONArray();
        for (int i = articles.length() - 1; i >= 0; i--) {
            if (articles.getJSONObject(i).optString("shop_id").equals(shopId)) {
                list.put(articles.getJSONObject(i));
            }
        }
        return list;
    }

    private static Object addConcern(Call call) throws Exception {
        JSONObject me = call.me();
        String shopId = shop(call).optString("shop_id");
        if (concern(call, shopId) >= 0) {
            throw new ApiException("已经关注了");
        }
        call.store.table("concerns").put(new JSONObject().put("user_id", me.optString("user_id")).put("shop_id", shopId));
        return "关注成功";
    }

    private static Object delConcern(Call call) throws Exception {
        call.me();
        int index = concern(call, shop(call).optString("shop_id"));
        if (index < 0) {
            throw new ApiException("还没有关注");
        }
        call.store.table("concerns").remove(index);
        return "已取消关注";
    }
}
