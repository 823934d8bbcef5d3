/*
 * After the lesson details page loads, sends the loaded shop's supported flag and support count to
 * the owning LessonDetailsView through refreshSupport.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class PageLoadCallback extends ResultCallback {
    final LessonDetailsView owner;

    PageLoadCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.refreshSupport(owner.model.shop.isSupported(), owner.model.shop.getSupportCount());
    }
}
