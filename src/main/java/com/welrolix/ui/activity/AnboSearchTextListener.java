package com.welrolix.ui.activity;

class AnboSearchTextListener implements SearchBar.SearchBarListener {
    final AnboSearchActivity activity;

    AnboSearchTextListener(AnboSearchActivity activity) {
        this.activity = activity;
    }

    public void onTextSearched(String keyword) {
        // The keyword is set on the adapter before the task is created, handed to contentLoader,
        // then submitted.
        activity.searchListAdapter.keyword = keyword;
        com.solravia.android.d.a_2 task = new com.solravia.android.d.a_2(activity.searchListAdapter.getSearchExecutor(), (com.solravia.android.d.a_2.a_3) new com.solravia.android.d.a.m().a(activity.new SearchResultCallback()));
        activity.contentLoader.c(task);
        com.solravia.core.c.e_2.b().a(task);
    }
}
