/*
 * Uploads the chosen media for a new post, then submits the post through HttpHelper.addMoment.
 * With no video, each picture is uploaded in order and its returned URL is joined into
 * activity.extraId. With a video, the cover goes up first and then the first video. mediaType
 * records which branch ran, and any exception hands a failure dialog to the UI thread.
 */
package com.welrolix.ui.activity;

import android.text.TextUtils;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;

import java.io.File;

class PublishDynamicUploadTask implements Runnable {
    final PublishDynamicActivity activity;

    PublishDynamicUploadTask(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The stored cover value is the default and is sent unchanged when no video is chosen.
            String cover = activity.videoCover;
            if (activity.selectedVideos.size() == 0) {
                if (activity.selectedPictures.size() != 0) {
                    for (int i = 0; i < activity.selectedPictures.size(); i++) {
                        String bmob_url;
                        bmob_url = HttpHelper.uploadImage(new File(((MediaItem) activity.selectedPictures.get(i)).getPath()), ".jpg", "pgs");
                        // The first URL starts extraId; each later one is appended after the
                        // separator "cutting", so two pictures give urlAcuttingurlB.
                        if (TextUtils.isEmpty(activity.extraId)) {
                            activity.extraId = bmob_url;
                        } else {
                            activity.extraId = activity.extraId + "cutting" + bmob_url;
                        }
                    }
                    // mediaType is set only when at least one picture exists; with neither
                    // pictures nor video, extraId and mediaType keep whatever values they already
                    // had.
                    activity.mediaType = "1";
                }
            } else {
                // videoCover keeps the local path, so a retry uploads the file again; the uploaded
                // URL is sent. The cover goes up before the video.
                cover = HttpHelper.uploadFile(new File(activity.videoCover), ".jpg", "pgs");
                // Only the first selected video is uploaded, and its URL replaces extraId
                // outright.
                activity.extraId = HttpHelper.uploadFile(new File(((MediaItem) activity.selectedVideos.get(0)).getPath()), ".mp4", "pgs");
                activity.mediaType = "2";
            }
            HttpHelper.getInstance().addMoment(activity.pgsId,
                    activity.describeET.getText().toString(),
                    activity.extraId,
                    activity.mediaType,
                    cover,
                    activity,
                    activity);
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            // The failure dialog is posted to the UI thread because this task runs where views
            // must not be touched directly.
            activity.runOnUiThread(new PublishDynamicUploadFailTask(this));
        }
    }
}
