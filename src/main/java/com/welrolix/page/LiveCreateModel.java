/*
 * Page model for LiveCreateView: the user sets pgsId, title and optionally imageFile, and the
 * worker from createTask fills streamId and json from the server reply.
 */
package com.welrolix.page;

import com.welrolix.model2.User;
import com.welrolix.ui.view.LiveCreateView;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;

/** 创建直播间 */
public class LiveCreateModel extends BasePage {
    public String pgsId;
    public String title;
    public File imageFile;

    public String streamId;
    public String json;
    /**
     * Read from the cached User as soon as the model is built, and sent as the image when no
     * imageFile is chosen.
     */
    public String imageUrl = EntityCache.getSerializable(User.class).getProvince();

    public WorkTask.Worker createTask() {
        return new LiveCreateTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LiveCreateView.class;
    }
}
