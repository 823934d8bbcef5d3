// Part of the backend stand-in (see BackendServer): lessons (rooms), their categories, supports, the lesson
// ranking, column rewards and the footprints the lesson screens log.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LessonApis {
    private LessonApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getRoomClassify", call -> call.store.table("room_classify"));
        handlers.put("getRoomList", LessonApis::getRoomList);
        handlers.put("requestClasses", LessonApis::requestClasses);
        handlers.put("addRoomSupport", call -> support(call, true));
        handlers.put("delRoomSupport", call -> support(call, false));
        handlers.put("getRewardList", LessonApis::getRewardList);
        handlers.put("saveFootprint", LessonApis::saveFootprint);
    }

    /** A room as the lists show it, with is_support for the caller. */
    private static JSONObject row(Call call, JSONObject room) throws Exception {
        JSONObject row = new JSONObject(room.toString());
        JSONObject me = call.user();
        boolean supported = me != null && supportOf(call, room.optString("room_id"), me.optString("user_id")) != null;
        return row.put("is_support", supported ? "1" : "0");
    }

    private static JSONObject supportOf(Call call, String roomId, String userId) throws Exception {
        JSONArray supports = call.store.table("room_supports");
        for (int i = 0; i < supports.length(); i++) {
            JSONObject support = supports.getJSONObject(i);
            if (roomId.equals(support.optString("room_id")) && userId.equals(support.optString("user_id"))) {
                return support;
            }
        }
        return null;
    }

    /** One page (page, size) of the rooms whose name holds keyword and whose category is classify_id (when given). */
    private static JSONArray pageOf(Call call, List<JSONObject> rooms) throws Exception {
        int page = Math.max(1, call.number("page", 1));
        int size = Math.max(1, call.number("size", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < rooms.size() && i < page * size; i++) {
            list.put(row(call, rooms.get(i)));
        }
        return list;
    }

    private static List<JSONObject> rooms(Call call) throws Exception {
        String classify = call.text("classify_id");
        String keyword = call.text("keyword");
        JSONArray all = call.store.table("rooms");
        List<JSONObject> rooms = new ArrayList<>();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject room = all.getJSONObject(i);
            if ((classify.isEmpty() || classify.equals(room.optString("classify_id")))
                    && room.optString("name").contains(keyword)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** Lessons, newest first; sort_type 2 puts the most viewed first. */
    private static Object getRoomList(Call call) throws Exception {
        List<JSONObject> rooms = rooms(call);
        if ("2".equals(call.text("sort_type"))) {
            rooms.sort((a, b) -> Long.compare(b.optLong("pv"), a.optLong("pv")));
        }
        String maxId = rooms.isEmpty() ? "" : rooms.get(0).optString("room_id");
        return new JSONObject().put("max_id", maxId).put("count", rooms.size()).put("room_list", pageOf(call, rooms));
    }

    /** The lesson ranking: most supported first, filtered by keyword. */
    private static Object requestClasses(Call call) throws Exception {
        List<JSONObject> rooms = rooms(call);
        rooms.sort((a, b) -> Integer.compare(b.optInt("support_num"), a.optInt("support_num")));
        return new JSONObject().put("count", rooms.size()).put("room_list", pageOf(call, rooms));
    }

    /** Supports (or withdraws the support of) the logged-in user for room_id; the room's count follows. */
    private static Object support(Call call, boolean add) throws Exception {
        JSONObject me = call.me();
        String roomId = call.required("room_id", "缺少课程");
        JSONObject room = call.store.find("rooms", "room_id", roomId);
        if (room == null) {
            throw new ApiException("课程不存在");
        }
        JSONObject support = supportOf(call, roomId, me.optString("user_id"));
        if (add == (support != null)) {
            throw new ApiException(add ? "已经点过赞了" : "还没有点赞");
        }
        JSONArray supports = call.store.table("room_supports");
        if (add) {
            supports.put(new JSONObject().put("room_id", roomId).put("user_id", me.optString("user_id")));
        } else {
            for (int i = 0; i < supports.length(); i++) {
                if (supports.getJSONObject(i) == support) {
                    supports.remove(i);
                    break;
                }
            }
        }
        room.put("support_num", room.optInt("support_num") + (add ? 1 : -1));
        return add ? "点赞成功" : "已取消点赞";
    }

    /** The rewards given to one column, newest first, paged by max_id and size. */
    private static Object getRewardList(Call call) throws Exception {
        String column = call.required("column_id", "缺少专栏");
        JSONArray all = call.store.table("column_rewards");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (column.equals(all.getJSONObject(i).optString("column_id"))) {
                mine.put(all.getJSONObject(i));
            }
        }
        JSONArray page = call.page(mine, "reward_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("reward_id");
        return new JSONObject().put("max_id", maxId).put("count", mine.length()).put("reward_list", page);
    }

    /** Logs a visit (type, type_id) of the logged-in user, or of nobody. */
    private static Object saveFootprint(Call call) throws Exception {
        JSONObject me = call.user();
        call.store.table("footprints").put(new JSONObject().put("type", call.text("type"))
                .put("type_id", call.text("type_id")).put("user_id", me == null ? "" : me.optString("user_id")));
        return "";
    }
}
