// Part of the backend stand-in (see BackendServer): lives (streams), their viewers, chat and rewards.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class LiveApis {
    private LiveApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getPiliList", LiveApis::getPiliList);
        handlers.put("getLiveInfo", LiveApis::getLiveInfo);
        handlers.put("getLiveStatus", call -> live(call).optInt("status"));
        handlers.put("editLiveViewerCount", LiveApis::editLiveViewerCount);
        handlers.put("getLiveViewerCount", call -> new JSONObject().put("user_num", live(call).optInt("user_num"))
                .put("money", live(call).optDouble("money", 0)));
        handlers.put("sendLiveComment", LiveApis::sendLiveComment);
        handlers.put("getLiveComments", LiveApis::getLiveComments);
        handlers.put("rewardLive", LiveApis::rewardLive);
        handlers.put("createLive", LiveApis::createLive);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JSONObject live(Call call) throws Exception {
        JSONObject live = call.store.find("lives", "live_id", call.required("stream_id", "缺少直播"));
        if (live == null) {
            throw new ApiException("直播不存在");
        }
        return live;
    }

    /** The lives of one pgs (all when none is given), newest first, paged by max_id and size. */
    private static Object getPiliList(Call call) throws Exception {
        String pgs = call.text("pgs_id");
        JSONArray all = call.store.table("lives");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject live = all.getJSONObject(i);
            if (pgs.isEmpty() || pgs.equals(live.optString("pgs_id"))) {
                JSONObject user = call.store.user(live.optString("user_id"));
                matching.put(new JSONObject().put("live_id", live.optString("live_id")).put("to_id", live.optString("live_id"))
                        .put("title", live.optString("title")).put("image", live.optString("image"))
                        .put("date", live.optString("date")).put("pv", live.optInt("pv")).put("type", live.optInt("status") == 1 ? 1 : 2)
                        .put("user_id", live.optString("user_id")).put("username", user.optString("username"))
                        .put("head_image", user.optString("head_image")).put("role", user.optInt("role"))
                        .put("fans_num", user.optInt("fans")));
            }
        }
        JSONArray page = call.page(matching, "live_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("live_id");
        return new JSONObject().put("max_id", maxId).put("count", matching.length()).put("pili_list", page);
    }

    /** One live with its host and whether the caller follows the host. */
    private static Object getLiveInfo(Call call) throws Exception {
        JSONObject live = live(call);
        JSONObject host = call.store.user(live.optString("user_id"));
        JSONObject me = call.user();
        boolean fan = me != null && ChatApis.followIndex(call, me.optString("user_id"), host.optString("user_id")) >= 0;
        live.put("pv", live.optInt("pv") + 1);
        return new JSONObject().put("live_id", live.optString("live_id")).put("user_num", live.optInt("user_num"))
                .put("rtmp_url", live.optString("rtmp_url")).put("title", live.optString("title"))
                .put("date", live.optString("date")).put("image", live.optString("image"))
                .put("user_id", host.optString("user_id")).put("username", host.optString("username"))
                .put("head_image", host.optString("head_image")).put("is_fans", fan ? 1 : 0);
    }

    /** num is "+1" or "-1": a viewer comes in or leaves (never below zero); only while the live is on. */
    private static Object editLiveViewerCount(Call call) throws Exception {
        JSONObject live = live(call);
        if (live.optInt("status") != 1) {
            throw new ApiException("直播已结束");
        }
        int change = "-1".equals(call.text("num")) ? -1 : "+1".equals(call.text("num")) ? 1 : 0;
        if (change == 0) {
            throw new ApiException("人数变化不正确");
        }
        live.put("user_num", Math.max(0, live.optInt("user_num") + change));
        return live.optInt("user_num");
    }

    private static Object sendLiveComment(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject live = live(call);
        String content = call.required("content", "消息不能为空");
        call.store.insert("live_comments", "id", new JSONObject().put("live_id", live.optString("live_id"))
                .put("content", content).put("date", now()).put("type", 1).put("user_id", me.optString("user_id"))
                .put("username", me.optString("username")).put("head_image", me.optString("head_image")));
        return "发送成功";
    }

    /** The messages of a live after max_id, oldest first (type 1 chat, 2 rewards); max_id is the newest one's id. */
    private static Object getLiveComments(Call call) throws Exception {
        String liveId = live(call).optString("live_id");
        int after = call.number("max_id", 0);
        JSONArray all = call.store.table("live_comments");
        JSONArray list = new JSONArray();
        int maxId = after;
        for (int i = 0; i < all.length(); i++) {
            JSONObject message = all.getJSONObject(i);
            if (liveId.equals(message.optString("live_id")) && message.optInt("id") > after) {
                list.put(message);
                maxId = Math.max(maxId, message.optInt("id"));
            }
        }
        return new JSONObject().put("max_id", String.valueOf(maxId)).put("list", list);
    }

    /**
     * A reward order for a live's host: the payment fields for the client's pay channel (type 2 Alipay,
     * 1 WeChat). The order stays unpaid; the money counts only once a payment is made.
     */
    private static Object rewardLive(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject live = live(call);
        double money;
        try {
            money = Double.parseDouble(call.text("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            throw new ApiException("打赏金额不正确");
        }
        JSONObject order = call.store.insert("reward_orders", "order_id", new JSONObject().put("live_id", live.optString("live_id"))
                .put("user_id", me.optString("user_id")).put("money", money).put("paid", false));
        return payFields(call, "L" + order.optString("order_id"), money, live.optString("title"));
    }

    /** A new live of the logged-in user (title required), on air at once; answers its stream id and stream description. */
    private static Object createLive(Call call) throws Exception {
        JSONObject me = call.me();
        String title = call.required("title", "请输入直播标题");
        JSONObject live = call.store.insert("lives", "live_id", new JSONObject().put("pgs_id", call.text("pgs_id"))
                .put("user_id", me.optString("user_id")).put("title", title).put("image", call.text("image"))
                .put("date", now()).put("status", 1).put("user_num", 0).put("pv", 0).put("money", 0)
                .put("rtmp_url", ""));
        String id = live.optString("live_id");
        live.put("rtmp_url", "rtmp://localhost/live/" + id);
        JSONObject stream = new JSONObject().put("id", id).put("title", title)
                .put("hosts", new JSONObject().put("publish", new JSONObject().put("rtmp", "localhost")));
        return new JSONObject().put("stream_id", id).put("json", stream.toString()).put("credit_message", "发起直播成功");
    }

    /** The payment fields of an unpaid order for the client's pay channel (type 1 WeChat, otherwise Alipay). */
    static JSONObject payFields(Call call, String tradeNo, double money, String body) throws Exception {
        // Both branches return fixed text in the partner, appid and sign fields and an empty
        // notify_url. A live backend instead signs these fields with the merchant's key. The
        // Alipay and WeChat Pay client SDKs check that signature before taking a payment, so no
        // payment can complete through these fields and the reward order stays unpaid.
        if (call.number("type", 2) == 1) {
            return new JSONObject().put("appid", "wx-stand-in").put("partnerid", "stand-in").put("prepayid", tradeNo)
                    .put("package", "Sign=WXPay").put("noncestr", tradeNo).put("timestamp", "0").put("sign", "stand-in");
        }
        return new JSONObject().put("service", "mobile.securitypay.pay").put("partner", "stand-in")
                .put("_input_charset", "utf-8").put("notify_url", "").put("out_trade_no", tradeNo)
                .put("subject", "打赏").put("payment_type", "1").put("seller_id", "stand-in")
                .put("total_fee", String.format("%.2f", money)).put("body", body)
                .put("sign", "stand-in").put("sign_type", "RSA");
    }
}
