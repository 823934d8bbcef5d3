// Part of the backend stand-in (see BackendServer): accounts, sessions, SMS codes and contacts.
// It stands in for the SMS gateway too: each code it sends is printed.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class AccountApis {
    private static final SecureRandom random = new SecureRandom();

    private AccountApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("sendMobileCode", AccountApis::sendMobileCode);
        handlers.put("login", AccountApis::login);
        handlers.put("autoLogin", AccountApis::autoLogin);
        handlers.put("logout", AccountApis::logout);
        handlers.put("register", AccountApis::register);
        handlers.put("resetPassword", AccountApis::resetPassword);
        handlers.put("getContacts", AccountApis::getContacts);
    }

    private static Object sendMobileCode(Call call) throws Exception {
        String mobile = call.required("mobile", "手机号不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        call.store.codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return "验证码已发送";
    }

    private static void checkCode(Call call, String mobile) throws Exception {
        String code = call.required("code", "验证码不能为空");
        if (!code.equals(call.store.codes.get(mobile))) {
            throw new ApiException("验证码错误");
        }
        call.store.codes.remove(mobile);
    }

    /** Logs in by password, or by SMS code when no password is given. */
    private static Object login(Call call) throws Exception {
        String mobile = call.required("mobile", "手机号不能为空");
        JSONObject user = call.store.find("users", "mobile", mobile);
        if (call.text("password").isEmpty()) {
            checkCode(call, mobile);
            if (user == null) {
                throw new ApiException("该手机号未注册");
            }
        } else if (user == null || !user.optString("password").equals(call.text("password"))) {
            throw new ApiException("手机号或密码错误");
        }
        return startSession(call, user);
    }

    private static Object autoLogin(Call call) throws Exception {
        String token = call.text("anfoucookie");
        String userId = call.store.sessions.get(token);
        if (userId == null || !userId.equals(call.text("id"))) {
            throw new ApiException("登录已过期，请重新登录");
        }
        call.newSession = token;
        return detail(call.store.user(userId), token);
    }

    private static Object logout(Call call) throws Exception {
        JSONObject user = call.user();
        if (user != null) {
            endSessions(call, user.optString("user_id"));
        }
        return "已退出";
    }

    private static Object register(Call call) throws Exception {
        String mobile = call.required("mobile", "手机号不能为空");
        String password = call.required("password", "密码不能为空");
        checkCode(call, mobile);
        if (call.store.find("users", "mobile", mobile) != null) {
            throw new ApiException("该手机号已注册");
        }
        JSONObject user = new JSONObject()
                .put("mobile", mobile)
                .put("password", password)
                .put("username", call.text("username").isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : call.text("username"))
                .put("head_image", call.text("head_image"))
                .put("role", call.number("opt_role", 1))
                .put("sex", 0).put("welrolix_id", "").put("about", "").put("province", "").put("city", "").put("fans", 0);
        call.store.insert("users", "user_id", user);
        if (!call.text("token").isEmpty()) {
            // A third-party account (type, token) bound to the new mobile: judgeThirdLoginCode finds it.
            call.store.insert("third_logins", "binding_id", new JSONObject()
                    .put("type", call.text("type")).put("token", call.text("token")).put("user_id", user.optString("user_id")));
        }
        return startSession(call, user);
    }

    /** By SMS code (forgot password), or by the old password of the logged-in user (set password). */
    private static Object resetPassword(Call call) throws Exception {
        String mobile = call.required("mobile", "手机号不能为空");
        String password = call.required("newpassword", "新密码不能为空");
        JSONObject user;
        if (call.text("oldpassword").isEmpty()) {
            checkCode(call, mobile);
            user = call.store.find("users", "mobile", mobile);
        } else {
            user = call.me();
            if (!user.optString("password").equals(call.text("oldpassword"))) {
                throw new ApiException("原密码错误");
            }
        }
        if (user == null) {
            throw new ApiException("该手机号未注册");
        }
        user.put("password", password);
        endSessions(call, user.optString("user_id"));
        return "密码已重置";
    }

    private static Object getContacts(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray friends = call.store.table("friends");
        JSONArray list = new JSONArray();
        for (int i = 0; i < friends.length(); i++) {
            JSONObject friend = friends.getJSONObject(i);
            if (me.equals(friend.optString("user_id"))) {
                JSONObject user = call.store.user(friend.optString("friend_id"));
                String remark = friend.optString("remark");
                list.put(new JSONObject()
                        .put("user_id", user.optString("user_id"))
                        .put("username", user.optString("username"))
                        .put("remark", remark)
                        .put("head_image", user.optString("head_image"))
                        .put("show_name", remark.isEmpty() ? user.optString("username") : remark)
                        .put("role", user.optInt("role")));
            }
        }
        return list;
    }

    static JSONObject startSession(Call call, JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        call.store.sessions.put(token, user.optString("user_id"));
        call.newSession = token;
        return detail(user, token);
    }

    private static void endSessions(Call call, String userId) {
        for (Iterator<Map.Entry<String, String>> it = call.store.sessions.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(userId)) {
                it.remove();
            }
        }
    }

    /** What the app reads of a user, with the token for a later automatic login. */
    static JSONObject detail(JSONObject user, String token) throws Exception {
        JSONObject detail = new JSONObject(user.toString());
        detail.remove("password");
        detail.put("id", user.optString("user_id"));
        detail.put("name", user.optString("username"));
        detail.put("hx_password", user.optString("user_id"));
        detail.put("welrolix_id_status", user.optString("welrolix_id").isEmpty() ? 0 : 1);
        detail.put("fans_num", user.optInt("fans"));
        detail.put("anfoucookie", token);
        return detail;
    }
}
