// Part of the backend stand-in (see BackendServer): the school's sign-up page and its sign-ups.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class SignUpApis {
    private SignUpApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getMeishenSchoolInfo", SignUpApis::getMeishenSchoolInfo);
        handlers.put("signUpMeishenSchool", SignUpApis::signUpMeishenSchool);
    }

    private static Object getMeishenSchoolInfo(Call call) throws Exception {
        JSONArray schools = call.store.table("schools");
        if (schools.length() == 0) {
            throw new ApiException("暂无报名信息");
        }
        return schools.getJSONObject(schools.length() - 1);
    }

    /** Signs name and mobile up for the current school; a mobile signs up once. */
    private static Object signUpMeishenSchool(Call call) throws Exception {
        String name = call.required("name", "请输入姓名").trim();
        String mobile = call.required("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        JSONObject school = (JSONObject) getMeishenSchoolInfo(call);
        JSONArray signUps = call.store.table("school_signups");
        for (int i = 0; i < signUps.length(); i++) {
            JSONObject signUp = signUps.getJSONObject(i);
            if (mobile.equals(signUp.optString("mobile")) && school.optString("mason_id").equals(signUp.optString("mason_id"))) {
                throw new ApiException("该手机号已经报名");
            }
        }
        JSONObject me = call.user();
        call.store.insert("school_signups", "signup_id", new JSONObject().put("mason_id", school.optString("mason_id"))
                .put("name", name).put("mobile", mobile).put("user_id", me == null ? "" : me.optString("user_id")));
        return "报名成功";
    }
}
