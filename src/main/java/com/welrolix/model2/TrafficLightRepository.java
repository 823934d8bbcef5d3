/*
 * Fetches from the server the shop's red, yellow and green light texts, together with a prompt id,
 * title and date, and keeps the last saved one in EntityCache. updateIfChanged compares a fetched
 * status with the cached copy and saves it only when the two differ.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetShopRedGreenLightSend;
import com.welrolix.infrastructure.local.entity.ShopRedGreenLightInfo;
import com.solravia.android.entity.EntityCache;

import org.json.JSONObject;

public class TrafficLightRepository {

    public TrafficLightStatus fetchLight() throws Exception {
        JSONObject jsonObject = HttpHelper.getShopRedGreenLight(new GetShopRedGreenLightSend());
        if (jsonObject.optInt("status") == 0) {
            JSONObject valueObject = jsonObject.optJSONObject("value");
            return new TrafficLightStatus(valueObject.optString("prompt_id"), valueObject.optString("title"), valueObject.optString("red_light"), valueObject.optString("yellow_light"), valueObject.optString("green_light"), valueObject.optString("date"));
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
    }

    public boolean updateIfChanged(TrafficLightStatus status) {
        // With nothing cached, the comparison is against null and counts as changed.
        // TrafficLightStatus.equals looks only at promptId, so a status with the same promptId but
        // a new title or light text is not saved.
        boolean isUpdated = !status.equals(readCachedLight());
        if (isUpdated) {
            cacheLight(status);
        }
        return isUpdated;
    }

    private TrafficLightStatus readCachedLight() {
        ShopRedGreenLightInfo shopRedGreenLightInfo = EntityCache.get(ShopRedGreenLightInfo.class);
        return shopRedGreenLightInfo == null ? null : new TrafficLightStatus(shopRedGreenLightInfo.prompt_id, shopRedGreenLightInfo.title, shopRedGreenLightInfo.red_light, shopRedGreenLightInfo.yellow_light, shopRedGreenLightInfo.green_light, shopRedGreenLightInfo.date);
    }

    private void cacheLight(TrafficLightStatus status) {
        EntityCache.save(new ShopRedGreenLightInfo(status.getPromptId(), status.getTitle(), status.getRedLight(), status.getYellowLight(), status.getGreenLight(), status.getDate()));
    }
}
