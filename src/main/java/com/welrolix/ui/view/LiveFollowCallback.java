/*
 * When the follow request fails, this resets LiveView's follow button from the isFollowed flag of
 * the room's user.
 */
package com.welrolix.ui.view;

/**
 * Failure handler for the follow request started in LiveView.
 */
class LiveFollowCallback extends com.solravia.android.loader.ui.ResultCallback {
    final LiveView liveView;

    LiveFollowCallback(LiveView view) {
        liveView = view;
    }

    @Override
    public void onFailure(Object error) {  // 回调回来还原更新的按钮状态
        // The model flag was never flipped locally, so this undoes the optimistic button change.
        liveView.updateFollowButton(liveView.live.room.getUser().isFollowed());
    }
}
