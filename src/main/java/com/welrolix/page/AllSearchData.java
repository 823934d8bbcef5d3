/*
 * Page state for a search across several categories. It holds the keyword, a SearchResults object
 * and one result list per category. newSaveTask returns a SearchTask bound to this page, and
 * getConsumerType names AllSearchView as the view that shows it.
 */
package com.welrolix.page;

import com.welrolix.model2.SearchResults;
import com.welrolix.ui.view.AllSearchView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索返回数据
 */
public class AllSearchData extends BasePage {
    public String keyword;

    public SearchResults repository = new SearchResults();
    public List<Object> users = new ArrayList<Object>();
    public List<Object> activities = new ArrayList<Object>();
    public List<Object> anbos = new ArrayList<Object>();
    public List<Object> notes = new ArrayList<Object>();
    public List<Object> lessons = new ArrayList<Object>();
    public List<Object> shops = new ArrayList<Object>();
    public List<Object> goods = new ArrayList<Object>();

    public WorkTask.Worker newSaveTask() {
        return new SearchTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AllSearchView.class;
    }
}
