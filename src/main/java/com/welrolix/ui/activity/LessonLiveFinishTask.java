/*
 * Ends a lesson live broadcast. It reports live status 1 and then 3 through the activity, stops
 * the duration, gift and people poll timers, stops the stream through liveManager, and finally
 * opens PostLessonLiveActivity.
 */
package com.welrolix.ui.activity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

class LessonLiveFinishTask implements Runnable {
    final LessonLiveActivity activity;

    LessonLiveFinishTask(LessonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateLiveStatus(1);
        activity.updateLiveStatus(3);
        activity.durationTimer.stop();
        activity.giftPollTimer.stop();
        activity.peoplePollTimer.stop();
        activity.liveManager.stopLive();
        ActivityLauncher.startActivity(PostLessonLiveActivity.class);
    }
}
