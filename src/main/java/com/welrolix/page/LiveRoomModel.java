/*
 * Page model for a live room. It owns the room, a state object and three lists that the view
 * reads, and it creates one worker for each room action. The enter worker must run first, because
 * every other worker dereferences room. The update worker fills messages and messageItems.
 */
package com.welrolix.page;

import com.welrolix.model.DataItem;
import com.welrolix.model2.LiveRoom;
import com.welrolix.ui.view.LiveView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播界面的页面数据
 */

public class LiveRoomModel extends BasePage {
    public LiveRoom room; // 直播间信息
    /**
     * Created in the constructor, so the enter task can write its name and submit it without a
     * null check.
     */
    public WalletWithdrawModel state;

    /**
     * LiveRoomUpdateTask keeps this list at two entries or fewer by dropping the oldest entry
     * before it adds a new one.
     */
    public List<ConsumerTypeProvider> messages = new ArrayList<>(); // 聊天消息，最多显示2条
    public List<Object> items = new ArrayList<>();
    /**
     * Has no size limit: LiveRoomUpdateTask appends every type 1 message here while holding this
     * list's monitor.
     */
    public List<DataItem> messageItems = new ArrayList<>(); // 信息，全部显示

    public LiveRoomModel() {
        state = new WalletWithdrawModel();
    }

    public WorkTask.Worker createEnterTask(String streamId) {
        return new LiveRoomEnterTask(this, streamId);
    }

    public WorkTask.Worker createLeaveTask() {
        return new LiveRoomLeaveTask(this);
    }

    public WorkTask.Worker createCloseTask() {
        return new LiveRoomExitTask(this);
    }

    public WorkTask.Worker createRefreshTask() {
        return new LiveRoomRefreshTask(this);
    }

    public WorkTask.Worker createOperateTask() {
        return new LiveRoomOperateTask(this);
    }

    public WorkTask.Worker createSendTask(String msg) {
        return new LiveRoomSendTask(this, msg);
    }

    public WorkTask.Worker createUpdateTask() {
        return new LiveRoomUpdateTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LiveView.class;
    }
}
