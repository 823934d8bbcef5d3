/*
 * Worker that creates a live session: it uploads the optional cover image, posts the title, image
 * and pgs id, and on success stores the returned stream id and json in LiveCreateModel.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.PostLessonLiveSend;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class LiveCreateTask implements WorkTask.Worker {
    final LiveCreateModel model;

    LiveCreateTask(LiveCreateModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在发起...");

            // Without a new file, the existing imageUrl is sent unchanged.
            if (model.imageFile != null) {
                model.imageUrl = HttpHelper.uploadImage(model.imageFile, ".jpg", "pgs");
            }
            PostLessonLiveSend send = new PostLessonLiveSend();
            send.title = model.title;
            send.details = "";
            send.image = model.imageUrl;
            send.pgs_id = model.pgsId;
            JSONObject result = HttpHelper.createLive(send);
            // A non-zero status becomes an exception carrying the "value" text, reported by the
            // catch.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            } else {
                JSONObject valueJson = result.optJSONObject("value");
                // Passed to runOnUiThread so the toast is shown on the UI thread whatever thread
                // this worker runs on; the assignments below do not depend on it.
                ActivityLauncher.getCurrentActivity().runOnUiThread(new CreditMessageRunnable(this, valueJson));
                model.streamId = valueJson.optString("stream_id");
                model.json = valueJson.optString("json");
            }

            task.notifySuccess("创建成功");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
