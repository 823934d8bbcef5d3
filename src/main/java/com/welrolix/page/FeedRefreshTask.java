/*
 * Worker that refreshes a user's feed on demand. It reports start, waits briefly, fetches the
 * first twenty items, rebuilds page.feedItems and reports success or the exception's message.
 */
package com.welrolix.page;

import com.welrolix.model2.ItemDetail;
import com.solravia.android.loader.WorkTask;

import java.util.List;

/**
 * Reloads the feed from page 1 and replaces page.feedItems with the result.
 */
class FeedRefreshTask implements WorkTask.Worker {
    final UserProfilePage page;

    FeedRefreshTask(UserProfilePage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            // An interrupt here lands in the catch below and is reported as a failure.
            Thread.sleep(300);

            List<ItemDetail> details = page._feedSource.listFeed(page.userId, 1, 20);
            // Cleared only after listFeed returns, so a failed load leaves the previous items in
            // place.
            page.feedItems.clear();
            page._feedBuilder.groupAll(details, page.feedItems);
            page._feedBuilder.markEdges(page.feedItems);

            workTask.notifySuccess("加载完成");
        } catch (Exception e) {
            // getMessage may be null, and that null is then what the task reports.
            workTask.notifyFailure(e.getMessage());
        }
    }
}
