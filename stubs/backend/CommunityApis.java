// Part of the backend stand-in (see BackendServer): the community feed (posts, notes, columns,
// topics), likes, chosen columns and activities, live rooms, and the community's chat groups.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class CommunityApis {
    private CommunityApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getCommunityIndex", CommunityApis::getCommunityIndex);
        handlers.put("saveSupport", CommunityApis::saveSupport);
        handlers.put("cancelSupport", CommunityApis::cancelSupport);
        handlers.put("getChosenColumn", CommunityApis::getChosenColumn);
        handlers.put("getChosenActivity", CommunityApis::getChosenActivity);
        handlers.put("getPiliByNum", CommunityApis::getPiliByNum);
        handlers.put("requestCommunityGroups", CommunityApis::requestCommunityGroups);
        handlers.put("requestGroupInfo", CommunityApis::requestGroupInfo);
        handlers.put("getGroupRecommendList", CommunityApis::getGroupRecommendList);
        handlers.put("addRecommend", CommunityApis::addRecommend);
        handlers.put("delRecommend", CommunityApis::delRecommend);
    }

    /** Feed types: the table each one lives in and the id key the client reads. */
    private static final String[][] FEED = {
            {"1", "anbos", "id"}, {"4", "notes", "id"}, {"5", "columns", "id"}, {"6", "topics", "id"}};
    /** Like types as the client sends them: 1 topic, 2 column, 4 anbo, 5 note, 3 a farm record; 41 an anbo comment. */
    private static final String[][] SUPPORT = {
            {"1", "topics", "id"}, {"2", "columns", "id"}, {"4", "anbos", "id"}, {"5", "notes", "id"},
            {"41", "comments", "comment_id"}, {"3", "grow_notes", "id"}};

    /** A record as the client reads it: its author's name and head image, and whether I liked it. */
    static JSONObject withAuthor(Call call, JSONObject row, String supportType, String id) throws Exception {
        JSONObject item = new JSONObject(row.toString());
        JSONObject author = call.store.user(row.optString("user_id"));
        if (author != null) {
            item.put("user_name", author.optString("username")).put("username", author.optString("username"));
            item.put("head_image", author.optString("head_image")).put("role", author.optInt("role"));
        }
        item.put("is_support", liked(call, supportType, id) != null ? "1" : "0");
        return item;
    }

    private static JSONObject liked(Call call, String type, String id) throws Exception {
        JSONObject me = call.user();
        if (me == null) {
            return null;
        }
        JSONArray likes = call.store.table("supports");
        for (int i = 0; i < likes.length(); i++) {
            JSONObject like = likes.getJSONObject(i);
            if (like.optString("user_id").equals(me.optString("user_id")) && like.optString("type").equals(type)
                    && like.optString("type_id").equals(id)) {
                return like;
            }
        }
        return null;
    }

    /** The feed, newest first, paged by page and size; each item carries its type and last comments. */
    private static Object getCommunityIndex(Call call) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        String types = "," + call.text("type") + ",";
        for (String[] feed : FEED) {
            JSONArray rows = call.store.table(feed[1]);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // a user's own feed (user_id) of the types asked for (comma-joined), when given
                if (!call.text("user_id").isEmpty() && !call.text("user_id").equals(row.optString("user_id"))
                        || !",,".equals(types) && !types.contains("," + feed[0] + ",")) {
                    continue;
                }
                String supportType = "1".equals(feed[0]) ? "4" : "4".equals(feed[0]) ? "5" : "5".equals(feed[0]) ? "2" : "1";
                JSONObject item = withAuthor(call, row, supportType, row.optString(feed[2]));
                item.put("type", feed[0]);
                item.put("comments", lastComments(call, supportType, row.optString(feed[2])));
                all.add(item);
            }
        }
        Collections.sort(all, (a, b) -> b.optString("date").compareTo(a.optString("date")));
        JSONArray list = call.slice(new JSONArray(all), call.number("size", call.number("page_size", 10)));
        return new JSONObject().put("max_id", String.valueOf(all.size())).put("count", all.size()).put("list", list);
    }

    private static JSONObject lastComments(Call call, String type, String id) throws Exception {
        JSONArray rows = call.store.table("comments");
        JSONArray data = new JSONArray();
        int count = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject comment = rows.getJSONObject(i);
            if (comment.optString("type").equals(type) && comment.optString("type_id").equals(id)) {
                count++;
                if (data.length() < 3) {
                    JSONObject author = call.store.user(comment.optString("user_id"));
                    data.put(new JSONObject().put("comment_id", comment.optString("comment_id"))
                            .put("user_id", comment.optString("user_id"))
                            .put("user", author == null ? "" : author.optString("username"))
                            .put("reply_user_id", "").put("reply_user", "")
                            .put("content", comment.optString("content")));
                }
            }
        }
        return new JSONObject().put("count", String.valueOf(count)).put("data", data);
    }

    private static JSONObject supported(Call call) throws Exception {
        String type = call.required("type", "类型不能为空");
        String id = call.required("type_id", "内容不能为空");
        for (String[] kind : SUPPORT) {
            if (kind[0].equals(type)) {
                JSONObject row = call.store.find(kind[1], kind[2], id);
                if (row == null) {
                    throw new ApiException("内容不存在");
                }
                return row;
            }
        }
        throw new ApiException("类型错误");
    }

    /** Likes a post, note, column, topic or comment: counted once per user. */
    private static Object saveSupport(Call call) throws Exception {
        JSONObject me = call.me();
        JSONObject row = supported(call);
        if (liked(call, call.text("type"), call.text("type_id")) != null) {
            throw new ApiException("已经点过赞了");
        }
        call.store.table("supports").put(new JSONObject().put("user_id", me.optString("user_id"))
                .put("type", call.text("type")).put("type_id", call.text("type_id")));
        row.put("support_num", row.optInt("support_num") + 1);
        return "点赞成功";
    }

    private static Object cancelSupport(Call call) throws Exception {
        call.me();
        JSONObject row = supported(call);
        JSONObject like = liked(call, call.text("type"), call.text("type_id"));
        if (like == null) {
            throw new ApiException("还没有点赞");
        }
        JSONArray likes = call.store.table("supports");
        for (int i = 0; i < likes.length(); i++) {
            if (likes.getJSONObject(i) == like) {
                likes.remove(i);
                break;
            }
        }
        row.put("support_num", Math.max(0, row.optInt("support_num") - 1));
        return "已取消点赞";
    }

    /** The chosen columns (those marked chosen), with their authors. */
    private static Object getChosenColumn(Call call) throws Exception {
        JSONArray rows = call.store.table("columns");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optInt("chosen") == 1) {
                list.put(withAuthor(call, rows.getJSONObject(i), "2", rows.getJSONObject(i).optString("id")));
            }
        }
        return list;
    }

    private static Object getChosenActivity(Call call) throws Exception {
        return call.store.table("chosen_activities");
    }

    private static Object getPiliByNum(Call call) throws Exception {
        // lives on air first (type 2, to_id a live), then lessons to watch again (type 1, to_id a lesson room)
        JSONArray list = new JSONArray();
        for (String[] kind : new String[][] {{"lives", "live_id", "2"}, {"rooms", "room_id", "1"}}) {
            JSONArray rows = call.store.table(kind[0]);
            for (int i = 0; i < rows.length() && list.length() < call.number("num", 3); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!"2".equals(kind[2]) || row.optInt("status") == 1) {
                    list.put(new JSONObject().put("to_id", row.optString(kind[1])).put("image", row.optString("image")).put("type", kind[2]));
                }
            }
        }
        return list;
    }

    /** The groups I am in (message_add) and the others (message_recommend). */
    private static Object requestCommunityGroups(Call call) throws Exception {
        JSONObject me = call.me();
        JSONArray groups = call.store.table("chat_groups");
        JSONArray mine = new JSONArray();
        JSONArray others = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONObject item = new JSONObject().put("hx_group_id", group.optString("hx_group_id")).put("name", group.optString("name"));
            (ChatApis.isMember(call, group.optString("group_id"), me.optString("user_id")) ? mine : others).put(item);
        }
        return new JSONObject().put("message_add", mine).put("message_recommend", others);
    }

    private static JSONObject group(Call call) throws Exception {
        JSONObject group = call.store.find("chat_groups", "hx_group_id", call.required("group_id", "群组不能为空"));
        if (group == null) {
            throw new ApiException("群组不存在");
        }
        return group;
    }

    /** The head images of a group's members. */
    private static Object requestGroupInfo(Call call) throws Exception {
        JSONObject group = group(call);
        JSONArray images = new JSONArray();
        List<String> members = ChatApis.members(call, group.optString("group_id"));
        for (int i = 0; i < members.size() && images.length() < 9; i++) {
            JSONObject user = call.store.user(members.get(i));
            if (user != null) {
                images.put(user.optString("head_image"));
            }
        }
        return new JSONObject().put("images_list", images);
    }

    /** Recommendation kinds (type): the table of what is recommended and its id key. */
    private static final String[][] RECOMMENDED = {{"1", "pgs", "pgs_id"}, {"2", "rooms", "room_id"}, {"3", "goods", "goods_id"}};

    private static JSONObject recommended(Call call, String type, String typeId) throws Exception {
        for (String[] kind : RECOMMENDED) {
            if (kind[0].equals(type)) {
                return call.store.find(kind[1], kind[2], typeId);
            }
        }
        return null;
    }

    /** The group owner's recommendations (pgs, lessons, goods), each with what the list shows of it. */
    private static Object getGroupRecommendList(Call call) throws Exception {
        JSONObject group = group(call);
        JSONArray rows = call.store.table("group_recommends");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject thing = recommended(call, row.optString("type"), row.optString("type_id"));
            if (!row.optString("group_id").equals(group.optString("hx_group_id")) || thing == null) {
                continue;
            }
            JSONObject item = new JSONObject().put("commend_id", row.optString("commend_id")).put("type", row.optString("type"))
                    .put("type_id", row.optString("type_id")).put("date", row.optString("date")).put("name", thing.optString("name"));
            if ("3".equals(row.optString("type"))) {
                JSONObject shop = call.store.find("shops", "shop_id", thing.optString("shop_id"));
                item.put("image", thing.optString("logo")).put("price", thing.optString("price")).put("sales_num", thing.optInt("sales_num"))
                        .put("logo", shop == null ? "" : shop.optString("logo")).put("shop_name", shop == null ? "" : shop.optString("shop_name"));
            } else {
                JSONObject author = call.store.user(thing.optString("user_id"));
                item.put("image", thing.optString("image")).put("username", author == null ? "" : author.optString("username"))
                        .put("head_image", author == null ? "" : author.optString("head_image"));
            }
            list.put(item);
        }
        return new JSONObject().put("list", list);
    }

    private static void requireGroupOwner(Call call, JSONObject group) throws Exception {
        if (!group.optString("owner").equals(call.me().optString("user_id"))) {
            throw new ApiException("只有群主可以推荐");
        }
    }

    /** The owner recommends a pgs (type 1), a lesson (2) or goods (3) to the group, once each. */
    private static Object addRecommend(Call call) throws Exception {
        JSONObject group = group(call);
        requireGroupOwner(call, group);
        String type = call.required("type", "类型不能为空");
        String typeId = call.required("type_id", "推荐内容不能为空");
        if (recommended(call, type, typeId) == null) {
            throw new ApiException("推荐内容不存在");
        }
        JSONArray rows = call.store.table("group_recommends");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("group_id").equals(group.optString("hx_group_id")) && row.optString("type").equals(type)
                    && row.optString("type_id").equals(typeId)) {
                throw new ApiException("不能重复推荐");
            }
        }
        call.store.insert("group_recommends", "commend_id", new JSONObject().put("group_id", group.optString("hx_group_id"))
                .put("type", type).put("type_id", typeId).put("user_id", call.me().optString("user_id"))
                .put("date", java.time.LocalDate.now().toString()));
        return "推荐成功";
    }

    /** The owner takes a recommendation back. */
    private static Object delRecommend(Call call) throws Exception {
        String commendId = call.required("commend_id", "推荐不能为空");
        JSONArray rows = call.store.table("group_recommends");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("commend_id").equals(commendId)) {
                JSONObject group = call.store.find("chat_groups", "hx_group_id", row.optString("group_id"));
                if (group != null) {
                    requireGroupOwner(call, group);
                }
                rows.remove(i);
                return "删除成功";
            }
        }
        throw new ApiException("推荐不存在");
    }
}
