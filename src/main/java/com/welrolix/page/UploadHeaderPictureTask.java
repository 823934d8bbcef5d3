/*
 * Worker that uploads the chosen header image, records its URL on the model and broadcasts it on
 * the default EventBus before reporting success.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.model.SerializableValue;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

class UploadHeaderPictureTask implements WorkTask.Worker {
    final UploadHeaderPictureModel model;

    UploadHeaderPictureTask(UploadHeaderPictureModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        task.notifyStart(ActivityLauncher.getCurrentActivity().getString(R.string.eidt_person_info_upload_header_picture_start_tip));
        try {
            // headerFile must be set; the URL is stored on the model before the event, so the
            // model and the event carry the same value.
            model.headerUrl = HttpHelper.uploadImage(model.headerFile, ".jpg", "user");
            SerializableValue result = new SerializableValue();
            result.value = model.headerUrl;
            // Subscribers for SerializableValue receive the new URL; a failed upload throws first,
            // so no event is posted.
            EventBus.getDefault().post(result);
            task.notifySuccess(ActivityLauncher.getCurrentActivity().getString(R.string.edit_person_info_upload_header_picture_success_tip));
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
