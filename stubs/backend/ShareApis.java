// Part of the backend stand-in (see BackendServer): shares reported by the app after a share to
// WeChat, Moments, QQ, Qzone or Weibo went out.
package backend;

import org.json.JSONObject;

import java.util.Map;

final class ShareApis {
    private ShareApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("saveShare", ShareApis::saveShare);
    }

    /** Records the caller's share of (type, type_id); the value is the message the app shows. */
    private static Object saveShare(Call call) throws Exception {
        String me = call.me().optString("user_id");
        call.store.insert("shares", "share_id", new JSONObject().put("user_id", me)
                .put("type", call.number("type", 0)).put("type_id", call.text("type_id")));
        return "分享成功";
    }
}
