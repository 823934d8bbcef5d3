// Part of the backend stand-in (see BackendServer): shop home, goods lists, carousels and the app update check.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class ShopApis {
    private ShopApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getTypeCarousel", ShopApis::getTypeCarousel);
        handlers.put("getGoodsList", ShopApis::getGoodsList);
        handlers.put("upgradePgs", ShopApis::upgradePgs);
    }

    /** Carousels of one position (above). */
    private static Object getTypeCarousel(Call call) throws Exception {
        JSONArray all = call.store.table("carousels");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject carousel = all.getJSONObject(i);
            if (carousel.optInt("above") == call.number("above", 1)) {
                list.put(carousel);
            }
        }
        return list;
    }

    /** The shop home's goods in one sales status (1 on sale, 0 coming), paged by page and page_num. */
    private static Object getGoodsList(Call call) throws Exception {
        int status = call.number("sales_status", 1);
        JSONArray all = call.store.table("goods");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("sales_status") == status) {
                matching.put(all.getJSONObject(i));
            }
        }
        JSONArray pageList = call.slice(matching, call.number("page_num", 20));
        return new JSONObject().put("count", matching.length()).put("group_count", 0).put("goods_list", pageList);
    }

    /**
     * The newest version for the client's platform, as the app reads it: is_update 0 when it is
     * newer than the client's (the app then offers it), is_upgrade 0 when that version is forced.
     */
    private static Object upgradePgs(Call call) throws Exception {
        JSONObject newest = call.store.find("versions", "platform", call.text("mobile_type").isEmpty() ? "2" : call.text("mobile_type"));
        if (newest == null) {
            throw new ApiException("没有版本信息");
        }
        JSONObject reply = new JSONObject(newest.toString());
        boolean newer = newest.optInt("version_code") > call.number("version_code", 0);
        reply.put("is_update", newer ? 0 : 1);
        if (reply.optString("url").startsWith("/")) {
            reply.put("url", System.getProperty(BackendServer.PROPERTY) + reply.optString("url"));
        }
        return reply;
    }
}
