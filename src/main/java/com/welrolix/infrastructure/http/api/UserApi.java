/*
 * Static wrapper that posts a GetUserListSend to getUserInfoByIds through HttpHelper.post; the raw
 * JSONObject comes back and exceptions propagate.
 */
package com.welrolix.infrastructure.http.api;

import com.welrolix.infrastructure.http.entity.GetUserListSend;

import org.json.JSONObject;

/**
 * 用户相关的服务器接口（同步）
 */
public class UserApi {
    public static JSONObject getUserInfoByIds(GetUserListSend send) throws Exception {
        return HttpHelper.post("getUserInfoByIds", send);
    }
}
