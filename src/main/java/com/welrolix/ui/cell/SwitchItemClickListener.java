/*
 * Handles a tap on a setting switch: flips the switch away from the model's current isOpen, then
 * runs the model's action on the single-thread executor with a silent process view and
 * SwitchUpdateCallback.
 */
package com.welrolix.ui.cell;

import android.view.View;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

class SwitchItemClickListener implements View.OnClickListener {
    final SettingItemCell item;

    SwitchItemClickListener(SettingItemCell item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.settingItemData.data.isOpen()) {
            item.switchButton.closeSwitch();
        } else {
            item.switchButton.openSwitch();
        }
        TaskManager.getSingleThreadExecutor().execute(new WorkTask(item.settingItemData.createAction(), (WorkTask.Callback) new SilentProcessView().setTimer(new SwitchUpdateCallback(this))));
    }
}
