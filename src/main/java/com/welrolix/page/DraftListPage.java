/*
 * Page state for a draft list: a TopicManager, a row list, and factories for the one-shot loader
 * and the pager that fill rows from it, shown through TopicListView.
 */
package com.welrolix.page;

import com.welrolix.model2.TopicManager;
import com.welrolix.ui.view.TopicListView;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class DraftListPage extends BasePage {
    // 字段
    public TopicManager draft = new TopicManager();
    /**
     * Only DraftLoadAction adds to this list; DraftPager writes into the list its task passes in.
     */
    public List<Object> items = new ArrayList<>();

    // 创建操作对象
    public WorkTask.Worker createLoadAction() {
        return new DraftLoadAction(this);
    }

    public PagedLoadTask.PageLoader createPager() {
        return new DraftPager(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return TopicListView.class;
    }
}
