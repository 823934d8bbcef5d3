/*
 * A one-shot worker that loads the first page of topics into the page's row list and reports
 * start, success or failure to the task.
 */
package com.welrolix.page;

import com.welrolix.model.MarkerItem;
import com.welrolix.model2.Topic;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class DraftLoadAction implements WorkTask.Worker {
    final DraftListPage page;
    DraftLoadAction(DraftListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            // This is page 1 with 20 per page. Each topic becomes a MarkerItem keyed by its own
            // index.
            List<Topic> items = page.draft.loadTopics(1, 20);
            for (int i = 0; i < items.size(); i++) {
                Topic item = items.get(i);
                page.items.add(new MarkerItem(item.getIndex(), item));
            }
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            // Any exception, from the fetch or the loop, ends the work here, and only its message
            // reaches the task.
            t.notifyFailure(e.getMessage());
        }
    }
}
