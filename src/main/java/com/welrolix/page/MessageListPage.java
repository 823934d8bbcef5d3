/*
 * Page for NewMsgSettingView holding notice-setting items; createLoadTask returns a
 * MessageLoadTask that fills items from the cached user's settings.
 */
package com.welrolix.page;

import com.welrolix.ui.view.NewMsgSettingView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

import java.util.ArrayList;
import java.util.List;

public class MessageListPage extends BasePage {
    public List<Object> items = new ArrayList();

    public Worker createLoadTask() {
        return new MessageLoadTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NewMsgSettingView.class;
    }
}
