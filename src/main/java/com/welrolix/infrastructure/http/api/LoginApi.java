/*
 * Static wrappers for the account endpoints. Each method hands its request object and a fixed
 * endpoint name to HttpHelper.post and returns the JSONObject it gets back unchanged. No state is
 * kept and no reply is checked here, so any exception from HttpHelper.post reaches the caller, and
 * reading the reply is left to the caller.
 */
package com.welrolix.infrastructure.http.api;

import com.welrolix.infrastructure.http.entity.AutoLoginSend;
import com.welrolix.infrastructure.http.entity.LoginSend;
import com.welrolix.infrastructure.http.entity.LogoutSend;
import com.welrolix.infrastructure.http.entity.RegisteSend;
import com.welrolix.infrastructure.http.entity.ResetPasswordSend;
import com.welrolix.infrastructure.http.entity.SendMobileVerifyCodeSend;
import com.welrolix.infrastructure.http.entity.ThirdLoginJudgeSend;
import com.welrolix.infrastructure.http.entity.VolunteerProducerApplyForSend;

import org.json.JSONObject;

/**
 * 账号相关的服务器接口（同步）
 */
public class LoginApi {
    public static JSONObject sendMobileCode(SendMobileVerifyCodeSend send) throws Exception {
        return HttpHelper.post("sendMobileCode", send);
    }

    public static JSONObject login(LoginSend send) throws Exception {
        return HttpHelper.post("login", send);
    }

    public static JSONObject autoLogin(AutoLoginSend send) throws Exception {
        // Kept apart from login: it takes an AutoLoginSend rather than a LoginSend and posts it to
        // the autoLogin endpoint.
        return HttpHelper.post("autoLogin", send);
    }

    public static JSONObject logout(LogoutSend send) throws Exception {
        return HttpHelper.post("logout", send);
    }

    public static JSONObject register(RegisteSend send) throws Exception {
        return HttpHelper.post("register", send);
    }

    public static JSONObject resetPassword(ResetPasswordSend send) throws Exception {
        return HttpHelper.post("resetPassword", send);
    }

    public static JSONObject judgeThirdLoginCode(ThirdLoginJudgeSend send) throws Exception {
        return HttpHelper.post("judgeThirdLoginCode", send);
    }

    /**
     * The endpoint is addRole while the payload type is VolunteerProducerApplyForSend; the two are
     * paired only here.
     */
    public static JSONObject addRole(VolunteerProducerApplyForSend send) throws Exception {
        return HttpHelper.post("addRole", send);
    }
}
