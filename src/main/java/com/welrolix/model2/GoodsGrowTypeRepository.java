/*
 * Fetches the grow types for a goods id from the server and turns the reply into a list of
 * IdNamePair. A non-zero status throws with the reply's "value" text. Each element of the "value"
 * array gives one pair built from its "id" and "name" keys.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetGoodsGrowTypeSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsGrowTypeRepository {

    /**
     * 根据物品id获取生长类型
     */
    public List<IdNamePair> getGrowTypes(String goodsId) throws Exception {
        GetGoodsGrowTypeSend send = new GetGoodsGrowTypeSend();

        send.goods_id = goodsId;

        JSONObject jsonObject = HttpHelper.getGoodsGrowTypes(send);
        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        // If "value" is not an array, optJSONArray returns null and the method returns an empty
        // list.
        JSONArray array = jsonObject.optJSONArray("value");
        List<IdNamePair> ret = new ArrayList<IdNamePair>();
        if (null != array) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject s = array.optJSONObject(i);
                IdNamePair idnp = new IdNamePair(s.optString("id"), s.optString("name"));

                ret.add(idnp);
            }
        }

        return ret;
    }
}
