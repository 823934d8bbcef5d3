/*
 * Loads a topic's details and its first 20 kind 1 comments by one id, replacing the page's comment
 * rows.
 */
package com.welrolix.page;

import com.welrolix.model.CommentItem;
import com.welrolix.model2.Comment;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class TopicSearchAction implements WorkTask.Worker {
    final TopicListPage page;
    final String keyword;
    TopicSearchAction(TopicListPage page, String keyword) {
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // If this fails, the comment rows are not touched.
            page.detail = page.draft.loadTopicDetails(keyword);
            List<Comment> items = page.pageInfo.listComments(1, 20, 1, keyword);
            // The rows are cleared only after both fetches succeed, then refilled as CommentItems.
            page.items.clear();
            for (Comment item : items) {
                page.items.add(new CommentItem(item));
            }
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
