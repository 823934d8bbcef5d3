// Part of the backend stand-in (see BackendServer): a user's profile and notes, following, and
// editing one's own profile (nickname, ID, sex, intro, head image).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class ProfileApis {
    private ProfileApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getUserResult", ProfileApis::getUserResult);
        handlers.put("getFansUsers", ProfileApis::follow);
        handlers.put("delFansUser", ProfileApis::unfollow);
        handlers.put("editUsername", call -> edit(call, "username", "昵称不能为空"));
        handlers.put("editAbout", call -> edit(call, "about", null));
        handlers.put("editHeadImage", call -> edit(call, "head_image", "头像不能为空"));
        handlers.put("editSex", ProfileApis::editSex);
        handlers.put("editWelrolixId", ProfileApis::editWelrolixId);
    }

    private static JSONObject requiredUser(Call call) throws Exception {
        JSONObject user = call.store.user(call.text("user_id"));
        if (user == null) {
            throw new ApiException("用户不存在");
        }
        return user;
    }

    private static JSONObject findFollow(Call call, String userId, String fanId) throws Exception {
        JSONArray rows = call.store.table("user_fans");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (userId.equals(row.optString("user_id")) && fanId.equals(row.optString("fan_id"))) {
                return row;
            }
        }
        return null;
    }

    /** One user's notes (witness results), newest first, paged by max_id and size, with the user's header. */
    private static Object getUserResult(Call call) throws Exception {
        JSONObject user = requiredUser(call);
        String userId = user.optString("user_id");
        JSONObject viewer = call.user();
        JSONArray all = call.store.table("user_results");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (userId.equals(all.getJSONObject(i).optString("user_id"))) {
                mine.put(all.getJSONObject(i));
            }
        }
        JSONArray page = call.page(mine, "result_id");
        boolean following = viewer != null && findFollow(call, userId, viewer.optString("user_id")) != null;
        return new JSONObject()
                .put("user_id", userId)
                .put("head_image", user.optString("head_image"))
                .put("username", user.optString("username"))
                .put("welrolix_id", user.optString("welrolix_id"))
                .put("fans", user.optInt("fans"))
                .put("is_guanzhu", following ? "1" : "0")
                .put("role", user.optInt("role"))
                .put("count", mine.length())
                .put("max_id", page.length() == 0 ? "" : page.getJSONObject(page.length() - 1).optString("result_id"))
                .put("result_list", page);
    }

    /** The logged-in user follows user_id; the followed user's fans count goes up. */
    private static Object follow(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject user = requiredUser(call);
        if (me.equals(user.optString("user_id"))) {
            throw new ApiException("不能关注自己");
        }
        if (findFollow(call, user.optString("user_id"), me) != null) {
            throw new ApiException("已经关注过了");
        }
        call.store.table("user_fans").put(new JSONObject().put("user_id", user.optString("user_id")).put("fan_id", me));
        user.put("fans", user.optInt("fans") + 1);
        return "关注成功";
    }

    /** The logged-in user stops following user_id; the fans count goes down. */
    private static Object unfollow(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject user = requiredUser(call);
        JSONObject row = findFollow(call, user.optString("user_id"), me);
        if (row == null) {
            throw new ApiException("还没有关注");
        }
        JSONArray rows = call.store.table("user_fans");
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.getJSONObject(i) == row) {
                rows.remove(i);
            }
        }
        user.put("fans", Math.max(0, user.optInt("fans") - 1));
        return "已取消关注";
    }

    private static Object edit(Call call, String key, String emptyMessage) throws Exception {
        JSONObject me = call.me();
        String value = emptyMessage == null ? call.text(key) : call.required(key, emptyMessage);
        me.put(key, value);
        return "修改成功";
    }

    /** Sex: 1 男, 2 女. */
    private static Object editSex(Call call) throws Exception {
        JSONObject me = call.me();
        int sex = call.number("sex", 0);
        if (sex != 1 && sex != 2) {
            throw new ApiException("性别只能是男或女");
        }
        me.put("sex", sex);
        return "修改成功";
    }

    /** No two users share one app ID. */
    private static Object editWelrolixId(Call call) throws Exception {
        JSONObject me = call.me();
        String id = call.required("welrolix_id", "星禾ID不能为空");
        JSONObject owner = call.store.find("users", "welrolix_id", id);
        if (owner != null && owner != me) {
            throw new ApiException("该星禾ID已被使用");
        }
        me.put("welrolix_id", id);
        return "修改成功";
    }
}
