/*
 * Page model whose bankCards list is rebuilt by the worker from createLoadTask and rendered by
 * BankCardPickView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.BankCardPickView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/** 银行卡列表数据 */
public class BankCardListModel extends BasePage {
    /**
     * Holds the BankCardPickCellModel rows added by the load task.
     */
    public List<Object> bankCards = new ArrayList<>();

    public WorkTask.Worker createLoadTask() {
        return new BankCardListLoadTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return BankCardPickView.class;
    }
}
