/*
 * Holds a search keyword, the SearchResults source and the result list shown by UserSearchView.
 * reloadResults rebuilds that list from the users the source currently holds.
 */
package com.welrolix.page;

import com.welrolix.model.LabelItem;
import com.welrolix.model2.SearchResults;
import com.welrolix.model2.User;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;
import com.welrolix.ui.view.UserSearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchPage extends BasePage {
    public String keyword;
    public SearchResults searchApi = new SearchResults();
    public List<Object> results = new ArrayList<>();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return UserSearchView.class;
    }

    public WorkTask.Worker createSearchTask() {
        return new UserSearchTask(this);
    }

    public void reloadResults() {
        results.clear();
        for (User user : searchApi.getUsers()) {
            // Each user is wrapped with the current keyword, so a later change to keyword only
            // shows after another reload.
            results.add(new LabelItem(keyword, user));
        }
    }
}
