/*
 * Synchronous entry for the community index: it hands the entity to HttpHelper.post, which
 * JSON-posts it to the same getCommunityIndex endpoint that HttpHelper's asynchronous
 * getCommunityIndex queries by GET.
 */
package com.welrolix.infrastructure.http.api;

import com.welrolix.infrastructure.http.entity.GetCommunityIndexSend;

import org.json.JSONObject;

/**
 * 社区相关的服务器接口（同步）
 */
public class CommunityApi {
    /**
     * Returns the raw reply with status unchecked; a null send posts "{}".
     */
    public static JSONObject getCommunityIndex(GetCommunityIndexSend send) throws Exception {
        return HttpHelper.post("getCommunityIndex", send);
    }
}
