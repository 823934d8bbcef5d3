package com.welrolix.ui.view;

import android.os.Bundle;

import com.welrolix.ui.activity.LiveRewardPayActivity;

/**
 * Opens the reward payment screen from the pay dialog with the room and streamer details.
 */
class RewardPayClickListener implements PayDialog.OnPayClickListener {
    final LiveView liveView;

    RewardPayClickListener(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onRewardPayRequested() {
        // g.a() is called before the new activity is started.
        com.solravia.android.extends_ui.d.g.a();

        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveView.live.room.getId());
        bundle.putDouble("rewardMoney", liveView.live.state.rewardMoney);
        // The streamer's getProvince() value is passed under "headUrl", matching the image path
        // that LiveView builds.
        bundle.putString("headUrl", liveView.live.room.getUser().getProvince());
        bundle.putString("userId", liveView.live.room.getUser().getUserId());
        bundle.putString("nickName", liveView.live.room.getUser().getEmail());
        com.solravia.android.extends_ui.a.a_2.a(LiveRewardPayActivity.class, -1, bundle);
    }

}
