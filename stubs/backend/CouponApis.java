// Part of the backend stand-in (see BackendServer): the user's coupons by state, redeeming a
// coupon code, and the coupons a cart order can use.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class CouponApis {
    static final int NOT_USED = 1;

    private CouponApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getCoupon", CouponApis::getCoupon);
        handlers.put("exchangeCoupon", CouponApis::exchangeCoupon);
        handlers.put("getUsableCoupon", CouponApis::getUsableCoupon);
        handlers.put("buyCoupon", CouponApis::buyCoupon);
    }

    private static JSONArray mine(Call call, int status) throws Exception {
        String userId = call.me().optString("user_id");
        JSONArray all = call.store.table("user_coupons");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject coupon = all.getJSONObject(i);
            if (coupon.optString("user_id").equals(userId) && coupon.optInt("coupon_status") == status) {
                list.put(coupon);
            }
        }
        return list;
    }

    /** The user's coupons in one state (type 1 not used, 2 used, 3 overdue), newest first, below max_id. */
    private static Object getCoupon(Call call) throws Exception {
        JSONArray list = mine(call, call.number("type", NOT_USED));
        JSONArray page = call.page(list, "coupon_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("coupon_id");
        return new JSONObject().put("count", list.length()).put("max_id", maxId).put("coupon_list", page);
    }

    /** Turns an unused code into a coupon of the user's; each code is redeemed once. */
    private static Object exchangeCoupon(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject code = call.store.find("coupon_codes", "code", call.required("code", "请输入兑换码"));
        if (code == null) {
            throw new ApiException("兑换码无效");
        }
        if (code.optInt("used") == 1) {
            throw new ApiException("兑换码已被使用");
        }
        code.put("used", 1);
        call.store.insert("user_coupons", "coupon_id", new JSONObject().put("user_id", userId)
                .put("type", code.optInt("type")).put("money", code.optString("money"))
                .put("use_money", code.optString("use_money")).put("start_time", code.optString("start_time"))
                .put("end_time", code.optString("end_time")).put("coupon_status", NOT_USED));
        return "兑换成功";
    }

    /** The unused coupons whose threshold the chosen cart rows reach. */
    private static Object getUsableCoupon(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        double sum = 0;
        for (String id : call.required("cart_ids", "请选择商品").split(",")) {
            JSONObject row = call.store.find("carts", "cart_id", id.trim());
            if (row == null || !row.optString("user_id").equals(userId)) {
                throw new ApiException("购物车中没有该商品");
            }
            sum += CartApis.size(call.store, row.optString("size_id")).optDouble("price") * row.optInt("num");
        }
        return usable(call, sum);
    }

    /** The unused coupons whose threshold num of one goods size (bought now) reaches. */
    private static Object buyCoupon(Call call) throws Exception {
        JSONObject size = CartApis.size(call.store, call.required("size_id", "请选择商品规格"));
        if (call.number("num", 0) < 1) {
            throw new ApiException("请选择购买数量");
        }
        return usable(call, size.optDouble("price") * call.number("num", 0));
    }

    /** The user's unused coupons whose threshold sum reaches. */
    private static JSONArray usable(Call call, double sum) throws Exception {
        JSONArray usable = new JSONArray();
        JSONArray list = mine(call, NOT_USED);
        for (int i = 0; i < list.length(); i++) {
            if (Double.parseDouble(list.getJSONObject(i).optString("use_money", "0")) <= sum) {
                usable.put(list.getJSONObject(i));
            }
        }
        return usable;
    }
}
