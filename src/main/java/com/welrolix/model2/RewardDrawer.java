/*
 * Loads three separate lists of reward amounts from the server and draws a random amount from each
 * one. Each fetch method fills only its own list, and each draw method picks only from its
 * matching list. A draw therefore relies on its fetch having succeeded first; before that it
 * returns 0.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetLessonRewardListSend;
import com.welrolix.infrastructure.http.entity.GetRewardSend;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardDrawer {
    /**
     * Each list is replaced only on a status-0 response, so a failed fetch throws and keeps the
     * previous amounts.
     */
    private List<Double> lessonRewards = new ArrayList<>();
    private List<Double> rewardPool = new ArrayList<>();
    private List<Double> rewards = new ArrayList<>();

    public List<Double> fetchLessonRewards() throws Exception {
        GetLessonRewardListSend send = new GetLessonRewardListSend();
        JSONObject jsonObject = HttpHelper.getLessonRewardList(send);
        if (jsonObject.optInt("status") == 0) {
            lessonRewards.clear();
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); ++i) {
                    // optDouble gives NaN for an element that is not a number, and that NaN stays
                    // in the list as an amount that can be drawn.
                    lessonRewards.add(valueArray.optDouble(i));
                }
            }
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
        return lessonRewards;
    }

    public double drawLessonReward() {
        // Picks an index uniformly with a new Random on each call, so repeated values raise their
        // odds: for example, [1.0, 1.0, 5.0] yields 1.0 two times in three. An empty list gives 0.
        return lessonRewards.size() > 0 ? lessonRewards.get(new Random().nextInt(lessonRewards.size())) : 0d;
    }

    public List<Double> fetchRewardPool() throws Exception {
        JSONObject jsonObject = HttpHelper.getPgsRewardMoney();
        if (jsonObject.optInt("status") == 0) {
            rewardPool.clear();
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); ++i) {
                    rewardPool.add(valueArray.optDouble(i));
                }
            }
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
        // Returns the internal list, which the next successful fetch clears and refills.
        return rewardPool;
    }

    public double drawRewardFromPool() {
        return rewardPool.size() > 0 ? rewardPool.get(new Random().nextInt(rewardPool.size())) : 0d;
    }

    public List<Double> fetchRewards() throws Exception {
        GetRewardSend send = new GetRewardSend();
        JSONObject jsonObject = HttpHelper.getReward(send);
        if (jsonObject.optInt("status") == 0) {
            rewards.clear();
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); ++i) {
                    rewards.add(valueArray.optDouble(i));
                }
            }
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
        return rewards;
    }


    public double drawReward() {
        return rewards.size() > 0 ? rewards.get(new Random().nextInt(rewards.size())) : 0d;
    }
}
