/*
 * Page model shown by MoreGoodsView that holds a list of items and creates a ShopLoadTask worker
 * for each query string.
 */
package com.welrolix.page;

import com.welrolix.ui.view.MoreGoodsView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class ObjectListModel extends BasePage {
    public List<Object> items = new ArrayList<>(); // 所有的主体数据

    public WorkTask.Worker createItemTask(String query) {
        return new ShopLoadTask(this, query);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MoreGoodsView.class;
    }
}
