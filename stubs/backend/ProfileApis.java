// Part of the backend stand-in (see BackendServer): a user's profile and notes, unfollowing, and
// editing one's own profile (nickname, ID, sex, intro, head image).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class ProfileApis {
    private ProfileApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getUserResult", ProfileApis::getUserResult);
        handlers.put("delFansUser", call -> unfollow(call, call.text("user_id")));
        handlers.put("editUsername", call -> edit(call, "username", "昵称不能为空"));
        handlers.put("editAbout", call -> edit(call, "about", null));
        handlers.put("editHeadImage", call -> edit(call, "head_image", "头像不能为空"));
        handlers.put("editSex", ProfileApis::editSex);
        handlers.put("editPersonInfo", ProfileApis::editPersonInfo);
        handlers.put("editWelrolixId", ProfileApis::editWelrolixId);
        handlers.put("getUserAlbum", ProfileApis::getUserAlbum);
        handlers.put("addUserAlbum", ProfileApis::addUserAlbum);
        handlers.put("deleteUserAlbum", ProfileApis::deleteUserAlbum);
    }

    private static JSONObject requiredUser(Call call) throws Exception {
        return requiredUser(call, call.text("user_id"));
    }

    private static JSONObject requiredUser(Call call, String userId) throws Exception {
        JSONObject user = call.store.user(userId);
        if (user == null) {
            throw new ApiException("用户不存在");
        }
        return user;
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
        boolean following = viewer != null && ChatApis.followIndex(call, viewer.optString("user_id"), userId) >= 0;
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

    /** The logged-in user stops following user_id; the fans count goes down. */
    private static Object unfollow(Call call, String userId) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject user = requiredUser(call, userId);
        int index = ChatApis.followIndex(call, me, user.optString("user_id"));
        if (index < 0) {
            throw new ApiException("还没有关注");
        }
        call.store.table("follows").remove(index);
        user.put("fans", Math.max(0, user.optInt("fans") - 1));
        return "已取消关注";
    }

    private static Object edit(Call call, String key, String emptyMessage) throws Exception {
        JSONObject me = call.me();
        String value = emptyMessage == null ? call.text(key) : call.required(key, emptyMessage);
        me.put(key, value);
        return "修改成功";
    }

    /** Several of one's own profile fields at once (the profile page saves its intro so): those sent change. */
    private static Object editPersonInfo(Call call) throws Exception {
        if (call.params.containsKey("username")) {
            edit(call, "username", "昵称不能为空");
        }
        if (call.params.containsKey("head_image")) {
            edit(call, "head_image", "头像不能为空");
        }
        if (call.params.containsKey("about")) {
            edit(call, "about", null);
        }
        if (call.params.containsKey("sex")) {
            editSex(call);
        }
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

    /** A user's album, oldest first. */
    private static Object getUserAlbum(Call call) throws Exception {
        String userId = requiredUser(call).optString("user_id");
        JSONArray all = call.store.table("user_albums");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (userId.equals(all.getJSONObject(i).optString("user_id"))) {
                list.put(all.getJSONObject(i));
            }
        }
        return list;
    }

    /** Adds uploaded photos (url: addresses joined by "cutting") to one's album; replies the whole album. */
    private static Object addUserAlbum(Call call) throws Exception {
        String me = call.me().optString("user_id");
        for (String url : call.required("url", "未选择图片").split("cutting")) {
            if (!url.isEmpty()) {
                call.store.insert("user_albums", "album_id", new JSONObject().put("user_id", me).put("url", url));
            }
        }
        call.params.put("user_id", me);
        return getUserAlbum(call);
    }

    /** Deletes photos of one's own album (album_ids comma-joined). */
    private static Object deleteUserAlbum(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray rows = call.store.table("user_albums");
        int deleted = 0;
        for (String id : call.required("album_ids", "未选择图片").split(",")) {
            for (int i = rows.length() - 1; i >= 0; i--) {
                JSONObject row = rows.getJSONObject(i);
                if (id.trim().equals(row.optString("album_id"))) {
                    if (!me.equals(row.optString("user_id"))) {
                        throw new ApiException("只能删除自己的图片");
                    }
                    rows.remove(i);
                    deleted++;
                }
            }
        }
        if (deleted == 0) {
            throw new ApiException("图片不存在");
        }
        return "删除成功";
    }
}
