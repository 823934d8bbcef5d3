/*
 * Shows the outcome of a full search in the activity's content frame: success puts the search
 * model's result view there, failure puts the list model's empty view there.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.EmptySearchView;
import com.welrolix.ui.view.AllSearchView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;

class SearchResultCallback extends ResultCallback {
    final SearchKeywordListener2 listener;

    SearchResultCallback(SearchKeywordListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object msg) {
        // createView is given the current field and the model, and its return value replaces the
        // field before it is attached with the flag true.
        listener.activity.resultView = (AllSearchView) DimenUtils.createView(listener.activity.resultView, listener.activity.searchModel);
        DimenUtils.attachView(listener.activity.resultView, listener.activity.getContentLayout(), true);
    }

    @Override
    public void onFailure(Object msg) {
        listener.activity.listView = (EmptySearchView) DimenUtils.createView(listener.activity.listView, listener.activity.listModel);
        DimenUtils.attachView(listener.activity.listView, listener.activity.getContentLayout(), true);
    }
}
