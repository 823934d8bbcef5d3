/*
 * Worker that refreshes the viewer count of the room held by the owning model. The enter task must
 * have set that room first.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class LiveRoomRefreshTask implements WorkTask.Worker {
    final LiveRoomModel owner;

    LiveRoomRefreshTask(LiveRoomModel l) {
        owner = l;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在刷新...");
            owner.room.refreshViewerCount();
            task.notifySuccess("刷新成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
