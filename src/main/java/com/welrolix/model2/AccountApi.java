/*
 * Wraps the account requests: feedback, verification codes, password reset, password login,
 * auto-login, third-party login and registration. Each public method first validates its arguments
 * locally and then fills a request entity. It sends the entity through LoginApi or HttpHelper and
 * treats any status other than 0 as failure, throwing an Exception whose message is the response's
 * value string. The login and registration paths then parse the user from the response with
 * UserParser. They pass that user through SessionManager in a fixed order: ensureChatLogin,
 * setAlias, saveUser. resetPassword instead clears the session of the User held in EntityCache.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.crypto.DeviceIdUtil;
import com.welrolix.infrastructure.crypto.SessionManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.parser.UserParser;
import com.welrolix.infrastructure.http.entity.AddFeedBackSend;
import com.welrolix.infrastructure.http.entity.AutoLoginSend;
import com.welrolix.infrastructure.http.entity.LoginSend;
import com.welrolix.infrastructure.http.entity.RegisteSend;
import com.welrolix.infrastructure.http.entity.ResetPasswordSend;
import com.welrolix.infrastructure.http.entity.SendMobileVerifyCodeSend;
import com.welrolix.infrastructure.http.entity.ThirdLoginJudgeSend;
import com.solravia.android.entity.EntityCache;
import com.solravia.core.util.NumberFormatter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 登录管理<br/>
 */
public class AccountApi implements Serializable {
    public static final int MAX_ATTEMPTS = 3;

