/*
 * Page state for a comment and its replies: the topic id, the loaded detail, the repository and
 * the reply rows. It also supplies the load, paging and publish workers, and addItem.
 */
package com.welrolix.page;

import com.welrolix.model.ActionCellModel;
import com.welrolix.model.CommentItem;
import com.welrolix.model2.Comment;
import com.welrolix.model2.CommentRepository;
import com.welrolix.ui.view.TopicCommentView;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class PostListPage extends BasePage {
    // 页面数据
    public String topicId; // 话题编号
    /**
     * Set by PostListLoadAction. PostListPager and PublishAction read its source type id, so they
     * need it loaded first.
     */
    public CommentItem detail; // 话题详情
    /**
     * Besides fetching replies, this holds the reply count that the pager reports as the total.
     */
    public CommentRepository pageInfo = new CommentRepository(); // 分页信息
    public List<Object> items = new ArrayList<>(); // 评论列表

    // 创建操作对象
    public WorkTask.Worker createLoadAction() {
        return new PostListLoadAction(this);
    }

    public PagedLoadTask.PageLoader createPager() {
        return new PostListPager(this);
    }

    public WorkTask.Worker createPublishAction(String content) {
        return new PublishAction(this, content);
    }

    // 公共方法
    public void addItem(Comment add) {
        // A new reply goes to the top of the list, and the count is raised so the pager's total
        // matches. For example, a count of 5 becomes 6.
        items.add(0, new ActionCellModel(add));
        pageInfo.setCount(pageInfo.getCount() + 1);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return TopicCommentView.class;
    }
}
