package com.welrolix.ui.activity;

import android.app.AlertDialog;

import com.solravia.android.extends_ui.dialog.AlertCallback;

class LessonLiveStopConfirmListener implements AlertCallback {
    final LessonLiveActivity activity;

    LessonLiveStopConfirmListener(LessonLiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Pauses the stream and stops all four poll timers before switching to the ended state (2), so
     * nothing keeps running.
     */
    @Override
    public void onConfirm(AlertDialog dialog) {
        activity.liveManager.getStreamingManager().pause();
        activity.durationTimer.stop();
        activity.giftPollTimer.stop();
        activity.peoplePollTimer.stop();
        activity.chatPollTimer.stop();
        activity.setLiveState(2);
    }
}
