/*
 * Static wrapper that posts a GetTypeCarouselSend to getTypeCarousel through HttpHelper.post,
 * returning the raw JSONObject and passing any exception to the caller.
 */
package com.welrolix.infrastructure.http.api;

import com.welrolix.infrastructure.http.entity.GetTypeCarouselSend;

import org.json.JSONObject;

/**
 * 轮播图相关的服务器接口（同步）
 */
public class TypeCarouselApi {
    public static JSONObject getTypeCarousel(GetTypeCarouselSend send) throws Exception {
        return HttpHelper.post("getTypeCarousel", send);
    }
}
