/*
 * Payment-order screen for a live-stream reward: onCreate copies the launch extras from
 * ActivityLauncher into a RewardPayModel and binds it to the content frame through
 * DimenUtils.attachModel.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.RewardPayModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 直播打赏支付订单
 */
public class LiveRewardPayActivity extends TitleContentActivity {
    private RewardPayModel payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付订单");

        payParams = new RewardPayModel();
        // Extras map to model fields as read here: "liveId" to streamId, "rewardMoney" to money
        // (Bundle.getDouble gives 0.0 when absent), "headUrl" to subject, "userId" to toUserId and
        // "nickName" to description.
        payParams.streamId = ActivityLauncher.getExtras().getString("liveId");
        payParams.money = ActivityLauncher.getExtras().getDouble("rewardMoney");
        payParams.subject = ActivityLauncher.getExtras().getString("headUrl");
        payParams.toUserId = ActivityLauncher.getExtras().getString("userId");
        payParams.description = ActivityLauncher.getExtras().getString("nickName");
        DimenUtils.attachModel(payParams, getContentFrame());
    }
}
