/*
 * Runs a search for the submitted text. It stores the keyword, builds a PagedLoadTask from the
 * search parameters, hands the task to the presenter, then executes it on the default executor.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class GoodSearchListener implements SearchActivity2.TextSearchListener {

    final GoodSearchActivity activity;

    GoodSearchListener(GoodSearchActivity activity) {this.activity = activity;}

    @Override
    public void onTextSearched(String text) {
        // The keyword is stored before createLoader runs on the same parameters object.
        activity.searchParams.keyword = text;
        PagedLoadTask task = new PagedLoadTask(activity.searchParams.loader, 1, 20,
                activity.searchParams.createLoader());
        // SearchResultCallback is an inner class of the activity, hence the activity.new form.
        task.setListener(new SilentProcessView().setTimer(activity.new SearchResultCallback()));
        activity.searchPresenter.load(task);
        TaskManager.getDefaultExecutor().execute(task);
    }
}
