// Part of the backend stand-in (see BackendServer): topics, their comments (type 1) and the
// replies to a topic comment (type 11).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class TopicApis {
    private TopicApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getTopicList", TopicApis::getTopicList);
        handlers.put("getTopicDetails", TopicApis::getTopicDetails);
        handlers.put("getCommentList", TopicApis::getCommentList);
        handlers.put("getCommentDetails", TopicApis::getCommentDetails);
        handlers.put("sendComment", TopicApis::sendComment);
    }

    /** A user as the client's user parser reads it. */
    private static JSONObject userInfo(Call call, String userId) throws Exception {
        JSONObject user = call.store.user(userId);
        JSONObject info = new JSONObject().put("id", userId);
        if (user != null) {
            info.put("username", user.optString("username")).put("head_image", user.optString("head_image"))
                    .put("role", user.optInt("role")).put("welrolix_id", user.optString("welrolix_id")).put("sex", user.optInt("sex"));
        }
        return info;
    }

    private static JSONObject topic(Call call, JSONObject row) throws Exception {
        JSONObject item = CommunityApis.withAuthor(call, row, "1", row.optString("id"));
        item.put("click_num", row.optString("view_num"));
        item.put("comment_num", countComments(call, "1", row.optString("id")));
        item.put("user_info", userInfo(call, row.optString("user_id")));
        return item;
    }

    private static int countComments(Call call, String type, String id) throws Exception {
        JSONArray rows = call.store.table("comments");
        int count = 0;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("type").equals(type) && rows.getJSONObject(i).optString("type_id").equals(id)) {
                count++;
            }
        }
        return count;
    }

    private static Object getTopicList(Call call) throws Exception {
        JSONArray rows = call.store.table("topics");
        JSONArray all = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            all.put(topic(call, rows.getJSONObject(i)));
        }
        call.params.put("count", String.valueOf(call.number("page_size", 10)));
        JSONArray page = call.page(all, "id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("id");
        return new JSONObject().put("count", all.length()).put("max_id", maxId).put("list", page);
    }

    private static Object getTopicDetails(Call call) throws Exception {
        JSONObject row = call.store.find("topics", "id", call.required("id", "话题不能为空"));
        if (row == null) {
            throw new ApiException("话题不存在");
        }
        row.put("view_num", String.valueOf(row.optInt("view_num") + 1));
        return topic(call, row);
    }

    private static JSONObject comment(Call call, JSONObject row) throws Exception {
        JSONObject item = userInfo(call, row.optString("user_id"));
        item.put("comment_id", row.optString("comment_id")).put("content", row.optString("content"))
                .put("date", row.optString("created_at")).put("support_num", row.optInt("support_num"))
                .put("reply_num", countComments(call, "11", row.optString("comment_id"))).put("share_num", 0)
                .put("is_support", CommunityApis.withAuthor(call, row, "41", row.optString("comment_id")).optString("is_support"));
        return item;
    }

    /** Comments on a topic (type 1) or replies to a topic comment (type 11), newest first. */
    private static Object getCommentList(Call call) throws Exception {
        String type = call.required("type", "类型不能为空");
        String id = call.required("type_id", "内容不能为空");
        JSONArray rows = call.store.table("comments");
        JSONArray all = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("type").equals(type) && row.optString("type_id").equals(id)) {
                all.put(comment(call, row));
            }
        }
        call.params.put("count", String.valueOf(call.number("page_size", 20)));
        JSONArray page = call.page(all, "comment_id");
        String maxId = page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("comment_id");
        return new JSONObject().put("count", all.length()).put("max_id", maxId).put("data", page);
    }

    private static Object getCommentDetails(Call call) throws Exception {
        JSONObject row = call.store.find("comments", "comment_id", call.required("comment_id", "评论不能为空"));
        if (row == null) {
            throw new ApiException("评论不存在");
        }
        JSONObject item = comment(call, row);
        if ("1".equals(row.optString("type"))) {
            JSONObject topic = call.store.find("topics", "id", row.optString("type_id"));
            if (topic != null) {
                item.put("article", topic(call, topic));
            }
        }
        return item;
    }

    /** Joins a topic with a comment (type 1) or replies to a topic comment (type 11). */
    private static Object sendComment(Call call) throws Exception {
        JSONObject me = call.me();
        String type = call.required("type", "类型不能为空");
        String id = call.required("type_id", "内容不能为空");
        String content = call.text("content").trim();
        if (content.isEmpty()) {
            throw new ApiException("评论内容不能为空");
        }
        if ("1".equals(type) && call.store.find("topics", "id", id) == null
                || "11".equals(type) && call.store.find("comments", "comment_id", id) == null) {
            throw new ApiException("内容不存在");
        }
        JSONObject row = new JSONObject().put("parent_id", "11".equals(type) ? id : "0").put("type", type)
                .put("type_id", id).put("user_id", me.optString("user_id")).put("content", content)
                .put("reply_user_id", call.text("reply_user_id"))
                .put("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .put("support_num", 0);
        call.store.insert("comments", "comment_id", row);
        return new JSONObject().put("comment_id", row.optString("comment_id")).put("credit_message", "");
    }
}
