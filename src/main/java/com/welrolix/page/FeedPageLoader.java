/*
 * Serves paged loading of a user's community feed. Each page is fetched for page.userId, the
 * task's total is updated from the source, and the details are grouped into feed items. It shares
 * page._feedSource and page._feedBuilder with FeedRefreshTask.
 */
package com.welrolix.page;

import com.solravia.android.loader.PagedLoadTask;

import com.welrolix.model2.ItemDetail;

import java.util.List;

class FeedPageLoader extends PagedLoadTask.SimplePageLoader {
    final UserProfilePage page;

    /**
     * Page loader for the feed that also updates the task's total count.
     */
    FeedPageLoader(UserProfilePage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask pagedLoadTask, int pageNo, int pageSize,
                            List<Object> list) throws Exception {
        List<ItemDetail> details = page._feedSource.listFeed(page.userId, pageNo, pageSize);
        pagedLoadTask.setTotalCount(page._feedSource.getCount());
        // The first page is built into the task's list; later pages are appended to page.feedItems
        // instead.
        if (pageNo == 1) {
            page._feedBuilder.groupAll(details, list);
            // markEdges runs over the whole target list, so appended pages are marked together
            // with the earlier ones.
            page._feedBuilder.markEdges(list);
        } else {
            page._feedBuilder.groupAll(details, page.feedItems);
            page._feedBuilder.markEdges(page.feedItems);
        }
    }
}
