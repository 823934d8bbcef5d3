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
        handlers.put("purchaseGoods", SellerApis::purchaseGoods);
        handlers.put("enableRelationGoods", SellerApis::enableRelationGoods);
        handlers.put("disableRelationGoods", SellerApis::disableRelationGoods);
        handlers.put("getDisableReason", SellerApis::getDisableReason);
        handlers.put("addRole", SellerApis::addRole);
        handlers.put("loadAddressInfo", SellerApis::loadAddressInfo);
        handlers.put("getMyShopGoods", SellerApis::getMyShopGoods);
        handlers.put("getGoodsGrowTypes", SellerApis::getGoodsGrowTypes);
        handlers.put("getGrowNote", SellerApis::getGrowNote);
        handlers.put("addGrowNote", SellerApis::addGrowNote);
        handlers.put("getGrowNoteInfo", SellerApis::getGrowNoteInfo);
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

    /** The goods of a user's shop (the logged-in user's when user_id is empty). */
    private static Object getMyShopGoods(Call call) throws Exception {
        String userId = call.text("user_id").isEmpty() ? call.me().getString("user_id") : call.text("user_id");
        JSONObject shop = call.store.find("shops", "user_id", userId);
        JSONArray list = new JSONArray();
        JSONArray goods = call.store.table("goods");
        for (int i = 0; shop != null && i < goods.length(); i++) {
            if (goods.getJSONObject(i).optString("shop_id").equals(shop.optString("shop_id"))) {
                list.put(goods.getJSONObject(i));
            }
        }
        return list;
    }

    /** The kinds of farm work (crop varieties of records) offered for one goods item. */
    private static Object getGoodsGrowTypes(Call call) throws Exception {
        String goodsId = call.required("goods_id", "请选择农作物");
        JSONArray all = call.store.table("grow_types");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("goods_id").equals(goodsId)) {
                list.put(new JSONObject().put("id", all.getJSONObject(i).optString("id")).put("name", all.getJSONObject(i).optString("name")));
            }
        }
        return list;
    }

    /** A user's farm records (of one goods item when goods_id is given), newest first, paged by max_id. */
    private static Object getGrowNote(Call call) throws Exception {
        String userId = call.text("user_id").isEmpty() ? call.me().getString("user_id") : call.text("user_id");
        JSONArray all = call.store.table("grow_notes");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject note = all.getJSONObject(i);
            if (note.optString("user_id").equals(userId)
                    && (call.text("goods_id").isEmpty() || note.optString("goods_id").equals(call.text("goods_id")))) {
                matching.put(note);
            }
        }
        int maxId = call.number("max_id", 0);
        int size = Math.max(1, call.number("page_num", 20));
        JSONArray page = new JSONArray();
        for (int i = matching.length() - 1; i >= 0 && page.length() < size; i--) {
            if (maxId <= 0 || matching.getJSONObject(i).optInt("id") < maxId) {
                page.put(matching.getJSONObject(i));
            }
        }
        String nextMax = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("id");
        return new JSONObject().put("count", matching.length()).put("max_id", nextMax).put("list", page);
    }

    /** Adds a farm record to one of the user's own shop goods. */
    private static Object addGrowNote(Call call) throws Exception {
        JSONObject me = call.me();
        String goodsId = call.required("goods_id", "请选择农作物");
        JSONObject goods = call.store.find("goods", "goods_id", goodsId);
        JSONObject shop = goods == null ? null : call.store.find("shops", "shop_id", goods.optString("shop_id"));
        if (shop == null || !shop.optString("user_id").equals(me.getString("user_id"))) {
            throw new ApiException("只能给自己店铺的商品记农事");
        }
        String type = call.required("type", "请选择农事类型");
        boolean known = false;
        JSONArray types = call.store.table("grow_types");
        for (int i = 0; i < types.length(); i++) {
            known |= types.getJSONObject(i).optString("id").equals(type) && types.getJSONObject(i).optString("goods_id").equals(goodsId);
        }
        if (!known) {
            throw new ApiException("农事类型不正确");
        }
        JSONObject note = new JSONObject().put("user_id", me.getString("user_id")).put("goods_id", goodsId).put("type", type)
                .put("grow_date", call.required("grow_date", "请选择操作时间")).put("content", call.required("content", "请填写农事介绍"))
                .put("url", call.text("url")).put("url_type", call.number("url_type", 1)).put("video_image", call.text("video_image"))
                .put("is_share", call.number("is_share", 0)).put("click_num", 0)
                .put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        call.store.insert("grow_notes", "id", note);
        return "发布成功";
    }

    private static int count(Call call, String table, int type, String typeId) throws Exception {
        JSONArray rows = call.store.table(table);
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            n += rows.getJSONObject(i).optInt("type") == type && rows.getJSONObject(i).optString("type_id").equals(typeId) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject support(Call call, int type, String typeId, String userId) throws Exception {
        JSONArray rows = call.store.table("supports");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optInt("type") == type && row.optString("type_id").equals(typeId) && row.optString("user_id").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    /** One farm record with its author and counts; each call counts as a view. */
    private static Object getGrowNoteInfo(Call call) throws Exception {
        JSONObject note = call.store.find("grow_notes", "id", call.required("record_id", "参数错误"));
        if (note == null) {
            throw new ApiException("农事记录不存在");
        }
        note.put("click_num", note.optInt("click_num") + 1);
        JSONObject author = call.store.user(note.optString("user_id"));
        JSONObject me = call.user();
        JSONObject goods = call.store.find("goods", "goods_id", note.optString("goods_id"));
        JSONArray urls = new JSONArray();
        if (!note.optString("url").isEmpty()) {
            for (String url : note.optString("url").split("cutting")) {
                urls.put(url);
            }
        }
        return new JSONObject().put("id", note.optString("id")).put("user_id", note.optString("user_id"))
                .put("username", author.optString("username")).put("head_image", author.optString("head_image"))
                .put("role", author.optInt("role")).put("title", goods == null ? "" : goods.optString("name"))
                .put("content", note.optString("content")).put("url", urls).put("video_image", note.optString("video_image"))
                .put("url_type", note.optInt("url_type")).put("click_num", note.optInt("click_num"))
                .put("comment_num", count(call, "comments", 3, note.optString("id")))
                .put("support_num", count(call, "supports", 3, note.optString("id")))
                .put("is_support", me != null && support(call, 3, note.optString("id"), me.getString("user_id")) != null ? 1 : 0)
                .put("is_keep", 0).put("date", note.optString("grow_date"));
    }
}
