/*
 * When the follow request fails, redraws the follow button from the lecturer's unchanged followed
 * flag, reverting the toggle shown by onFollowClick.
 */
package com.welrolix.ui.view;

class FollowCallback extends com.solravia.android.loader.ui.ResultCallback {

    final LessonDetailsView owner;

    FollowCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Object object) {
        owner.refreshFollow(owner.model.shop.getLecturer().isFollowed());
    }
}
