/*
 * Page for NoteSearchView that searches notes for shopId through its SearchResults and turns them
 * into items. GoodsLoadTask only runs the search; refreshItems must be called afterwards to
 * rebuild items from the results.
 */
package com.welrolix.page;

import com.welrolix.model.CommentItemCellModel;
import com.welrolix.model2.NoteResult;
import com.welrolix.model2.SearchResults;
import com.welrolix.ui.view.NoteSearchView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

import java.util.ArrayList;
import java.util.List;

public class GoodsListPage extends BasePage {
    public SearchResults goodsService = new SearchResults();
    public List<Object> items = new ArrayList();
    public String shopId;

    public Worker createLoadTask() {
        return new GoodsLoadTask(this);
    }

    /**
     * Clearing first makes items mirror the latest results; each cell also carries shopId.
     */
    public void refreshItems() {
        this.items.clear();
        for (NoteResult result : this.goodsService.getNotes()) {
            this.items.add(new CommentItemCellModel(this.shopId, result));
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NoteSearchView.class;
    }
}
