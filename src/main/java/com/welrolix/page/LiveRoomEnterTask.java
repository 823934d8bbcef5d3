/*
 * Worker that loads the live room for the given id, stores it on the owning model and enters it.
 * It then copies the room user's province field into the model's state object and submits it.
 */
package com.welrolix.page;

import com.welrolix.model2.LiveInfoLoader;
import com.solravia.android.loader.WorkTask;

class LiveRoomEnterTask implements WorkTask.Worker {
    final LiveRoomModel owner;
    final String roomId;

    LiveRoomEnterTask(LiveRoomModel l, String r) {
        owner = l;
        roomId = r;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在进入...");
            // The room is assigned before enter() runs, so if entering throws, the model still
            // holds the loaded room.
            owner.room = new LiveInfoLoader().loadLiveInfo(roomId);
            owner.room.enter();
            owner.state.name = owner.room.getUser().getProvince();
            owner.state.submit();
            task.notifySuccess("进入成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
