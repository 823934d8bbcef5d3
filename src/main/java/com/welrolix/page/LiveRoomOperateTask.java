/*
 * Worker that toggles the follow state of the current room's user and reports the result. The room
 * must already have been loaded by the enter task.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class LiveRoomOperateTask implements WorkTask.Worker {
    final LiveRoomModel owner;

    LiveRoomOperateTask(LiveRoomModel l) {
        owner = l;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            owner.room.getUser().toggleFollow();
            task.notifySuccess("操作成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
