/*
 * Settings page model rendered by SettingView. It only hands out workers for sending a code,
 * clearing the cache and logging out, each constructed with this page.
 */
package com.welrolix.page;

import android.content.Context;

import com.welrolix.ui.view.SettingView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 设置页
 */
public class AppSettingsPage extends BasePage {
    @Override public Class<? extends ItemConsumer> getConsumerType() {return SettingView.class;}
    /**
     * Each call returns a new worker bound to this page.
     */
    public WorkTask.Worker createSendCodeTask() {
        return new SendCodeTask(this);
    }

    /**
     * The context is held by the task for its cache clearing step.
     */
    public WorkTask.Worker createClearCacheTask(Context context) {
        return new ClearCacheTask(this, context);
    }

    public WorkTask.Worker createLogoutTask() {
        return new LogoutTask(this);
    }
}
