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
        handlers.put("uploadImage", SellerApis::upload);
        handlers.put("uploadFile", SellerApis::upload);
        handlers.put("purchaseGoods", SellerApis::purchaseGoods);
        handlers.put("enableRelationGoods", SellerApis::enableRelationGoods);
        handlers.put("disableRelationGoods", SellerApis::disableRelationGoods);
        handlers.put("getDisableReason", SellerApis::getDisableReason);
        handlers.put("addRole", SellerApis::addRole);
        handlers.put("loadAddressInfo", SellerApis::loadAddressInfo);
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

    /** Keeps an uploaded file (its size) and answers its path: folder/n.suffix. */
    private static Object upload(Call call) throws Exception {
        call.me();
        Object file = call.params.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            throw new ApiException("没有上传文件");
        }
        String folder = call.text("folder").isEmpty() ? "file" : call.text("folder");
        JSONObject row = call.store.insert("uploads", "upload_id", new JSONObject().put("size", ((byte[]) file).length));
        String path = folder + "/" + row.getString("upload_id") + call.text("suffix");
        row.put("path", path);
        return path;
    }

    /**
     * The user's bought (type 1) or recommended (type 2) goods, grouped by shop. goods_source 1
     * (choosing goods for a post) lists goods on the shelf only, 2 (the user's own list) all.
     */
    private static Object purchaseGoods(Call call) throws Exception {
        String me = call.me().getString("user_id");
        boolean all = "2".equals(call.text("goods_source"));
        JSONArray relations = call.store.table("relation_goods");
        JSONArray shops = new JSONArray();
        for (int i = 0; i < relations.length(); i++) {
            JSONObject relation = relations.getJSONObject(i);
            if (!relation.optString("user_id").equals(me) || relation.optInt("type") != call.number("type", 1)
                    || (!all && !"0".equals(relation.optString("goods_status")))) {
                continue;
            }
            JSONObject goods = call.store.find("goods", "goods_id", relation.optString("goods_id"));
            JSONObject shop = goods == null ? null : call.store.find("shops", "shop_id", goods.optString("shop_id"));
            if (shop == null) {
                continue;
            }
            JSONObject group = null;
            for (int j = 0; j < shops.length(); j++) {
                if (shops.getJSONObject(j).optString("id").equals(shop.optString("shop_id"))) {
                    group = shops.getJSONObject(j);
                }
            }
            if (group == null) {
                group = new JSONObject().put("id", shop.optString("shop_id")).put("shop_name", shop.optString("shop_name"))
                        .put("notice", shop.optString("notice")).put("store", shop.optString("store")).put("goods_info", new JSONArray());
                shops.put(group);
            }
            JSONObject item = new JSONObject(goods.toString());
            item.put("goods_status", relation.optString("goods_status"));
            item.put("relation_id", relation.optString("id"));
            group.getJSONArray("goods_info").put(item);
        }
        return shops;
    }

    /** The user's relation to goods_id of list type; refused when there is none. */
    private static JSONObject relation(Call call, String goodsId, int type) throws Exception {
        String me = call.me().getString("user_id");
        JSONArray relations = call.store.table("relation_goods");
        for (int i = 0; i < relations.length(); i++) {
            JSONObject relation = relations.getJSONObject(i);
            if (relation.optString("user_id").equals(me) && relation.optString("goods_id").equals(goodsId)
                    && (type == 0 || relation.optInt("type") == type)) {
                return relation;
            }
        }
        throw new ApiException("没有这个商品");
    }

    /** Puts delisted goods back on the shelf; position is the list type the row is in. */
    private static Object enableRelationGoods(Call call) throws Exception {
        JSONObject relation = relation(call, call.required("goods_id", "商品不能为空"), call.number("position", 0));
        if (!"1".equals(relation.optString("goods_status"))) {
            throw new ApiException("商品没有下架");
        }
        relation.put("goods_status", "0").put("reason", "").put("reason_img_url", "");
        return "上架成功";
    }

    /** Takes goods down with a reason and the uploaded photos' paths (joined by "cutting"). */
    private static Object disableRelationGoods(Call call) throws Exception {
        String goodsId = call.required("goods_id", "商品不能为空");
        String reason = call.required("reason", "您还没有写入原因");
        String images = call.text("reason_img_url");
        if (!images.isEmpty() && images.split("cutting").length > 6) {
            throw new ApiException("最多上传6张图片");
        }
        JSONObject relation = relation(call, goodsId, 0);
        if (!"0".equals(relation.optString("goods_status"))) {
            throw new ApiException("商品已经下架");
        }
        relation.put("goods_status", "1").put("reason", reason).put("reason_img_url", images);
        return "下架成功";
    }

    /** Why the goods of one relation were taken down. */
    private static Object getDisableReason(Call call) throws Exception {
        JSONObject relation = call.store.find("relation_goods", "id", call.required("relation_id", "参数错误"));
        if (relation == null || !"1".equals(relation.optString("goods_status"))) {
            throw new ApiException("商品没有下架");
        }
        JSONObject goods = call.store.find("goods", "goods_id", relation.optString("goods_id"));
        return new JSONObject().put("id", relation.optString("id")).put("goods_id", relation.optString("goods_id"))
                .put("title", goods == null ? "" : goods.optString("name")).put("reason", relation.optString("reason"))
                .put("reason_img_url", relation.optString("reason_img_url"));
    }

    /**
     * A role application (role 2 producer, 3 volunteer) with the paths of its uploaded images; it
     * waits for review (status 0). A producer needs the ID card, licence and address too.
     */
    private static Object addRole(Call call) throws Exception {
        String me = call.me().getString("user_id");
        int role = call.number("role", 0);
        if (role != 2 && role != 3) {
            throw new ApiException("身份不正确");
        }
        JSONObject application = new JSONObject().put("user_id", me).put("role", role).put("status", 0);
        String[] required = role == 2
                ? new String[] {"head_image", "name", "card_id", "card_positive", "card_f", "license", "license_image", "license_id", "license_id_image", "address"}
                : new String[] {"head_image", "name", "mobile", "card_id", "readme"};
        for (String key : required) {
            application.put(key, call.required(key, "请填写完整的资料"));
        }
        if (!call.text("card_id").matches("\\d{17}[\\dXx]")) {
            throw new ApiException("身份证号码不正确");
        }
        JSONArray applications = call.store.table("role_applications");
        for (int i = 0; i < applications.length(); i++) {
            JSONObject other = applications.getJSONObject(i);
            if (other.optString("user_id").equals(me) && other.optInt("role") == role && other.optInt("status") == 0) {
                throw new ApiException("您的申请正在审核中");
            }
        }
        call.store.insert("role_applications", "id", application);
        return "申请已提交";
    }

    /** The regions for address pickers: provinces, cities and areas, linked by their ids. */
    private static Object loadAddressInfo(Call call) throws Exception {
        return new JSONObject().put("pro", call.store.table("address_provinces"))
                .put("city", call.store.table("address_cities")).put("area", call.store.table("address_areas"));
    }
}
