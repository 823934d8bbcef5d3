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
    public String title;

    /**
     * The shop results and all seven section lists start empty rather than null.
     */
    public SearchResults shop = new SearchResults();
    public List<Object> sectionA = new ArrayList<Object>();
    public List<Object> sectionB = new ArrayList<Object>();
    public List<Object> sectionC = new ArrayList<Object>();
    public List<Object> sectionD = new ArrayList<Object>();
    public List<Object> sectionE = new ArrayList<Object>();
    public List<Object> sectionF = new ArrayList<Object>();
    public List<Object> sectionG = new ArrayList<Object>();

    /**
     * Returns a SearchTask over this page data, so a search fills the fields above.
     */
    public WorkTask.Worker newSaveTask() {
        return new SearchTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getViewClass() {
        return AllSearchView.class;
    }
}
