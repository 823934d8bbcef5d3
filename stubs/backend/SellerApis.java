// Part of the backend stand-in (see BackendServer): opening a shop, the seller's goods, role
// applications and farm records.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class SellerApis {
    private SellerApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("requestShopStatus", SellerApis::requestShopStatus);
        handlers.put("addShop", SellerApis::addShop);
    }

    /** 0: no shop yet, 2: the user has a shop. */
    private static Object requestShopStatus(Call call) throws Exception {
        return call.store.find("shops", "user_id", call.me().getString("user_id")) == null ? 0 : 2;
    }

    private static Object addShop(Call call) throws Exception {
        JSONObject me = call.me();
        String name = call.required("shop_name", "店铺名称不能为空");
        String notice = call.required("notice", "商铺描述不能为空");
        if (call.store.find("shops", "user_id", me.getString("user_id")) != null) {
            throw new ApiException("您已经开通了店铺");
        }
        if (call.store.find("shops", "shop_name", name) != null) {
            throw new ApiException("店铺名称已被使用");
        }
        call.store.insert("shops", "shop_id", new JSONObject().put("user_id", me.getString("user_id"))
                .put("shop_name", name).put("notice", notice).put("logo", "").put("address", "").put("store", 1));
        me.put("role", 2);
        return "开店成功";
    }
}
