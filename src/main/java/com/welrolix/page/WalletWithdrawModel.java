/*
 * Page model for PayDialog wrapping a RewardDrawer: submit delegates to fetchRewards and lets its
 * exceptions propagate, and refreshBalance stores the value drawReward returns in balance.
 */
package com.welrolix.page;

import com.welrolix.model2.RewardDrawer;
import com.welrolix.ui.view.PayDialog;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class WalletWithdrawModel extends BasePage {
    public RewardDrawer walletInfo = new RewardDrawer();
    public String name;
    public double balance;

    public void init() {}

    public void submit() throws Exception {
        walletInfo.fetchRewards();
    }

    public void refreshBalance() {
        balance = walletInfo.drawReward();
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PayDialog.class;
    }
}
