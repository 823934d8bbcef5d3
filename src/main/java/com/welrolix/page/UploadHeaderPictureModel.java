/*
 * Page model for HeadImagePickView: headerFile is set before the worker from createUploadTask
 * runs, and that worker stores the uploaded image's URL in headerUrl.
 */
package com.welrolix.page;

import com.welrolix.ui.view.HeadImagePickView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;

public class UploadHeaderPictureModel extends BasePage {
    public File headerFile;
    public String headerUrl;

    public WorkTask.Worker createUploadTask() {
        return new UploadHeaderPictureTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return HeadImagePickView.class;
    }
}
