// Part of the backend stand-in (see BackendServer): third-party sign-in, new-message settings,
// feedback and the app's package download.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class SettingsApis {
    private SettingsApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("judgeThirdLoginCode", SettingsApis::judgeThirdLoginCode);
        handlers.put("getUserSet", SettingsApis::getUserSet);
        handlers.put("editNoticeSet", SettingsApis::editNoticeSet);
        handlers.put("addFeedback", SettingsApis::addFeedback);
        handlers.put("downloadApk", SettingsApis::downloadApk);
    }

    /** is_register 1 with the user (and a new session) when the account (type, token) was bound by register. */
    private static Object judgeThirdLoginCode(Call call) throws Exception {
        String token = call.required("token", "三方登录参数错误");
        JSONArray bindings = call.store.table("third_logins");
        for (int i = 0; i < bindings.length(); i++) {
            JSONObject binding = bindings.getJSONObject(i);
            if (binding.optString("type").equals(call.text("type")) && binding.optString("token").equals(token)) {
                JSONObject user = call.store.user(binding.optString("user_id"));
                return new JSONObject().put("is_register", 1).put("user_info", AccountApis.startSession(call, user));
            }
        }
        return new JSONObject().put("is_register", 0);
    }

    /** The notice types with the caller's choice; a type the user never changed is open. */
    private static Object getUserSet(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray types = call.store.table("notice_types");
        JSONArray list = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            JSONObject set = noticeSet(call, me, type.optString("type"));
            list.put(new JSONObject().put("type", type.optString("type")).put("type_name", type.optString("type_name"))
                    .put("is_open", set == null ? 1 : set.optInt("is_open")));
        }
        return list;
    }

    private static Object editNoticeSet(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String type = call.required("type", "设置类型不能为空");
        if (call.store.find("notice_types", "type", type) == null) {
            throw new ApiException("没有这个设置");
        }
        int open = call.number("is_open", 1) == 1 ? 1 : 0;
        JSONObject set = noticeSet(call, me, type);
        if (set == null) {
            call.store.insert("notice_sets", "set_id", new JSONObject().put("user_id", me).put("type", type).put("is_open", open));
        } else {
            set.put("is_open", open);
        }
        return "设置成功";
    }

    private static JSONObject noticeSet(Call call, String userId, String type) throws Exception {
        JSONArray sets = call.store.table("notice_sets");
        for (int i = 0; i < sets.length(); i++) {
            JSONObject set = sets.getJSONObject(i);
            if (set.optString("user_id").equals(userId) && set.optString("type").equals(type)) {
                return set;
            }
        }
        return null;
    }

    private static Object addFeedback(Call call) throws Exception {
        String content = call.required("content", "提交内容不能为空");
        String mobile = call.required("mobile", "手机号码不能为空");
        JSONObject user = call.user();
        call.store.insert("feedbacks", "feedback_id", new JSONObject().put("content", content).put("mobile", mobile)
                .put("user_id", user == null ? "" : user.optString("user_id")));
        return "感谢您的反馈";
    }

    /** The package of one version (by its name), as text: the stand-in has no real package. */
    private static Object downloadApk(Call call) throws Exception {
        JSONObject version = call.store.find("versions", "name", call.required("name", "文件名不能为空"));
        if (version == null) {
            throw new ApiException("没有这个文件");
        }
        return "package " + version.optString("name") + " version " + version.optInt("version_code");
    }
}
