/*
 * Worker that sends the given text as a message in the owner's current room and reports success or
 * the exception's message. The room must already have been entered.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class LiveRoomSendTask implements WorkTask.Worker {
    final LiveRoomModel owner;
    final String message;

    LiveRoomSendTask(LiveRoomModel l, String msg) {
        owner = l;
        message = msg;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在发送...");
            owner.room.sendMessage(message);
            task.notifySuccess("发送成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
