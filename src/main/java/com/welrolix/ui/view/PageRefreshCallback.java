/*
 * After a successful page refresh, has the owning LessonDetailsView redraw all of its content
 * through refreshAll.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class PageRefreshCallback extends ResultCallback {
    final LessonDetailsView owner;

    PageRefreshCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.refreshAll();
    }
}
