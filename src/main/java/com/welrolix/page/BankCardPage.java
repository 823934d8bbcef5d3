/*
 * Holds the bank card being entered on the add-card screen and hands it to the lookup and add
 * workers, which read and fill this same BankCard instance.
 */
package com.welrolix.page;

import com.welrolix.model2.BankCard;
import com.welrolix.ui.view.AddBankCardView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class BankCardPage extends BasePage {
    public BankCard card = new BankCard();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddBankCardView.class;
    }

    public WorkTask.Worker createSearchTask() {
        return new BankCardSearchTask(this);
    }

    public WorkTask.Worker createAddTask() {
        return new AddBankCardTask(this);
    }
}
