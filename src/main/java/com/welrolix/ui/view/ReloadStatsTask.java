/*
 * On failure, redraws the follow button from the stored profile's follower count and followed
 * flag.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class ReloadStatsTask extends ResultCallback {
    final UserInfoView owner;

    ReloadStatsTask(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Object data) {
        owner.updateFollowButton(owner.userData.profile.getFollowerCount(), owner.userData.profile.isFollowed());
    }
}
