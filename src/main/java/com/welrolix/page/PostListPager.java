/*
 * A reply pager for PostListPage that fetches kind 11 comments and wraps each one as an
 * ActionCellModel in the task's list.
 */
package com.welrolix.page;

import com.welrolix.model.ActionCellModel;
import com.welrolix.model2.Comment;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class PostListPager extends PagedLoadTask.SimplePageLoader {
    final PostListPage page;
    PostListPager(PostListPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask t, int pageNo, int pageSize, List<Object> data)
        throws Exception {
        // The query uses detail.source's type id, not topicId, so detail must already be loaded,
        // or this throws.
        List<Comment> items = page.pageInfo.listComments(pageNo, pageSize, 11, page.detail.source.getTypeId());
        t.setTotalCount(page.pageInfo.getCount());
        for (Comment item : items) {
            data.add(new ActionCellModel(item));
        }
    }
}
