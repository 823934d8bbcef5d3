/*
 * Holds the state for one category's activity list: categoryId selects what to search, category
 * holds the search result, and items is the list shown by ActivitySearchView. The search worker
 * fills category and then calls reloadItems, which replaces items with one CategoryItem per
 * activity, each tagged with the current categoryId.
 */
package com.welrolix.page;

import com.welrolix.model.CategoryItem;
import com.welrolix.model2.Activity2;
import com.welrolix.model2.SearchResults;
import com.welrolix.ui.view.ActivitySearchView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面
 */
public class CategoryPage extends BasePage {
    public List<Object> items = new ArrayList<>();

    public String categoryId;
    public SearchResults category = new SearchResults(); // 当前数据

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ActivitySearchView.class;}
    public WorkTask.Worker createSearchTask() {
        return new ActivityCheckAction(this);
    }

    public void reloadItems() {
        items.clear();
        for (Activity2 activity2 : category.getActivities()) {
            items.add(new CategoryItem(categoryId, activity2));
        }
    }
}
