/*
 * Starts a user search when text is submitted in UserSearchActivity.
 */
package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class UserSearchTextListener implements SearchActivity2.TextSearchListener {
  final UserSearchActivity activity;

  UserSearchTextListener(UserSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextSearched(String text) {
    // The keyword is stored before createSearchTask is called.
    activity.userSearchResult.keyword = text;
    // The SilentProcessView, timed with SearchLoadCallback, becomes the task's callback.
    WorkTask workTask = new WorkTask(activity.userSearchResult.createSearchTask(), (WorkTask.Callback) new SilentProcessView().setTimer(activity.new SearchLoadCallback()));
    // The task is registered with searchRequest before the default executor runs it.
    activity.searchRequest.submit(workTask);
    TaskManager.getDefaultExecutor().execute(workTask);
  }
}
