/*
 * Page state for a topic and its comments: the detail, the topic and comment sources, and the
 * comment rows. It also supplies the search, paging and like workers, and addItem.
 */
package com.welrolix.page;

import com.welrolix.model.CommentItem;
import com.welrolix.model2.Comment;
import com.welrolix.model2.CommentRepository;
import com.welrolix.model2.Topic;
import com.welrolix.model2.TopicManager;
import com.welrolix.ui.view.TopicDetailsView;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class TopicListPage extends BasePage {
    // 页面数据
    public Topic detail; // 话题详情
    public TopicManager draft = new TopicManager(); // 话题操作
    public CommentRepository pageInfo = new CommentRepository(); // 分页信息
    public List<Object> items = new ArrayList<>(); // 评论列表

    // 创建操作对象
    public WorkTask.Worker createSearchAction(String type) {
        // The string given here is used by TopicSearchAction as the topic id for both fetches.
        return new TopicSearchAction(this, type);
    }

    public PagedLoadTask.PageLoader createPager() {
        return new TopicPager(this);
    }

    public WorkTask.Worker createOperateAction() {
        return new TopicOperateAction(this);
    }

    // 公共方法
    public void addItem(Comment add) {
        // The new comment goes to the front as a CommentItem, and the count rises by one so the
        // pager's total stays in step.
        items.add(0, new CommentItem(add));
        pageInfo.setCount(pageInfo.getCount() + 1);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return TopicDetailsView.class;
    }
}
