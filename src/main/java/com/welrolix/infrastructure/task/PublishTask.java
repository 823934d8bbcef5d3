/*
 * Publishes an activity note. Each attached image is uploaded in order, the returned URLs are
 * joined into the note's image field, and then the note is submitted. Because the uploads come
 * first, an upload that throws stops the task before the note is sent.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.ActivityNoteRequest;
import com.welrolix.infrastructure.task.data.ActivityNoteResponse;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class PublishTask extends Converter<ActivityNoteRequest, ActivityNoteResponse>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在发布...");
            StringBuffer stringBuffer = new StringBuffer();
            ActivityNoteRequest activityNoteRequest = (ActivityNoteRequest) getPipe().produce();
            if (activityNoteRequest.images != null && activityNoteRequest.images.size() > 0) {
                for (int i = 0; i < activityNoteRequest.images.size(); i ++) {
                    String imageUrl = HttpHelper.uploadImage(activityNoteRequest.images.get(i), ".jpg", "pgs");
                    stringBuffer.append(imageUrl);
                    // The separator goes only between URLs, e.g. three images give
                    // u1cuttingu2cuttingu3.
                    if (i < activityNoteRequest.images.size() - 1) {
                        stringBuffer.append("cutting");
                    }
                }
            }
            // With no images, the field is set to an empty string.
            activityNoteRequest.note.image=stringBuffer.toString();
            JSONObject result = HttpHelper.addActivityNote(activityNoteRequest.note);
            // A non-zero status fails the task after the images have already been uploaded.
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            ActivityNoteResponse emptyRequestD = new ActivityNoteResponse();
            getPipe().accept(emptyRequestD);
            workTask.notifySuccess("发布成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
