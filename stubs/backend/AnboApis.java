// Part of the backend stand-in (see BackendServer): posts ("anbo") in detail, their goods,
// comments, likers, forwards, collecting, deleting and rewards (orders that stay unpaid).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

final class AnboApis {
    private AnboApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getBlogById", AnboApis::getBlogById);
        handlers.put("getProductByBlog", AnboApis::getProductByBlog);
        handlers.put("getComment", AnboApis::getComment);
        handlers.put("getCommentById", AnboApis::getCommentById);
        handlers.put("requestComments", AnboApis::requestComments);
        handlers.put("saveComment", AnboApis::saveComment);
        handlers.put("getCommentSupportUsers", AnboApis::getCommentSupportUsers);
        handlers.put("getCommentShareUsers", AnboApis::getCommentShareUsers);
        handlers.put("addCommunityKeep", AnboApis::addCommunityKeep);
        handlers.put("removeCommunityKeep", AnboApis::removeCommunityKeep);
        handlers.put("getAnboList", AnboApis::getAnboList);
        handlers.put("getBlogByTag", AnboApis::getBlogByTag);
        handlers.put("delCommunity", AnboApis::delCommunity);
        handlers.put("rewardCommunity", AnboApis::rewardCommunity);
        handlers.put("publishBlog", AnboApis::publishBlog);
        handlers.put("getKeep", AnboApis::getKeep);
        handlers.put("getHotTags", AnboApis::getHotTags);
    }

    private static JSONObject anbo(Call call) throws Exception {
        JSONObject anbo = call.store.find("anbos", "id", call.required("anbo_id", "安博不能为空"));
        if (anbo == null) {
            throw new ApiException("安博不存在");
        }
        return anbo;
    }

    private static JSONArray products(Call call, JSONObject anbo) throws Exception {
        JSONArray ids = anbo.optJSONArray("products");
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject goods = call.store.find("goods", "goods_id", ids.optString(i));
            if (goods != null) {
                // On the shelf ("0") or taken down ("1") as the author's own goods row says (SellerApis'
                // relation_goods); the relation's id is what the delisted goods' reason is asked by.
                JSONObject relation = authorsRelation(call, anbo.optString("user_id"), goods.optString("goods_id"));
                list.put(new JSONObject(goods.toString()).put("id", goods.optString("goods_id"))
                        .put("relation_id", relation != null ? relation.optString("id") : anbo.optString("id") + "-" + goods.optString("goods_id"))
                        .put("goods_status", relation != null ? relation.optString("goods_status") : "0")
                        .put("sign", "").put("share_id", ""));
            }
        }
        return list;
    }

    private static JSONObject authorsRelation(Call call, String userId, String goodsId) throws Exception {
        JSONArray relations = call.store.table("relation_goods");
        for (int i = 0; i < relations.length(); i++) {
            JSONObject relation = relations.getJSONObject(i);
            if (relation.optString("user_id").equals(userId) && relation.optString("goods_id").equals(goodsId)) {
                return relation;
            }
        }
        return null;
    }

    private static JSONObject keep(Call call, String type, String id) throws Exception {
        JSONObject me = call.user();
        JSONArray keeps = call.store.table("keeps");
        for (int i = 0; me != null && i < keeps.length(); i++) {
            JSONObject keep = keeps.getJSONObject(i);
            if (keep.optString("user_id").equals(me.optString("user_id")) && keep.optString("type").equals(type)
                    && keep.optString("type_id").equals(id)) {
                return keep;
            }
        }
        return null;
    }

    /** A post with its author, pictures, tags, goods and my like and collect states; each view counts. */
    private static Object getBlogById(Call call) throws Exception {
        JSONObject anbo = anbo(call);
        anbo.put("click_num", String.valueOf(anbo.optInt("click_num") + 1));
        JSONObject item = CommunityApis.withAuthor(call, anbo, "4", anbo.optString("id"));
        item.put("is_keep", keep(call, "5", anbo.optString("id")) != null ? "1" : "0");
        item.put("comment_num", String.valueOf(count(call.store.table("comments"), "4", anbo.optString("id"))));
        item.put("products", products(call, anbo));
        return item;
    }

    private static int count(JSONArray rows, String type, String id) {
        int count = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row.optString("type").equals(type) && row.optString("type_id").equals(id)) {
                count++;
            }
        }
        return count;
    }

    private static Object getProductByBlog(Call call) throws Exception {
        return products(call, anbo(call));
    }

    private static JSONObject comment(Call call, JSONObject row) throws Exception {
        JSONObject item = CommunityApis.withAuthor(call, row, "41", row.optString("comment_id"));
        item.put("comment_num", count(call.store.table("comments"), "41", row.optString("comment_id")));
        return item;
    }

    /** Comments on one thing (type as the client sends it), newest first, paged by max_id and size. */
    private static Object getComment(Call call) throws Exception {
        String type = call.required("type", "类型不能为空");
        String id = call.required("type_id", "内容不能为空");
        JSONArray rows = call.store.table("comments");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("type").equals(type) && row.optString("type_id").equals(id)) {
                matching.put(comment(call, row));
            }
        }
        JSONArray page = call.page(matching, "comment_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("comment_id");
        return new JSONObject().put("max_id", maxId).put("count", matching.length()).put("data", page);
    }

    /** A post's comments (community_id), newest first, paged by max_id and size, under "list". */
    private static Object requestComments(Call call) throws Exception {
        String id = call.required("community_id", "安博不能为空");
        JSONArray rows = call.store.table("comments");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if ("4".equals(row.optString("type")) && row.optString("type_id").equals(id)) {
                matching.put(comment(call, row));
            }
        }
        JSONArray page = call.page(matching, "comment_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("comment_id");
        return new JSONObject().put("max_id", maxId).put("count", matching.length()).put("list", page);
    }

    private static Object getCommentById(Call call) throws Exception {
        JSONObject row = call.store.find("comments", "comment_id", call.required("comment_id", "评论不能为空"));
        if (row == null) {
            throw new ApiException("评论不存在");
        }
        return comment(call, row);
    }

    /** Comments on a post, note, column, topic or moment, or replies to a comment (type 41). */
    private static Object saveComment(Call call) throws Exception {
        JSONObject me = call.me();
        String type = call.required("type", "类型不能为空");
        String id = call.required("type_id", "内容不能为空");
        String content = call.text("content").trim();
        if (content.isEmpty()) {
            throw new ApiException("评论内容不能为空");
        }
        JSONObject row = new JSONObject().put("parent_id", "41".equals(type) ? id : "0").put("type", type)
                .put("type_id", id).put("user_id", me.optString("user_id")).put("content", content)
                .put("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .put("support_num", 0);
        call.store.insert("comments", "comment_id", row);
        return new JSONObject().put("comment_id", row.optString("comment_id")).put("credit_message", "");
    }

    /** The users who liked one thing. */
    private static Object getCommentSupportUsers(Call call) throws Exception {
        JSONArray likes = call.store.table("supports");
        JSONArray list = new JSONArray();
        for (int i = 0; i < likes.length(); i++) {
            JSONObject like = likes.getJSONObject(i);
            if (like.optString("type").equals(call.text("type")) && like.optString("type_id").equals(call.text("type_id"))) {
                JSONObject user = call.store.user(like.optString("user_id"));
                if (user != null) {
                    list.put(new JSONObject().put("user_id", user.optString("user_id")).put("username", user.optString("username"))
                            .put("head_image", user.optString("head_image")).put("role", user.optInt("role")).put("is_fans", "0"));
                }
            }
        }
        return new JSONObject().put("max_id", "").put("count", list.length()).put("list", list);
    }

    /** The users who forwarded one thing. */
    private static Object getCommentShareUsers(Call call) throws Exception {
        JSONArray shares = call.store.table("forwards");
        JSONArray list = new JSONArray();
        for (int i = 0; i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            if (share.optString("type").equals(call.text("type")) && share.optString("type_id").equals(call.text("type_id"))) {
                JSONObject item = CommunityApis.withAuthor(call, share, "", "");
                item.put("community_id", share.optString("type_id")).put("comment_id", share.optString("id"));
                list.put(item);
            }
        }
        return new JSONObject().put("max_id", "").put("count", list.length()).put("list", list);
    }

    /** Keep types as the collection tabs send them: 1 activity, 2 lesson, 3 goods, 5 post; empty for all. */
    private static final String[][] KEPT = {{"1", "pgs", "pgs_id"}, {"2", "rooms", "room_id"}, {"3", "goods", "goods_id"}, {"5", "anbos", "id"}};

    /** My collections of one type (all when type is empty), newest first, paged by page and size. */
    private static Object getKeep(Call call) throws Exception {
        JSONObject me = call.me();
        JSONArray keeps = new JSONArray(call.store.table("keeps").toString());
        // pgs and lessons are collected from their own screens into their own tables
        for (String[] kept : new String[][] {{"pgs_keeps", "1", "pgs_id"}, {"room_collects", "2", "room_id"}}) {
            JSONArray rows = call.store.table(kept[0]);
            for (int i = 0; i < rows.length(); i++) {
                keeps.put(new JSONObject().put("user_id", rows.getJSONObject(i).optString("user_id"))
                        .put("type", kept[1]).put("type_id", rows.getJSONObject(i).optString(kept[2])));
            }
        }
        JSONArray matching = new JSONArray();
        for (int i = keeps.length() - 1; i >= 0; i--) {
            JSONObject keep = keeps.getJSONObject(i);
            if (!keep.optString("user_id").equals(me.optString("user_id"))
                    || !call.text("type").isEmpty() && !call.text("type").equals(keep.optString("type"))) {
                continue;
            }
            for (String[] kind : KEPT) {
                JSONObject row = kind[0].equals(keep.optString("type")) ? call.store.find(kind[1], kind[2], keep.optString("type_id")) : null;
                if (row != null) {
                    JSONObject item = CommunityApis.withAuthor(call, row, "", "");
                    JSONObject shop = call.store.find("shops", "shop_id", row.optString("shop_id"));
                    item.put("type", kind[0]).put("type_id", keep.optString("type_id"))
                            .put("shop_name", shop == null ? "" : shop.optString("shop_name"))
                            .put("room_type", row.optString("type"));
                    matching.put(item);
                }
            }
        }
        JSONArray list = call.slice(matching, call.number("size", 10));
        return new JSONObject().put("count", matching.length()).put("keep", list);
    }

    private static Object addCommunityKeep(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject anbo = anbo(call);
        if (keep(call, "5", anbo.optString("id")) != null) {
            throw new ApiException("已经收藏过了");
        }
        call.store.table("keeps").put(new JSONObject().put("user_id", me.optString("user_id")).put("type", "5")
                .put("type_id", anbo.optString("id")));
        return "收藏成功";
    }

    private static Object removeCommunityKeep(Call call) throws Exception {
        call.me();
        JSONObject keep = keep(call, "5", anbo(call).optString("id"));
        if (keep == null) {
            throw new ApiException("还没有收藏");
        }
        JSONArray keeps = call.store.table("keeps");
        for (int i = 0; i < keeps.length(); i++) {
            if (keeps.getJSONObject(i) == keep) {
                keeps.remove(i);
                break;
            }
        }
        return "已取消收藏";
    }

    /** Posts, newest first, of one user (or all), with one tag (or any), paged by max_id and size. */
    private static JSONObject posts(Call call, String userId) throws Exception {
        JSONArray rows = call.store.table("anbos");
        JSONArray matching = new JSONArray();
        String tag = call.text("tag");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if ((userId.isEmpty() || userId.equals(row.optString("user_id"))) && (tag.isEmpty() || hasTag(row, tag))) {
                matching.put(CommunityApis.withAuthor(call, row, "4", row.optString("id")));
            }
        }
        JSONArray page = call.page(matching, "id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("id");
        return new JSONObject().put("max_id", maxId).put("count", matching.length()).put("list", page);
    }

    private static boolean hasTag(JSONObject row, String tag) {
        JSONArray tags = row.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            if (tag.equals(tags.optJSONObject(i).optString("name")) || tag.equals(tags.optJSONObject(i).optString("id"))) {
                return true;
            }
        }
        return false;
    }

    /** My posts. */
    private static Object getAnboList(Call call) throws Exception {
        return posts(call, call.me().optString("user_id"));
    }

    /** One user's posts (mine when user_id is empty). */
    private static Object getBlogByTag(Call call) throws Exception {
        String userId = call.text("user_id");
        return posts(call, userId.isEmpty() ? call.me().optString("user_id") : userId);
    }

    /** Deletes one of my posts. */
    private static Object delCommunity(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject anbo = anbo(call);
        if (!anbo.optString("user_id").equals(me.optString("user_id"))) {
            throw new ApiException("只能删除自己的安博");
        }
        JSONArray rows = call.store.table("anbos");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i) == anbo) {
                rows.remove(i);
                break;
            }
        }
        return "删除成功";
    }

    /** Opens an unpaid reward order and replies with the gateway's order fields; nothing is paid here. */
    private static Object rewardCommunity(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject anbo = anbo(call);
        String money = call.required("money", "金额不能为空");
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            throw new ApiException("金额错误");
        }
        if (amount <= 0) {
            throw new ApiException("金额错误");
        }
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        call.store.insert("rewards", "order_id", new JSONObject().put("user_id", me.optString("user_id"))
                .put("anbo_id", anbo.optString("id")).put("money", money).put("pay_type", call.text("pay_type"))
                .put("out_trade_no", tradeNo).put("paid", 0));
        JSONObject reply = new JSONObject().put("out_trade_no", tradeNo).put("money", money).put("total_fee", money)
                .put("subject", "打赏安博").put("body", "打赏安博").put("payment_type", "1").put("_input_charset", "utf-8")
                .put("service", "mobile.securitypay.pay").put("partner", "").put("seller_id", "").put("notify_url", "")
                .put("return_url", "").put("sign", "").put("sign_type", "RSA").put("anti_phishing_key", "");
        if ("1".equals(call.text("pay_type"))) {
            reply.put("appid", "").put("partnerid", "").put("prepayid", tradeNo).put("package", "Sign=WXPay")
                    .put("noncestr", tradeNo.substring(0, 16)).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return reply;
    }

    private static Object getHotTags(Call call) throws Exception {
        return call.store.table("hot_tags");
    }

    /** Publishes a post of mine: text, pictures ("cutting"-joined names) or a video, goods and tags. */
    private static Object publishBlog(Call call) throws Exception {
        JSONObject me = call.me();
        String content = call.text("content").trim();
        if (content.isEmpty()) {
            throw new ApiException("内容不能为空");
        }
        JSONArray urls = new JSONArray();
        for (String url : call.text("url").split("cutting")) {
            if (!url.isEmpty()) {
                urls.put(url);
            }
        }
        JSONArray products = new JSONArray();
        for (String id : call.text("product_ids").split(",")) {
            if (!id.isEmpty()) {
                if (call.store.find("goods", "goods_id", id) == null) {
                    throw new ApiException("商品不存在");
                }
                products.put(id);
            }
        }
        JSONArray tags = new JSONArray();
        for (String id : call.text("tag_ids").split(",")) {
            JSONObject tag = id.isEmpty() ? null : call.store.find("hot_tags", "tag_id", id);
            if (tag != null) {
                tags.put(new JSONObject().put("id", id).put("name", tag.optString("tag_name")));
            }
        }
        boolean video = call.number("url_type", 1) == 2;
        JSONObject row = new JSONObject().put("user_id", me.optString("user_id")).put("name", "").put("title", "")
                .put("content", content).put("date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .put("image", "").put("url", urls).put("url_type", video ? "2" : "1")
                .put("video_image", video ? call.text("image") : "").put("tags", tags)
                .put("product_num", String.valueOf(products.length())).put("products", products)
                .put("view_num", "0").put("share_num", "0").put("comment_num", "0").put("support_num", 0).put("click_num", "0");
        call.store.insert("anbos", "id", row);
        return "发布成功";
    }
}
