/*
 * Handles the pay button in the reward dialog that LiveView opens. It dismisses the dialog and
 * starts LiveRewardPayActivity with a bundle of room and host details read from that view's live
 * model, which must already be bound.
 */
package com.welrolix.ui.view;

import android.os.Bundle;

import com.welrolix.ui.activity.LiveRewardPayActivity;

class RewardPayClickListener implements PayDialog.OnPayClickListener {
    final LiveView liveView;

    RewardPayClickListener(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onPayClick() {
        // The dialog is dismissed before the new activity is started.
        com.solravia.android.extends_ui.dialog.Dialogs.dismissDialog();

        // rewardMoney comes from live.state.balance. headUrl holds the bare getProvince() value
        // with no host prefix, unlike the image URLs LiveView builds.
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveView.live.room.getStreamId());
        bundle.putDouble("rewardMoney", liveView.live.state.balance);
        bundle.putString("headUrl", liveView.live.room.getUser().getProvince());
        bundle.putString("userId", liveView.live.room.getUser().getUserId());
        bundle.putString("nickName", liveView.live.room.getUser().getEmail());
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(LiveRewardPayActivity.class, -1, bundle);
    }

}
