/*
 * A pager that fetches one page of topics, tells the task the total count, and wraps each topic in
 * a MarkerItem in the task's list.
 */
package com.welrolix.page;

import com.welrolix.model.MarkerItem;
import com.welrolix.model2.Topic;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class DraftPager extends PagedLoadTask.SimplePageLoader {
    final DraftListPage page;
    DraftPager(DraftListPage page) {
        this.page = page;
    }

    @Override
    protected void loadPage(PagedLoadTask t, int pageNo, int pageSize, List<Object> data)
        throws Exception {
        List<Topic> items = page.draft.loadTopics(pageNo, pageSize);
        // The total is read from draft after loadTopics has run for this page.
        t.setTotalCount(page.draft.getTotalCount());
        for (int i = 0; i < items.size(); i++) {
            Topic item = items.get(i);
            data.add(new MarkerItem(item.getIndex(), item));
        }
    }
}
