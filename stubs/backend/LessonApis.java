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
        handlers.put("getLessonCategory", call -> call.store.table("room_classify"));
        handlers.put("getRoomList", LessonApis::getRoomList);
        handlers.put("requestClasses", LessonApis::requestClasses);
        handlers.put("addRoomSupport", call -> support(call, true));
        handlers.put("delRoomSupport", call -> support(call, false));
        handlers.put("getRewardList", LessonApis::getRewardList);
        handlers.put("saveFootprint", LessonApis::saveFootprint);
        handlers.put("getLessonDetails", LessonApis::getLessonDetails);
        handlers.put("getLessonComments", call -> comments(call, false));
        handlers.put("getLessonNewestComments", call -> comments(call, true));
        handlers.put("addLessonComment", LessonApis::addLessonComment);
        handlers.put("likeLesson", call -> support(call, true));
        handlers.put("unlikeLesson", call -> support(call, false));
        handlers.put("collectLesson", call -> collect(call, true));
        handlers.put("cancelCollectLesson", call -> collect(call, false));
        handlers.put("followUser", call -> follow(call, true));
        handlers.put("unfollowUser", call -> follow(call, false));
        handlers.put("searchLesson", LessonApis::searchLesson);
        handlers.put("addLesson", LessonApis::addLesson);
        handlers.put("rewardLesson", LessonApis::rewardLesson);
        handlers.put("getReward", call -> new JSONArray().put(1).put(2).put(5));
    }

    /** A room as the lists show it, with is_support for the caller. */
    static JSONObject row(Call call, JSONObject room) throws Exception {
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
        JSONArray page = call.slice(new JSONArray(rooms), call.number("size", 10));
        JSONArray list = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            list.put(row(call, page.getJSONObject(i)));
        }
        return list;
    }

    static List<JSONObject> rooms(Call call) throws Exception {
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

    private static JSONObject room(Call call, String key) throws Exception {
        JSONObject room = call.store.find("rooms", "room_id", call.required(key, "缺少课程"));
        if (room == null) {
            throw new ApiException("课程不存在");
        }
        return room;
    }

    /** The row of table whose keys hold values, or null. */
    private static int indexOf(Call call, String table, String key1, String value1, String key2, String value2) throws Exception {
        JSONArray rows = call.store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (value1.equals(row.optString(key1)) && value2.equals(row.optString(key2))) {
                return i;
            }
        }
        return -1;
    }

    /** One lesson with the caller's support, collect and follow flags. */
    private static Object getLessonDetails(Call call) throws Exception {
        JSONObject room = room(call, "id");
        JSONObject me = call.user();
        String myId = me == null ? "" : me.optString("user_id");
        JSONObject lecturer = call.store.user(room.optString("user_id"));
        return new JSONObject().put("id", room.optString("room_id")).put("name", room.optString("name"))
                .put("image", room.optString("image")).put("details", room.optString("details"))
                .put("type", room.optInt("type")).put("url", room.optString("url")).put("pv", room.optInt("pv"))
                .put("keep_num", room.optInt("keep_num")).put("support_num", room.optInt("support_num"))
                .put("about", room.optString("about")).put("date", room.optString("date"))
                .put("share_num", room.optInt("share_num")).put("reward_money", room.optDouble("reward", 0))
                .put("is_keep", indexOf(call, "room_collects", "room_id", room.optString("room_id"), "user_id", myId) >= 0 ? 1 : 0)
                .put("is_support", supportOf(call, room.optString("room_id"), myId) != null ? 1 : 0)
                .put("user_id", room.optString("user_id")).put("username", room.optString("username"))
                .put("head_image", room.optString("head_image"))
                .put("is_fans", indexOf(call, "follows", "user_id", myId, "follow_id", room.optString("user_id")) >= 0 ? 1 : 0)
                .put("lecturer_fans", lecturer == null ? 0 : lecturer.optInt("fans"))
                .put("goods", new JSONArray());
    }

    /** A lesson's comments, newest first: a page (page, page_num) or, when newest, those above max_id. */
    private static Object comments(Call call, boolean newest) throws Exception {
        String roomId = room(call, "room_id").optString("room_id");
        JSONArray all = call.store.table("room_comments");
        List<JSONObject> mine = new ArrayList<>();
        for (int i = all.length() - 1; i >= 0; i--) {
            if (roomId.equals(all.getJSONObject(i).optString("room_id"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        JSONArray list = newest ? new JSONArray() : call.slice(new JSONArray(mine), call.number("page_num", 20));
        if (newest) {
            int above = call.number("max_id", 0);
            for (JSONObject comment : mine) {
                if (comment.optInt("comment_id") > above) {
                    list.put(comment);
                }
            }
        }
        String maxId = mine.isEmpty() ? "" : mine.get(0).optString("comment_id");
        return new JSONObject().put("max_id", maxId).put("count", mine.size()).put("list", list);
    }

    private static Object addLessonComment(Call call) throws Exception {
        JSONObject me = call.me();
        String roomId = room(call, "room_id").optString("room_id");
        String details = call.required("details", "评论内容不能为空");
        call.store.insert("room_comments", "comment_id", new JSONObject().put("room_id", roomId)
                .put("user_id", me.optString("user_id")).put("username", me.optString("username"))
                .put("head_image", me.optString("head_image")).put("role", me.optInt("role"))
                .put("details", details).put("date", java.time.LocalDate.now().toString()).put("support_num", 0));
        return "评论成功";
    }

    /** Collects (or no longer collects) room_id for the logged-in user; the room's keep_num follows. */
    private static Object collect(Call call, boolean add) throws Exception {
        JSONObject me = call.me();
        JSONObject room = room(call, "room_id");
        int index = indexOf(call, "room_collects", "room_id", room.optString("room_id"), "user_id", me.optString("user_id"));
        if (add == (index >= 0)) {
            throw new ApiException(add ? "已经收藏过了" : "还没有收藏");
        }
        if (add) {
            call.store.table("room_collects").put(new JSONObject().put("room_id", room.optString("room_id")).put("user_id", me.optString("user_id")));
        } else {
            call.store.table("room_collects").remove(index);
        }
        room.put("keep_num", room.optInt("keep_num") + (add ? 1 : -1));
        return add ? "收藏成功" : "已取消收藏";
    }

    /** Follows (or unfollows the users in) user_id; the followed user's fans count follows. */
    private static Object follow(Call call, boolean add) throws Exception {
        JSONObject me = call.me();
        JSONArray ids = add ? new JSONArray().put(call.required("user_id", "缺少用户")) : call.array("user_id");
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            JSONObject user = call.store.user(id);
            if (user == null || id.equals(me.optString("user_id"))) {
                throw new ApiException("不能关注这个用户");
            }
            int index = indexOf(call, "follows", "user_id", me.optString("user_id"), "follow_id", id);
            if (add == (index >= 0)) {
                throw new ApiException(add ? "已经关注过了" : "还没有关注");
            }
            if (add) {
                call.store.table("follows").put(new JSONObject().put("user_id", me.optString("user_id")).put("follow_id", id));
            } else {
                call.store.table("follows").remove(index);
            }
            user.put("fans", user.optInt("fans") + (add ? 1 : -1));
        }
        return add ? "关注成功" : "已取消关注";
    }

    /** The lessons whose name holds keyword, newest first (an empty keyword finds none). */
    private static Object searchLesson(Call call) throws Exception {
        JSONArray list = new JSONArray();
        if (!call.text("keyword").trim().isEmpty()) {
            for (JSONObject room : rooms(call)) {
                list.put(row(call, room));
            }
        }
        return new JSONObject().put("count", list.length()).put("list", list);
    }

    /** A new lesson of the logged-in user: name, details and video (url) are required. */
    private static Object addLesson(Call call) throws Exception {
        JSONObject me = call.me();
        String name = call.required("name", "请输入课堂标题");
        String details = call.required("details", "请输入课堂简介");
        String url = call.required("url", "请上传课程视频");
        JSONObject room = call.store.insert("rooms", "room_id", new JSONObject().put("name", name).put("details", details)
                .put("about", details).put("url", url).put("image", call.text("image")).put("type", call.text("type"))
                .put("classify_id", call.text("tag")).put("goods_id", call.text("goods_id"))
                .put("date", java.time.LocalDate.now().toString()).put("pv", 0).put("keep_num", 0).put("when_long", 0)
                .put("support_num", 0).put("share_num", 0).put("reward", 0)
                .put("user_id", me.optString("user_id")).put("username", me.optString("username"))
                .put("head_image", me.optString("head_image")));
        return room.optString("room_id");
    }

    /** A reward order for a lesson's lecturer; it stays unpaid (the room's reward grows only with a payment). */
    private static Object rewardLesson(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject room = room(call, "room_id");
        double money;
        try {
            money = Double.parseDouble(call.text("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            throw new ApiException("打赏金额不正确");
        }
        JSONObject order = call.store.insert("reward_orders", "order_id", new JSONObject().put("room_id", room.optString("room_id"))
                .put("user_id", me.optString("user_id")).put("money", money).put("paid", false));
        return LiveApis.payFields(call, "R" + order.optString("order_id"), money, room.optString("name"));
    }
}
