/*
 * Runs when the collect request started by LessonDetailsView.onCollectClick fails, and redraws the
 * collect icon and count from the unchanged model, undoing the predicted display.
 */
package com.welrolix.ui.view;

class CollectRefreshCallback extends com.solravia.android.loader.ui.ResultCallback {

    final LessonDetailsView owner;

    CollectRefreshCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Object object) {
        owner.refreshCollect(owner.model.shop.isCollected(),owner.model.shop.getCollectCount());
    }
}
