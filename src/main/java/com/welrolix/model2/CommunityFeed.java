/*
 * Fetches pages of a user's community feed and turns each entry into an ItemDetail with
 * FeedItemParser. The maxId cursor and total count from the latest response are kept on the
 * instance. Every page after the first therefore depends on the previous call.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.CommunityApi;
import com.welrolix.infrastructure.http.parser.FeedItemParser;
import com.welrolix.infrastructure.http.entity.GetCommunityIndexSend;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityFeed {

    public List<ItemDetail> listFeed(String userId, int page, int size) throws Exception {
        GetCommunityIndexSend param = new GetCommunityIndexSend();
        // Page 1 sends an empty cursor, and later pages send the max_id saved from the previous
        // response.
        param.max_id = page == 1 ? "" : maxId;
        param.page = page;
        param.page_size = size;
        param.user_id = userId;
        // The type filter is a fixed comma-separated list, sent unchanged on every call.
        param.type = "1,3,4,5";

        JSONObject resp = CommunityApi.getCommunityIndex(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        JSONObject value = resp.optJSONObject("value");
        maxId = value.optString("max_id");
        count = value.optInt("count");
        JSONArray data = value.optJSONArray("list");

        List<ItemDetail> items = new LinkedList<ItemDetail>();
        // An absent or empty list returns an empty result, but maxId and count are already updated
        // by then.
        if (data == null || data.length() == 0) {
            return items;
        }

        FeedItemParser parser = new FeedItemParser();
        for (int i = 0; i < data.length(); i++) {
            items.add(parser.parseFeedItem(data.optJSONObject(i)));
        }
        return items;
    }

    public int getCount() {
        return count;
    }

    private String maxId = "";
    private int count;
}
