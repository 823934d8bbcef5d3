/*
 * Page for WalletView holding wallet figures as strings; createLoadTask returns a WithdrawLoadTask
 * that fills commission, money and withdrawAmount from the server.
 */
package com.welrolix.page;

import com.welrolix.ui.view.WalletView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

public class WithdrawPage extends BasePage {
    public String commission;
    public String money;
    public String withdrawAmount;

    public Worker createLoadTask() {
        return new WithdrawLoadTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return WalletView.class;
    }
}
