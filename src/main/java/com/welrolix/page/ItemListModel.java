/*
 * Page model shown by MyBankCardView that holds the list items and hands out two workers: one
 * built from BankCardLoadTask for a refresh, and one built from BankCardDeleteTask for a given
 * list position.
 */
package com.welrolix.page;

import com.welrolix.ui.view.MyBankCardView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表页面模型
 */

public class ItemListModel extends BasePage {
    public List<Object> items = new ArrayList<>(); // 所有的主体数据

    public WorkTask.Worker createRefreshTask() {
        return new BankCardLoadTask(this);
    }

    public WorkTask.Worker createPageTask(int position) {
        return new BankCardDeleteTask(this, position);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MyBankCardView.class;
    }
}
