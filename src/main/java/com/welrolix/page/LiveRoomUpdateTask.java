/*
 * Worker that pulls new chat messages from the current room and sorts them into the owning model's
 * two lists.
 */
package com.welrolix.page;

import com.welrolix.model.DataItem;
import com.welrolix.model.ShopOrderCellModel;
import com.welrolix.model2.ChatMessage;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class LiveRoomUpdateTask implements WorkTask.Worker {
    final LiveRoomModel owner;

    LiveRoomUpdateTask(LiveRoomModel l) {
        owner = l;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在更新...");
            List<ChatMessage> chatMessages = owner.room.loadMessages();
            // The whole batch is applied while holding the messageItems monitor, and that includes
            // the changes to messages.
            synchronized (owner.messageItems) {
                for (ChatMessage chatMessage : chatMessages) {
                    // Every type 1 message is kept as a DataItem entry, and any other type goes to
                    // the short chat list.
                    if (chatMessage.getType() == 1) {
                        owner.messageItems.add(new DataItem(chatMessage));
                    } else {
                        // 聊天消息最多保留2条
                        if (owner.messages.size() >= 2) {
                            owner.messages.remove(0);
                        }
                        owner.messages.add(new ShopOrderCellModel(chatMessage));
                    }
                }
            }
            task.notifySuccess("更新成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
