// Part of the backend stand-in (see BackendServer): the searches (all types at once, and users, pgs,
// posts, notes, shops and goods each alone) and the hot search words. A blank keyword finds nothing.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchApis {
    private SearchApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("searchAll", SearchApis::searchAll);
        handlers.put("searchUserByKeyword", call -> counted(users(call, "user_id")));
        handlers.put("searchActivity", call -> counted(pgs(call, "pgs_id", "date")));
        handlers.put("searchBlog", call -> counted(blogs(call)));
        handlers.put("searchNote", call -> counted(notes(call)));
        handlers.put("searchShop", call -> counted(shops(call, "shop_id")));
        handlers.put("searchGoods", SearchApis::searchGoods);
        handlers.put("getHotSearch", SearchApis::getHotSearch);
    }

    private static String keyword(Call call) {
        return call.text("keyword").trim();
    }

    private static JSONObject counted(JSONArray list) throws Exception {
        return new JSONObject().put("count", list.length()).put("list", list);
    }

    /** The rows of table whose key holds keyword (none for a blank keyword). */
    private static List<JSONObject> matching(Call call, String table, String key, String keyword) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = call.store.table(table);
        for (int i = 0; i < rows.length() && !keyword.isEmpty(); i++) {
            if (rows.getJSONObject(i).optString(key).contains(keyword)) {
                found.add(rows.getJSONObject(i));
            }
        }
        return found;
    }

    /** Users found by keyword as ChatApis.searchUser finds them, but for anyone (no login needed); idKey names the id. */
    private static JSONArray users(Call call, String idKey) throws Exception {
        String keyword = keyword(call);
        JSONArray users = call.store.table("users");
        JSONArray list = new JSONArray();
        for (int i = 0; i < users.length() && !keyword.isEmpty(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (ChatApis.matches(user, keyword)) {
                list.put(new JSONObject().put(idKey, user.optString("user_id")).put("username", user.optString("username"))
                        .put("head_image", user.optString("head_image")).put("welrolix_id", user.optString("welrolix_id"))
                        .put("role", user.optString("role")));
            }
        }
        return list;
    }

    /** Pgs whose name holds keyword; idKey and dateKey name the id and the start time as each search reads them. */
    private static JSONArray pgs(Call call, String idKey, String dateKey) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject pgs : matching(call, "pgs", "name", keyword(call))) {
            list.put(new JSONObject().put(idKey, pgs.optString("pgs_id")).put("name", pgs.optString("name"))
                    .put("image", pgs.optString("image")).put("address", pgs.optString("address"))
                    .put("pgs_status", pgs.optString("pgs_status")).put(dateKey, pgs.optString("start_time"))
                    .put("user_num", PgsApis.count(call, "pgs_users", pgs.optString("pgs_id"), null)));
        }
        return list;
    }

    /** Posts whose text holds keyword, newest first, with their authors. */
    private static JSONArray blogs(Call call) throws Exception {
        List<JSONObject> found = matching(call, "anbos", "content", keyword(call));
        JSONArray list = new JSONArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            JSONObject blog = found.get(i);
            JSONObject item = PgsApis.author(call, new JSONObject(), blog.optString("user_id"));
            list.put(item.put("id", blog.optString("id")).put("content", blog.optString("content"))
                    .put("url", blog.optJSONArray("url") == null ? new JSONArray() : blog.optJSONArray("url"))
                    .put("url_type", blog.optString("url_type")).put("image", blog.optString("image"))
                    .put("date", blog.optString("date")));
        }
        return list;
    }

    /** Published pgs notes whose title holds keyword (drafts are nobody's result yet). */
    private static JSONArray notes(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject note : matching(call, "pgs_results", "title", keyword(call))) {
            if ("0".equals(note.optString("is_draft"))) {
                JSONArray content = note.optJSONArray("content_list");
                String summary = "";
                for (int i = 0; content != null && i < content.length() && summary.isEmpty(); i++) {
                    if ("1".equals(content.optJSONObject(i).optString("type"))) {
                        summary = content.optJSONObject(i).optString("content");
                    }
                }
                list.put(new JSONObject().put("id", note.optString("result_id")).put("title", note.optString("title"))
                        .put("image", PgsApis.firstImage(note)).put("result", summary)
                        .put("view_num", note.optString("view_num", "0")).put("date", note.optString("date")));
            }
        }
        return list;
    }

    /** Shops whose name holds keyword, with their goods and pgs counts; idKey names the id. */
    private static JSONArray shops(Call call, String idKey) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject shop : matching(call, "shops", "shop_name", keyword(call))) {
            String shopId = shop.optString("shop_id");
            list.put(new JSONObject().put(idKey, shopId).put("shop_name", shop.optString("shop_name"))
                    .put("logo", shop.optString("logo")).put("goods_num", matching(call, "goods", "shop_id", shopId).size())
                    .put("pgs_num", matching(call, "pgs", "shop_id", shopId).size()));
        }
        return list;
    }

    /** Every type at once, each section {count, list}; ids are "id" here, as the combined result reads them. */
    private static Object searchAll(Call call) throws Exception {
        JSONArray rooms = new JSONArray();
        if (!keyword(call).isEmpty()) {
            for (JSONObject room : LessonApis.rooms(call)) {
                rooms.put(LessonApis.row(call, room).put("id", room.optString("room_id")));
            }
        }
        JSONArray goods = new JSONArray();
        for (JSONObject item : matching(call, "goods", "name", keyword(call))) {
            goods.put(item);
        }
        return new JSONObject().put("user", counted(users(call, "id"))).put("pgs", counted(pgs(call, "id", "start_time")))
                .put("blog", counted(blogs(call))).put("pgs_note", counted(notes(call))).put("room", counted(rooms))
                .put("shop", counted(shops(call, "id"))).put("goods", counted(goods));
    }

    /**
     * Goods whose name holds search, one page (page, page_num) in the order asked: 1 newest first,
     * 2 best selling first, 3 cheapest first.
     */
    private static Object searchGoods(Call call) throws Exception {
        List<JSONObject> goods = matching(call, "goods", "name", call.text("search").trim());
        int order = call.number("order", 1);
        if (order == 2) {
            goods.sort((a, b) -> Integer.compare(b.optInt("sales_num"), a.optInt("sales_num")));
        } else if (order == 3) {
            goods.sort((a, b) -> Double.compare(a.optDouble("price"), b.optDouble("price")));
        } else {
            goods.sort((a, b) -> Integer.compare(b.optInt("goods_id"), a.optInt("goods_id")));
        }
        JSONArray list = call.slice(new JSONArray(goods), call.number("page_num", 20));
        return new JSONObject().put("count", goods.size()).put("list", list);
    }

    /** The hot search words, in their order. */
    private static Object getHotSearch(Call call) throws Exception {
        JSONArray rows = call.store.table("hot_searches");
        JSONArray words = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            words.put(rows.getJSONObject(i).optString("word"));
        }
        return words;
    }
}