    /**
     * The checks run in order, so empty content is reported before short content. Content needs at
     * least 5 characters: "abcd" is rejected and "abcde" passes. The phone number is only checked
     * for emptiness, not for format.
     */
    public void submitFeedback(String content, String phoneNumber) throws Exception {
        if (NumberFormatter.isEmpty(content)) {
            throw new Exception("\u63d0\u4ea4\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (content.length() < 5) {
            throw new Exception("\u5185\u5bb9\u4e0d\u5f97\u5c11\u4e8e5\u4e2a\u5b57");
        }

        if (NumberFormatter.isEmpty(phoneNumber)) {
            throw new Exception("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }

        AddFeedBackSend request = new AddFeedBackSend();
        request.content = content;
        request.mobile = phoneNumber;

        JSONObject resp = HttpHelper.addFeedback(request);
        // optInt returns 0 when status is missing, so a response without a status counts as
        // success here.
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone, int type) throws Exception {
        if (NumberFormatter.isEmpty(phone)) {
            throw new Exception("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }

        SendMobileVerifyCodeSend param = new SendMobileVerifyCodeSend();
        param.mobile = phone;
        param.type = type;
        param.mobile_id = DeviceIdUtil.getDeviceId();

        JSONObject resp = LoginApi.sendMobileCode(param);
        // Unlike the other requests, getInt throws a JSONException when status is absent or not
        // numeric, instead of reading it as 0.
        if (resp.getInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }
    }

    /**
     * 重置忘记的密码
     *
     * @param phone     手机号
     * @param code      验证码
     * @param newPasswd 新密码
     * @throws Exception 请求异常
     */
    public void resetPassword(String phone, String code, String newPasswd) throws Exception {
        if (NumberFormatter.isEmpty(phone)) {
            throw new Exception("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (NumberFormatter.isEmpty(code)) {
            throw new Exception("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (NumberFormatter.isEmpty(newPasswd)) {
            throw new Exception("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }

        // Both bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail. Only the length
        // is checked here, not which characters are used.
        if (newPasswd.length() < 6 || newPasswd.length() > 20) {
            throw new Exception("\u5bc6\u7801\u53ea\u80fd\u662f6~20\u4f4d\u5b57\u6bcd\u3001\u6570\u5b57");
        }

        ResetPasswordSend param = new ResetPasswordSend();
        param.mobile = phone;
        param.code = code;
        param.newpassword = newPasswd;

        JSONObject resp = LoginApi.resetPassword(param);
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // 执行一次清除session的动作
        User currentUser = EntityCache.getSerializable(User.class);
        // This runs only after the server accepted the reset. If no User is cached, nothing is
        // cleared.
        if (currentUser != null) currentUser.clearSession();
    }

    /**
     * 普通登录
     *
     * @param phoneNumber    手机号码
     * @param passwordSource 密码
     */
    public User login(String phoneNumber, String passwordSource) throws Exception {
        // Validation throws before any network call, and the request throws before session setup.
        // A rejected login therefore never reaches SessionManager.
        checkLoginParams(phoneNumber, passwordSource);
        User user = requestLogin(phoneNumber, passwordSource);

        // The three SessionManager calls run in this order on the same parsed user. autoLogin,
        // thirdPartyLogin and registerWithExtra repeat the same sequence.
        SessionManager sessionManager = new SessionManager();
        sessionManager.ensureChatLogin(user);
        sessionManager.setAlias(user);
        sessionManager.saveUser(user);

        return user;
    }

    /**
     * Empty inputs surface as NullPointerException, an unchecked exception. The phone number is
     * checked first, so when both are empty only that error is thrown.
     */
    private void checkLoginParams(String phoneNumber, String passwordSource) {
        if (NumberFormatter.isEmpty(phoneNumber)) {
            throw new NullPointerException("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (NumberFormatter.isEmpty(passwordSource)) {
            throw new NullPointerException("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    private User requestLogin(String phoneNumber, String password) throws Exception {
        LoginSend param = new LoginSend();
        param.mobile = phoneNumber;
        param.password = password;
        param.mobile_id = DeviceIdUtil.getDeviceId();
        param.mobile_type = 2;

        JSONObject resp = LoginApi.login(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // 解析用户
        UserParser parser = new UserParser();
        // The user is built from the response's value member. optJSONObject yields null when value
        // is missing or is not an object.
        User user = parser.parseUserDetail(resp.optJSONObject("value"));

        return user;
    }

    /**
     * 自动登录
     */
    public User autoLogin(String id, String welrolixCookie) throws Exception {
        checkAutoLoginParams(id, welrolixCookie);
        User user = requestAutoLogin(id, welrolixCookie);

        SessionManager sessionManager = new SessionManager();
        sessionManager.ensureChatLogin(user);
        sessionManager.setAlias(user);
        sessionManager.saveUser(user);

        return user;
    }

    private void checkAutoLoginParams(String id, String welrolixCookie) {
        // An empty id and an empty cookie raise the same single error, so the message does not say
        // which one failed.
        if (NumberFormatter.isEmpty(id) || NumberFormatter.isEmpty(welrolixCookie)) {
            throw new NullPointerException("\u81ea\u52a8\u767b\u5f55\u51fa\u9519");
        }
    }

    private User requestAutoLogin(String id, String welrolixCookie) throws Exception {
        AutoLoginSend param = new AutoLoginSend();
        param.id = id;
        param.anfoucookie = welrolixCookie;

        JSONObject resp = LoginApi.autoLogin(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // 解析用户
        return new UserParser().parseUserDetail(resp.optJSONObject("value"));
    }

    /**
     * 第三方登录
     */
    public User thirdPartyLogin(int type, String code) throws Exception {
        // Only the token is checked. The type is passed to the server as given.
        checkThirdPartyToken(code);
        User user = requestThirdPartyJudge(type, code);

        SessionManager sessionManager = new SessionManager();
        sessionManager.ensureChatLogin(user);
        sessionManager.setAlias(user);
        sessionManager.saveUser(user);

        return user;
    }

    private void checkThirdPartyToken(String token) {
        if (NumberFormatter.isEmpty(token)) {
            throw new NullPointerException("\u4e09\u65b9\u767b\u5f55\u53c2\u6570\u9519\u8bef");
        }
    }

    private User requestThirdPartyJudge(int type, String token) throws Exception {
        ThirdLoginJudgeSend param = new ThirdLoginJudgeSend();
        param.type = type;
        param.token = token;

        JSONObject resp = LoginApi.judgeThirdLoginCode(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        JSONObject value = resp.optJSONObject("value");

        // An is_register of 0, or no is_register at all, is signalled with its own exception type
        // rather than a server message. This lets a caller tell an unregistered third-party
        // account apart from other failures.
        if (value.optInt("is_register") == 0) {
            throw new NotRegisteredException();
        }

        // 解析用户
        return new UserParser().parseUserDetail(value.optJSONObject("user_info"));
    }

    /**
     * 手机验证码注册
     */
    public void register(String phone, String password, String verifyCode) throws Exception {
       // Delegates with a null extra, so the request carries none of the third-party fields.
       registerWithExtra(phone, password, verifyCode, null);
    }

    /**
     * 手机验证码注册：存在第三方数据
     *
     * @param phone      手机号
     * @param password   密码
     * @param verifyCode 验证码
     * @param extra      额外信息
     * @throws Exception
     */
    public void registerWithExtra(String phone, String password, String verifyCode, RegisterExtra extra) throws Exception {
        // This follows the same flow as login: local checks, the request, then the three
        // SessionManager steps. The parsed user is not returned to the caller.
        checkRegisterParams(phone, password, verifyCode);
        User user = requestRegister(phone, password, verifyCode, extra);

        SessionManager sessionManager = new SessionManager();
        sessionManager.ensureChatLogin(user);
        sessionManager.setAlias(user);
        sessionManager.saveUser(user);
    }
    
    private void checkRegisterParams(String mobile, String password, String code) throws Exception {
        if (NumberFormatter.isEmpty(mobile)) {
            throw new NullPointerException("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (NumberFormatter.isEmpty(password)) {
            throw new NullPointerException("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }

        if (NumberFormatter.isEmpty(code)) {
            throw new NullPointerException("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    private User requestRegister(String mobile, String password, String code, RegisterExtra extra) throws Exception {
        RegisteSend param = new RegisteSend();
        param.mobile = mobile;
        param.password = password;
        param.code = code;
        param.mobile_id = DeviceIdUtil.getDeviceId();
        param.mobile_type = 2;
        param.opt_role = 1;

        // With a null extra, the request's username, head_image, type and token stay at the
        // entity's defaults.
        if (extra != null) {
            param.username = extra.username;
            param.head_image = extra.headImage;
            param.type = extra.type;
            param.token = extra.token;
        }

        JSONObject resp = LoginApi.register(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // 解析用户信息
        return new UserParser().parseUserDetail(resp.optJSONObject("value"));
    }

    /**
     * 注册的参数信息
     */
    public static class RegisterExtra implements Serializable {
        /**
         * 用户名
         */
        public String username;
        /**
         * 头像地址
         */
        public String headImage;
        /**
         * 第三方类型
         */
        public int type;
        /**
         * 第三方data
         */
        public String token;
    }

    /**
     * 当第三方登录账号未注册的时候，会抛出这个异常
     */
    public static class NotRegisteredException extends Exception {}

    public static class FeedbackConstants {

        public int code;
        public String message;

        public static final int TYPE_PRIMARY = 1;

        public static final int TYPE_SECONDARY = 2;

    }
}
