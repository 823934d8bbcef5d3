// Part of the backend stand-in (see BackendServer): witnessed farming activities (pgs): lists,
// detail, support and collect toggles, sign up, guarantors, notes (results), moments and rewards.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class PgsApis {
    private PgsApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getPgsIndex", PgsApis::getPgsIndex);
        handlers.put("getPgsCross", call -> call.store.table("pgs_cross"));
        handlers.put("getPgsListByStatus", PgsApis::getPgsListByStatus);
        handlers.put("getPgsListByProvince", PgsApis::getPgsListByProvince);
        handlers.put("getPgsByLocation", PgsApis::getPgsByLocation);
        handlers.put("getPgsAct", PgsApis::getPgsAct);
        handlers.put("getPgsInfo", PgsApis::getPgsInfo);
        handlers.put("addPgsSupport", call -> toggle(call, "pgs_supports", true, "已赞过", "还没有赞过"));
        handlers.put("delPgsSupport", call -> toggle(call, "pgs_supports", false, "已赞过", "还没有赞过"));
        handlers.put("addPgsKeep", call -> toggle(call, "pgs_keeps", true, "已收藏", "还没有收藏"));
        handlers.put("delPgsKeep", call -> toggle(call, "pgs_keeps", false, "已收藏", "还没有收藏"));
        handlers.put("editPgsStatus", PgsApis::editPgsStatus);
        handlers.put("getPgsUser", PgsApis::getPgsUser);
        handlers.put("getPgsReportType", call -> reports(call, pgs(call).optString("pgs_id")));
        handlers.put("rewardMoney", call -> new JSONArray().put("1").put("5").put("10").put("20"));
        handlers.put("rewardPgs", PgsApis::rewardPgs);
        handlers.put("rewardAll", PgsApis::rewardAll);
        handlers.put("addPgsUser", PgsApis::addPgsUser);
        handlers.put("getWitness", PgsApis::getWitness);
        handlers.put("addPgsVolunteers", PgsApis::addPgsVolunteers);
        handlers.put("addPgs", PgsApis::addPgs);
        handlers.put("getPgsResult", PgsApis::getPgsResult);
        handlers.put("getResultDraft", PgsApis::getResultDraft);
        handlers.put("addPgsResult", PgsApis::addPgsResult);
        handlers.put("getPgsResultInfo", PgsApis::getPgsResultInfo);
        handlers.put("addMoment", PgsApis::addMoment);
        handlers.put("getMomentList", PgsApis::getMomentList);
        handlers.put("getMomentById", PgsApis::getMomentById);
        handlers.put("uploadImage", PgsApis::upload);
        handlers.put("uploadFile", PgsApis::upload);
    }

    static String statusName(String status) {
        switch (status) {
            case "5": return "报名中";
            case "7": return "等待开始";
            case "10": return "进行中";
            case "15": return "已结束";
            case "20": return "待确认";
            case "35": return "已拒绝";
            case "40": return "活动失败";
            default: return "";
        }
    }

    private static JSONObject pgs(Call call) throws Exception {
        JSONObject pgs = call.store.find("pgs", "pgs_id", call.required("pgs_id", "缺少见证"));
        if (pgs == null) {
            throw new ApiException("见证不存在");
        }
        return pgs;
    }

    static int count(Call call, String table, String pgsId, String userId) throws Exception {
        JSONArray rows = call.store.table(table);
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId) && (userId == null || row.optString("user_id").equals(userId))) {
                n++;
            }
        }
        return n;
    }

    static JSONObject author(Call call, JSONObject target, String userId) throws Exception {
        JSONObject user = call.store.user(userId);
        target.put("user_id", userId);
        target.put("username", user == null ? "" : user.optString("username"));
        target.put("head_image", user == null ? "" : user.optString("head_image"));
        target.put("role", user == null ? "1" : user.optString("role"));
        return target;
    }

    /** A pgs as the lists show it. */
    private static JSONObject listItem(Call call, JSONObject pgs) throws Exception {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"pgs_id", "name", "image", "province_id", "pgs_status", "is_live", "start_time", "end_time"}) {
            item.put(key, pgs.optString(key));
        }
        author(call, item, pgs.optString("user_id"));
        item.put("pgs_status_name", statusName(pgs.optString("pgs_status")));
        item.put("show_type", "shop");
        item.put("user_num", String.valueOf(count(call, "pgs_users", pgs.optString("pgs_id"), null)));
        item.put("list", new JSONArray());
        return item;
    }

    /** The pgs of one province (all when none is given), newest first. */
    private static Object getPgsIndex(Call call) throws Exception {
        JSONArray all = call.store.table("pgs");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject pgs = all.getJSONObject(i);
            if (call.text("province_id").isEmpty() || call.text("province_id").equals(pgs.optString("province_id"))) {
                list.put(listItem(call, pgs));
            }
        }
        return list;
    }

    /** The pgs in one status (and province when given), paged by page and size. */
    private static Object getPgsListByStatus(Call call) throws Exception {
        JSONArray all = call.store.table("pgs");
        JSONArray matching = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject pgs = all.getJSONObject(i);
            if (pgs.optString("pgs_status").equals(call.text("status"))
                    && (call.text("province_id").isEmpty() || call.text("province_id").equals(pgs.optString("province_id")))) {
                matching.put(listItem(call, pgs));
            }
        }
        JSONArray list = call.slice(matching, call.number("size", 20));
        return new JSONObject().put("max_id", "0").put("count", matching.length()).put("pgs_list", list);
    }

    /**
     * The pgs of a province (all when none is given) and, for a goods detail, of the shop that
     * sells goods_id; newest first, by page.
     */
    private static Object getPgsListByProvince(Call call) throws Exception {
        String shopId = null;
        if (!call.text("goods_id").isEmpty()) {
            JSONObject goods = call.store.find("goods", "goods_id", call.text("goods_id"));
            if (goods == null) {
                throw new ApiException("商品不存在");
            }
            shopId = goods.optString("shop_id");
        }
        JSONArray all = call.store.table("pgs");
        JSONArray matching = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject pgs = all.getJSONObject(i);
            if ((call.text("province_id").isEmpty() || call.text("province_id").equals(pgs.optString("province_id")))
                    && (shopId == null || shopId.equals(pgs.optString("shop_id")))) {
                matching.put(listItem(call, pgs));
            }
        }
        JSONArray list = call.slice(matching, call.number("size", 10));
        return new JSONObject().put("max_id", "0").put("count", matching.length()).put("pgs_list", list);
    }

    /** The pgs within about 50 km of the given point. */
    private static Object getPgsByLocation(Call call) throws Exception {
        double lat = Double.parseDouble(call.required("latitude", "缺少位置"));
        double lng = Double.parseDouble(call.required("longitude", "缺少位置"));
        JSONArray all = call.store.table("pgs");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject pgs = all.getJSONObject(i);
            if (Math.abs(pgs.optDouble("latitude", 999) - lat) < 0.5 && Math.abs(pgs.optDouble("longitude", 999) - lng) < 0.5) {
                list.put(new JSONObject().put("pgs_id", pgs.optString("pgs_id")).put("image", pgs.optString("image")));
            }
        }
        return list;
    }

    /** A user's pgs: type 1 joined, 2 published, 3 published and open for sign up (to manage it); any other: joined or published. */
    private static Object getPgsAct(Call call) throws Exception {
        String userId = call.text("user_id").isEmpty() ? call.me().optString("user_id") : call.text("user_id");
        String type = call.text("type");
        JSONArray all = call.store.table("pgs");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject pgs = all.getJSONObject(i);
            String id = pgs.optString("pgs_id");
            boolean published = pgs.optString("user_id").equals(userId);
            boolean joined = count(call, "pgs_users", id, userId) > 0;
            boolean signUp = published && "5".equals(pgs.optString("pgs_status"));
            if ("1".equals(type) ? joined : "2".equals(type) ? published : "3".equals(type) ? signUp : published || joined) {
                list.put(listItem(call, pgs));
            }
        }
        return list;
    }

    private static Object getPgsInfo(Call call) throws Exception {
        JSONObject pgs = pgs(call);
        String id = pgs.optString("pgs_id");
        JSONObject me = call.user();
        String myId = me == null ? null : me.optString("user_id");
        JSONObject info = new JSONObject(pgs.toString());
        info.remove("province_id");
        info.put("id", id);
        author(call, info, pgs.optString("user_id"));
        JSONObject shop = call.store.find("shops", "shop_id", pgs.optString("shop_id"));
        info.put("shop_name", shop == null ? "" : shop.optString("shop_name"));
        info.put("shop_user_id", shop == null ? "" : shop.optString("user_id"));
        info.put("support_num", count(call, "pgs_supports", id, null));
        info.put("keep_num", count(call, "pgs_keeps", id, null));
        info.put("user_num", String.valueOf(count(call, "pgs_users", id, null)));
        info.put("is_support", myId != null && count(call, "pgs_supports", id, myId) > 0 ? 1 : 0);
        info.put("is_keep", myId != null && count(call, "pgs_keeps", id, myId) > 0 ? 1 : 0);
        info.put("is_enter", myId != null && count(call, "pgs_users", id, myId) > 0 ? 1 : 0);
        JSONArray reports = reports(call, id);
        info.put("report_count", reports.length());
        info.put("report_list", reports);
        info.put("pili", new JSONArray());
        info.put("group_image", new JSONArray());
        info.put("close_group_image", new JSONArray());
        return info;
    }

    /** The witness reports of a finished pgs, one per kind checked, with the farm and the publisher. */
    private static JSONArray reports(Call call, String pgsId) throws Exception {
        JSONObject pgs = call.store.find("pgs", "pgs_id", pgsId);
        JSONObject shop = call.store.find("shops", "shop_id", pgs.optString("shop_id"));
        JSONObject user = call.store.user(pgs.optString("user_id"));
        JSONArray rows = call.store.table("pgs_reports");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId)) {
                list.put(new JSONObject().put("pgs_id", pgsId).put("type_id", row.optString("type_id"))
                        .put("type_name", row.optString("type_name")).put("is_pass", row.optString("is_pass"))
                        .put("shop_name", shop == null ? "" : shop.optString("shop_name")).put("address", pgs.optString("address"))
                        .put("username", user == null ? "" : user.optString("username"))
                        .put("start_time", pgs.optString("start_time")).put("end_time", pgs.optString("end_time")));
            }
        }
        return list;
    }

    /** Adds or removes the caller's row in a pgs toggle table (supports, keeps). */
    private static Object toggle(Call call, String table, boolean add, String already, String notYet) throws Exception {
        String userId = call.me().optString("user_id");
        String pgsId = pgs(call).optString("pgs_id");
        JSONArray rows = call.store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId) && row.optString("user_id").equals(userId)) {
                if (add) {
                    throw new ApiException(already);
                }
                rows.remove(i);
                return "取消成功";
            }
        }
        if (!add) {
            throw new ApiException(notYet);
        }
        rows.put(new JSONObject().put("pgs_id", pgsId).put("user_id", userId));
        return "操作成功";
    }

    /** The shop's owner accepts a pgs that waits for confirmation (20): sign up opens (5). */
    private static Object editPgsStatus(Call call) throws Exception {
        JSONObject pgs = pgs(call);
        JSONObject shop = call.store.find("shops", "shop_id", pgs.optString("shop_id"));
        if (shop == null || !shop.optString("user_id").equals(call.me().optString("user_id"))) {
            throw new ApiException("只有农场主可以确认");
        }
        if (!"20".equals(pgs.optString("pgs_status"))) {
            throw new ApiException("该见证不是待确认状态");
        }
        pgs.put("pgs_status", "5");
        return "已接受";
    }

    private static Object getPgsUser(Call call) throws Exception {
        String pgsId = pgs(call).optString("pgs_id");
        JSONArray rows = call.store.table("pgs_users");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId)) {
                JSONObject item = author(call, new JSONObject(), row.optString("user_id"));
                item.put("id", row.optString("id"));
                item.put("is_volunteers", row.optString("is_volunteers", "0"));
                mine.put(item);
            }
        }
        JSONArray page = call.page(mine, "id");
        return new JSONObject().put("max_id", page.length() == 0 ? "0" : page.getJSONObject(page.length() - 1).optString("id"))
                .put("count", mine.length()).put("user_list", page);
    }

    /** A reward order: the billing stand-ins answer unpaid, so it stays unpaid. */
    private static Object rewardPgs(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject pgs = pgs(call);
        double money;
        try {
            money = Double.parseDouble(call.text("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            throw new ApiException("请输入打赏金额");
        }
        JSONObject order = call.store.insert("rewards", "order_id", new JSONObject().put("reward_type", "2")
                .put("reward_id", pgs.optString("pgs_id")).put("user_id", me.optString("user_id"))
                .put("money", call.text("money")).put("pay_type", call.text("pay_type")).put("paid", 0));
        String tradeNo = "R" + order.optString("order_id");
        return new JSONObject().put("out_trade_no", tradeNo).put("subject", "打赏见证").put("total_fee", call.text("money"))
                .put("money", call.text("money")).put("body", pgs.optString("name")).put("prepayid", tradeNo)
                .put("noncestr", tradeNo).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** A reward order of any kind (reward_type 2: a pgs); it stays unpaid like rewardPgs. */
    private static Object rewardAll(Call call) throws Exception {
        JSONObject me = call.me();
        String type = call.required("reward_type", "缺少打赏类型");
        String target = call.required("reward_id", "缺少打赏对象");
        if ("2".equals(type) && call.store.find("pgs", "pgs_id", target) == null) {
            throw new ApiException("见证不存在");
        }
        double money;
        try {
            money = Double.parseDouble(call.text("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0 || money > 1000) {
            throw new ApiException("金额输入错误");
        }
        JSONObject order = call.store.insert("rewards", "order_id", new JSONObject().put("reward_type", type)
                .put("reward_id", target).put("user_id", me.optString("user_id"))
                .put("money", call.text("money")).put("pay_type", call.text("pay_type")).put("paid", 0));
        String tradeNo = "R" + order.optString("order_id");
        return new JSONObject().put("out_trade_no", tradeNo).put("subject", "打赏").put("total_fee", call.text("money"))
                .put("money", call.text("money")).put("body", "打赏").put("payment_type", "1").put("prepayid", tradeNo)
                .put("noncestr", tradeNo).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Signs the caller up for a pgs that is open for sign up (5). */
    private static Object addPgsUser(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject pgs = pgs(call);
        String name = call.required("name", "请输入姓名");
        String mobile = call.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        if (!"5".equals(pgs.optString("pgs_status"))) {
            throw new ApiException("该见证不在报名中");
        }
        if (count(call, "pgs_users", pgs.optString("pgs_id"), me.optString("user_id")) > 0) {
            throw new ApiException("您已报名");
        }
        call.store.insert("pgs_users", "id", new JSONObject().put("pgs_id", pgs.optString("pgs_id"))
                .put("user_id", me.optString("user_id")).put("name", name).put("mobile", mobile).put("is_volunteers", "0"));
        return "报名成功";
    }

    /** The users who may be asked to stand guarantor: everyone but the caller. */
    private static Object getWitness(Call call) throws Exception {
        String myId = call.me().optString("user_id");
        JSONArray users = call.store.table("users");
        JSONArray whole = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            String id = users.getJSONObject(i).optString("user_id");
            if (!id.equals(myId)) {
                whole.put(author(call, new JSONObject(), id));
            }
        }
        return new JSONObject().put("whole", whole);
    }

    private static Object addPgsVolunteers(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject pgs = pgs(call);
        if (!pgs.optString("user_id").equals(me.optString("user_id"))) {
            throw new ApiException("只有发起人可以邀请担保人");
        }
        String ids = call.required("user_ids", "请选择担保人");
        for (String id : ids.split(",")) {
            if (call.store.user(id.trim()) == null) {
                throw new ApiException("用户不存在");
            }
            call.store.insert("pgs_volunteers", "id", new JSONObject().put("pgs_id", pgs.optString("pgs_id")).put("user_id", id.trim()));
        }
        return "邀请已发送";
    }

    /** Publishes a pgs: open for sign up when the publisher owns the shop, else waiting for the owner (20). */
    private static Object addPgs(Call call) throws Exception {
        JSONObject me = call.me();
        String name = call.required("name", "请输入见证标题");
        JSONObject shop = call.store.find("shops", "shop_id", call.required("shop_id", "请选择农场"));
        if (shop == null) {
            throw new ApiException("农场不存在");
        }
        boolean owner = shop.optString("user_id").equals(me.optString("user_id"));
        call.store.insert("pgs", "pgs_id", new JSONObject().put("name", name).put("image", call.text("image"))
                .put("user_id", me.optString("user_id")).put("shop_id", shop.optString("shop_id"))
                .put("province_id", "").put("pgs_status", owner ? "5" : "20")
                .put("enter_end", call.text("enter_end")).put("start_time", call.text("start_time")).put("end_time", call.text("end_time"))
                .put("details", call.text("details")).put("address", shop.optString("address")).put("mobile", me.optString("mobile"))
                .put("is_live", "0"));
        call.extra.put("publish_user_is_owner", owner ? "1" : "0");
        return "发布成功";
    }

    private static Object getPgsResult(Call call) throws Exception {
        String pgsId = pgs(call).optString("pgs_id");
        JSONArray rows = call.store.table("pgs_results");
        JSONArray published = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId) && "0".equals(row.optString("is_draft"))) {
                JSONObject item = author(call, new JSONObject(), row.optString("user_id"));
                item.put("result_id", row.optString("result_id")).put("title", row.optString("title"))
                        .put("image", firstImage(row)).put("date", row.optString("date")).put("view_num", row.optString("view_num", "0"));
                published.put(item);
            }
        }
        JSONArray page = call.page(published, "result_id");
        return new JSONObject().put("max_id", page.length() == 0 ? "0" : page.getJSONObject(page.length() - 1).optString("result_id"))
                .put("count", published.length()).put("result_list", page);
    }

    static String firstImage(JSONObject result) {
        JSONArray items = result.optJSONArray("content_list");
        for (int i = 0; items != null && i < items.length(); i++) {
            if ("2".equals(items.optJSONObject(i).optString("type"))) {
                return items.optJSONObject(i).optString("content");
            }
        }
        return "";
    }

    private static JSONObject draftOf(Call call, String pgsId, String userId) throws Exception {
        JSONArray rows = call.store.table("pgs_results");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("pgs_id").equals(pgsId) && row.optString("user_id").equals(userId) && "1".equals(row.optString("is_draft"))) {
                return row;
            }
        }
        return null;
    }

    private static Object getResultDraft(Call call) throws Exception {
        JSONObject draft = draftOf(call, pgs(call).optString("pgs_id"), call.me().optString("user_id"));
        if (draft == null) {
            return new JSONObject().put("have_draft", "0");
        }
        return new JSONObject().put("have_draft", "1").put("content", new JSONObject().put("title", draft.optString("title"))
                .put("result_id", draft.optString("result_id")).put("content_list", draft.optJSONArray("content_list")));
    }

    /** Saves a note of a pgs the caller joined or published, as a draft (is_draft 1) or published (0). */
    private static Object addPgsResult(Call call) throws Exception {
        String myId = call.me().optString("user_id");
        JSONObject pgs = pgs(call);
        String title = call.required("title", "请输入标题");
        JSONArray sent = call.array("content_list");
        JSONArray content = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            // The editor's header row (no content) is not part of the note.
            if (!sent.getJSONObject(i).optString("content").isEmpty()) {
                content.put(sent.getJSONObject(i));
            }
        }
        if (content.length() == 0) {
            throw new ApiException("请输入笔记内容");
        }
        JSONObject result = call.text("result_id").isEmpty() ? null : call.store.find("pgs_results", "result_id", call.text("result_id"));
        if (result != null && !result.optString("user_id").equals(myId)) {
            throw new ApiException("不能修改别人的笔记");
        }
        if (result == null) {
            result = draftOf(call, pgs.optString("pgs_id"), myId);
        }
        if (result == null) {
            result = call.store.insert("pgs_results", "result_id", new JSONObject().put("pgs_id", pgs.optString("pgs_id")).put("user_id", myId));
        }
        result.put("title", title).put("content_list", content).put("is_draft", "1".equals(call.text("is_draft")) ? "1" : "0")
                .put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())).put("view_num", "0");
        return "1".equals(call.text("is_draft")) ? "草稿已保存" : "发布成功";
    }

    private static Object getPgsResultInfo(Call call) throws Exception {
        JSONObject result = call.store.find("pgs_results", "result_id", call.required("result_id", "缺少笔记"));
        if (result == null || "1".equals(result.optString("is_draft"))) {
            throw new ApiException("笔记不存在");
        }
        result.put("view_num", String.valueOf(result.optInt("view_num") + 1));
        JSONObject info = author(call, new JSONObject(), result.optString("user_id"));
        return info.put("title", result.optString("title")).put("date", result.optString("date")).put("view_num", result.optString("view_num"))
                .put("share_content", result.optString("title")).put("content_list", result.optJSONArray("content_list"))
                .put("goods_list", new JSONArray());
    }

    /** A moment of a pgs: text with pictures (media_type 1, extra_id the image names) or a video (2). */
    private static Object addMoment(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject pgs = pgs(call);
        if (call.text("content").isEmpty() && call.text("extra_id").isEmpty()) {
            throw new ApiException("请输入动态内容");
        }
        call.store.insert("moments", "id", new JSONObject().put("pgs_id", pgs.optString("pgs_id")).put("user_id", me.optString("user_id"))
                .put("content", call.text("content")).put("image", call.text("extra_id")).put("url_type", call.text("media_type"))
                .put("video_image", call.text("video_cover"))
                .put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
        return "发布成功";
    }

    private static Object getMomentList(Call call) throws Exception {
        JSONArray rows = call.store.table("moments");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (call.text("pgs_id").isEmpty() || row.optString("pgs_id").equals(call.text("pgs_id"))) {
                JSONObject item = author(call, new JSONObject(row.toString()), row.optString("user_id"));
                JSONArray urls = new JSONArray();
                for (String name : row.optString("image").split("cutting")) {
                    if (!name.isEmpty()) {
                        urls.put(name);
                    }
                }
                item.put("url", urls).put("image", urls.length() == 0 ? "" : urls.getString(0));
                item.put("user_name", item.optString("username")).put("tags", new JSONArray()).put("view_num", "0").put("share_num", "0")
                        .put("comment_num", "0").put("support_num", 0).put("is_support", "0").put("product_num", "0")
                        .put("comments", new JSONObject().put("count", 0).put("data", new JSONArray()));
                mine.put(item);
            }
        }
        JSONArray page = call.page(mine, "id");
        return new JSONObject().put("max_id", page.length() == 0 ? "0" : page.getJSONObject(page.length() - 1).optString("id"))
                .put("count", mine.length()).put("list", page);
    }

    /** Keeps an uploaded file (pictures, videos, covers) and answers its name: folder/id.suffix. */
    private static Object upload(Call call) throws Exception {
        call.me();
        Object file = call.params.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            throw new ApiException("文件为空");
        }
        JSONObject row = call.store.insert("files", "file_id", new JSONObject().put("folder", call.text("folder"))
                .put("suffix", call.text("suffix")).put("size", ((byte[]) file).length)
                .put("data", java.util.Base64.getEncoder().encodeToString((byte[]) file)));
        return call.text("folder") + "/" + row.optString("file_id") + call.text("suffix");
    }

    /** One moment; its pictures (image, names joined by "cutting") as url[]. */
    private static Object getMomentById(Call call) throws Exception {
        JSONObject moment = call.store.find("moments", "id", call.required("dynamic_id", "缺少动态"));
        if (moment == null) {
            throw new ApiException("动态不存在");
        }
        JSONObject info = author(call, new JSONObject(moment.toString()), moment.optString("user_id"));
        JSONArray urls = new JSONArray();
        for (String name : moment.optString("image").split("cutting")) {
            if (!name.isEmpty()) {
                urls.put(name);
            }
        }
        return info.put("user_name", info.optString("username")).put("title", "").put("url", urls)
                .put("image", urls.length() == 0 ? "" : urls.getString(0)).put("click_num", 0).put("comment_num", 0)
                .put("support_num", 0).put("is_support", "0").put("is_keep", "0");
    }
}
