/*
 * Holds the reward payment inputs that RewardPayTask copies into its request: the amount,
 * recipient id, stream id and payment type.
 */
package com.welrolix.page;

import com.welrolix.ui.view.LiveRewardPayView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 积分支付的提交页面
 */

public class RewardPayModel extends BasePage {
    public double money; // 打赏积分
    public String toUserId; // 接受者id
    public String subject; // 描述
    public String description; // 内容
    /**
     * RewardPayTask acts only on 1 and 2. With any other value it sends the request and then stops
     * with no payment call.
     */
    public int type = 2; // 1=>微信支付，2=>支付宝支付
    public String streamId;

    public WorkTask.Worker createPayTask() {
        return new RewardPayTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LiveRewardPayView.class;
    }
}
