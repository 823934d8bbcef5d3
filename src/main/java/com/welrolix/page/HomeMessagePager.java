/*
 * A pager for growth notes that fills either the task's list or the page's feedItems, depending on
 * the page number.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

// 生长记录分页：第一页填入新列表，之后的页追加到 feedItems
class HomeMessagePager extends PagedLoadTask.SimplePageLoader {
    final UserProfilePage page;
    HomeMessagePager(UserProfilePage page) { this.page = page; }

    @Override
    protected void loadPage(PagedLoadTask t, int pageIndex, int pageSize, List<Object> data) throws Exception {
        List<GrowNote> items = page._messageSource.loadNotes(pageIndex, pageSize, page.userId);

        // Take pageIndex 2: its notes are appended to page.feedItems and the task's data stays
        // empty. markEdges then reruns over the whole feed.
        if (pageIndex == 1) {
            page._messageBuilder.groupAll(items, data);
            page._messageBuilder.markEdges(data);
        } else {
            page._messageBuilder.groupAll(items, page.feedItems);
            page._messageBuilder.markEdges(page.feedItems);
        }
    }
}
