/*
 * A pager for a topic's comments that can also refresh the topic detail first, then fills the
 * task's list with kind 1 comments.
 */
package com.welrolix.page;

import com.welrolix.model.CommentItem;
import com.welrolix.model2.Comment;
import com.welrolix.ui.view.TopicDetailsView;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.ulfybus.EventBus;

import java.util.List;

class TopicPager extends PagedLoadTask.SimplePageLoader {
    final TopicListPage page;
    TopicPager(TopicListPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask t, int pageNo, int pageSize, List<Object> data)
        throws Exception {
        // Only when the task's mode is 1 is the detail refetched, with a RefreshEvent posted so
        // the view redraws it.
        if (t.getMode() == 1) {
            page.detail = page.draft.loadTopicDetails(page.detail.getId());
            EventBus.getDefault().post(new TopicDetailsView.RefreshEvent());
        }
        // This runs after any refresh, so the comment query uses the newly loaded detail's id.
        List<Comment> items = page.pageInfo.listComments(pageNo, pageSize, 1, page.detail.getId());
        t.setTotalCount(page.pageInfo.getCount());
        for (Comment item : items) {
            data.add(new CommentItem(item));
        }
    }
}
