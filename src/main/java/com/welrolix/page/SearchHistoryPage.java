/*
 * State for a shop search by keyword. The search worker fills store for keyword. refreshList then
 * replaces results with one StyleGroup per shop, each tagged with the current keyword.
 */
package com.welrolix.page;

import com.welrolix.model.StyleGroup;
import com.welrolix.model2.SearchResults;
import com.welrolix.model2.Shop;
import com.welrolix.ui.view.ShopSearchView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索页面
 */
public class SearchHistoryPage extends BasePage {
    public List<Object> results = new ArrayList<>();
    public String keyword;
    public SearchResults store = new SearchResults();

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ShopSearchView.class;}
    public WorkTask.Worker createSearchTask() {
        return new SearchKeywordTask(this);
    }

    /**
     * SearchKeywordTask does not call this, so results keeps its old contents until this runs
     * after a search.
     */
    public void refreshList() {
        results.clear();
        for (Shop store : store.getShops()) {
            results.add(new StyleGroup(keyword, store));
        }
    }
}
