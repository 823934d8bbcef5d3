/*
 * Worker that reloads the first 20 notes of page.selected for the cached user and groups them off
 * the page.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.welrolix.model2.User;
import com.welrolix.presentation.grouping.CategoryGrouper;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class OrderMoreLoader implements WorkTask.Worker {
    final OrderListPage page;

    OrderMoreLoader(OrderListPage outer) {
        page = outer;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");

            User user = EntityCache.getSerializable(User.class);
            // selected must already be set, normally by OrderLoader; if it is null, the
            // NullPointerException ends in notifyFailure.
            List<GrowNote> notes = page.pager.loadNotes(1, 20, page.selected.id, user.getUserId());

            // Grouped here, then swapped in on the main thread, where the list's adapter is
            // notified; only after the fetch succeeds.
            List<Object> rows = new java.util.ArrayList<>();

            CategoryGrouper grouper = new CategoryGrouper();
            grouper.groupAll(notes, rows);
            grouper.markEdges(rows);
            // post only queues the swap, so notifySuccess below can run before rows has changed.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new ReplaceRowsTask(page.rows, rows));

            task.notifySuccess("加载完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
