/*
 * Replaces the shared feedItems with the first 20 growth notes, grouped and edge-marked by the
 * message builder.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNote;
import com.solravia.android.loader.WorkTask;

import java.util.List;

// 加载生长记录列表
class HomeMessageLoadAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeMessageLoadAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // Waits a fixed 300 ms before loading.
            Thread.sleep(300);
            List<GrowNote> items = page._messageSource.loadNotes(1, 20, page.userId);
            // Cleared after the load succeeds, then regrouped in full. markEdges must follow
            // groupAll.
            page.feedItems.clear();
            page._messageBuilder.groupAll(items, page.feedItems);
            page._messageBuilder.markEdges(page.feedItems);
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
