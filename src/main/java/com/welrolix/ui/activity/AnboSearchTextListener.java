package com.welrolix.ui.activity;

/**
 * For each searched keyword, stores it as the adapter's label, then builds a task from the
 * adapter's loader with a SearchCallback behind a silent progress view, registers it with the
 * content loader and runs it on the default executor.
 */
class AnboSearchTextListener implements SearchActivity2.TextSearchListener {
    final AnboSearchActivity activity;

    AnboSearchTextListener(AnboSearchActivity activity) {
        this.activity = activity;
    }

    public void onTextSearched(String keyword) {
        activity.searchListAdapter.label = keyword;
        com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(activity.searchListAdapter.createLoader(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(activity.new SearchCallback()));
        activity.contentLoader.submit(task);
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
    }
}
