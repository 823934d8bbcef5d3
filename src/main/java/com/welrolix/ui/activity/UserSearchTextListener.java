package com.welrolix.ui.activity;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.UiCallbackBuilder;
import com.solravia.core.executor.TaskManager;

class UserSearchTextListener implements SearchBar.TextSearchListener {
  final UserSearchActivity activity;

  UserSearchTextListener(UserSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextSearched(String text) {
    activity.userSearchResult.keyword = text;
    WorkTask workTask = new WorkTask(activity.userSearchResult.getWorker(), new UiCallbackBuilder().build(activity.new SearchTaskCallback()));
    activity.searchRequest.setWorkTask(workTask);
    TaskManager.getDefaultExecutor().execute(workTask);
  }
}
