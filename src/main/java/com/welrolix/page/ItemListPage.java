/*
 * Holds a blog search by label. ItemListLoader fills repository; refreshItems then rebuilds items
 * with one ChildrenGroup per blog, carrying the same label. refreshItems has to be called after a
 * successful load, because the loader does not touch items.
 */
package com.welrolix.page;

import com.welrolix.model2.BlogDraft;
import com.welrolix.model2.SearchResults;
import com.welrolix.model.ChildrenGroup;
import com.welrolix.ui.view.SearchListView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class ItemListPage extends BasePage {
    public String label;
    public SearchResults repository = new SearchResults();
    public List<Object> items = new ArrayList<>();

    public WorkTask.Worker createLoader() {
        return new ItemListLoader(this);
    }

    public void refreshItems() {
        items.clear();

        for (BlogDraft blog : repository.getBlogs()) {
            items.add(new ChildrenGroup(label, blog));
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return SearchListView.class;
    }
}
