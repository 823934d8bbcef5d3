/*
 * Worker that refreshes the status of the room stored on the owning model. The enter task must
 * have set that room first, or the null reference is caught and reported as a failure.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class LiveRoomExitTask implements WorkTask.Worker {
    final LiveRoomModel owner;

    LiveRoomExitTask(LiveRoomModel l) {
        owner = l;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("长在离开...");
            owner.room.refreshStatus();
            task.notifySuccess("离开成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
