/*
 * Loads a comment and its first 20 replies into PostListPage. The sender is swapped for full topic
 * details and each reply is wrapped as an ActionCellModel.
 */
package com.welrolix.page;

import com.welrolix.model.ActionCellModel;
import com.welrolix.model.CommentItem;
import com.welrolix.model2.Comment;
import com.welrolix.model2.TopicManager;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class PostListLoadAction implements WorkTask.Worker {
    final PostListPage page;
    PostListLoadAction(PostListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // The detail's sender (the topic it was written on) is replaced with that topic's details.
            Comment detail = page.pageInfo.getComment(page.topicId);
            detail.setSender(new TopicManager().loadTopicDetails(detail.getSender().getId()));
            // detail is set before the replies are listed, so a failed listing still leaves the
            // new detail in place.
            page.detail = new CommentItem(detail);
            // First page, 20 per page, kind 11, addressed by topicId. The list is cleared only
            // after this returns.
            List<Comment> items = page.pageInfo.listComments(1, 20, 11, page.topicId);
            page.items.clear();
            for (Comment item : items) {
                page.items.add(new ActionCellModel(item));
            }
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
