package com.welrolix.ui.activity;

import android.app.AlertDialog;

import com.solravia.android.extends_ui.dialog.AlertCallback;

class LessonLiveStopConfirmListener implements AlertCallback {
    final LessonLiveActivity activity;

    LessonLiveStopConfirmListener(LessonLiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Pauses the pusher and all four poll timers before reporting status 2, so nothing keeps
     * running.
     */
    @Override
    public void onConfirm(AlertDialog dialog) {
        activity.liveManager.getPusher().pause();
        activity.durationTimer.pause();
        activity.giftPollTimer.pause();
        activity.peoplePollTimer.pause();
        activity.chatPollTimer.pause();
        activity.updateLiveStatus(2);
    }
}
