// Part of the backend stand-in (see BackendServer): shares reported by the app after the share SDK
// reports a share done (type: what was shared, 5 = a pgs; type_id: its id).
package backend;

import org.json.JSONObject;

import java.util.Map;

final class ShareApis {
    private ShareApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("saveShare", ShareApis::saveShare);
    }

    /** Records one share of the caller (or of a visitor when nobody is logged in). */
    private static Object saveShare(Call call) throws Exception {
        String type = call.required("type", "缺少分享类型");
        String typeId = call.required("type_id", "缺少分享对象");
        JSONObject me = call.user();
        call.store.insert("shares", "id", new JSONObject().put("type", type).put("type_id", typeId)
                .put("user_id", me == null ? "" : me.optString("user_id")));
        return "分享已记录";
    }
}
