// Part of the backend stand-in (see BackendServer): my collections (the Me tab's collections
// screen, and the collection cards sent in a chat), read from the tables the collect toggles fill.
package backend;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

final class CollectApis {
    private CollectApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getKeep", CollectApis::getKeep);
    }

    /** Collect tables by the type the collection tabs send: 1 pgs (pgs_keeps), 2 lessons (room_collects). */
    private static final String[][] KEPT = {{"1", "pgs_keeps", "pgs", "pgs_id"}, {"2", "room_collects", "rooms", "room_id"}};

    /** My collections of one type (all when type is empty), newest first, paged by page and size. */
    private static Object getKeep(Call call) throws Exception {
        String myId = call.me().optString("user_id");
        String type = call.text("type");
        JSONArray matching = new JSONArray();
        for (String[] kind : KEPT) {
            if (!type.isEmpty() && !type.equals(kind[0])) {
                continue;
            }
            JSONArray keeps = call.store.table(kind[1]);
            for (int i = keeps.length() - 1; i >= 0; i--) {
                JSONObject keep = keeps.getJSONObject(i);
                JSONObject row = call.store.find(kind[2], kind[3], keep.optString(kind[3]));
                if (row != null && myId.equals(keep.optString("user_id"))) {
                    matching.put(item(call, kind[0], row.optString(kind[3]), row));
                }
            }
        }
        int page = Math.max(1, call.number("page", 1));
        int size = Math.max(1, call.number("size", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < matching.length() && i < page * size; i++) {
            list.put(matching.get(i));
        }
        return new JSONObject().put("count", matching.length()).put("keep", list);
    }

    /** One collection row: the collected pgs or lesson with its owner and shop. */
    private static JSONObject item(Call call, String type, String typeId, JSONObject row) throws Exception {
        JSONObject owner = call.store.user(row.optString("user_id"));
        JSONObject shop = call.store.find("shops", "shop_id", row.optString("shop_id"));
        return new JSONObject().put("type", type).put("type_id", typeId)
                .put("user_id", row.optString("user_id"))
                .put("username", owner == null ? "" : owner.optString("username"))
                .put("head_image", owner == null ? "" : owner.optString("head_image"))
                .put("role", owner == null ? "" : owner.optString("role"))
                .put("image", row.optString("image")).put("name", row.optString("name"))
                .put("shop_name", shop == null ? "" : shop.optString("shop_name"))
                .put("pgs_status", row.optString("pgs_status")).put("room_type", row.optString("type"))
                .put("date", row.optString("date"));
    }
}
