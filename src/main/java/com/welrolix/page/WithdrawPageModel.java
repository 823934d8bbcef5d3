/*
 * Page model for PostMoneyView: the load worker fills money, count and bankCard, the user sets
 * withdrawAmount, and the submit worker sends bankCard's id with that amount, so a card must be
 * loaded before submit.
 */
package com.welrolix.page;

import com.welrolix.model.BankCardPickCellModel;
import com.welrolix.ui.view.PostMoneyView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class WithdrawPageModel extends BasePage {
    public BankCardPickCellModel bankCard;
    public String money;
    public int count;
    public String withdrawAmount;

    public WorkTask.Worker createLoadTask() {
        return new WithdrawInfoLoadTask(this);
    }

    public WorkTask.Worker createSubmitTask() {
        return new WithdrawSubmitTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PostMoneyView.class;
    }
}
