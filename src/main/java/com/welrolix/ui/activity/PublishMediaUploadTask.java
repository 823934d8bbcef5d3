/*
 * Uploads the local media of PublishResultActivity's result items one at a time, replacing each
 * local path with the value the upload call returns, and then submits the whole list with
 * addPgsResult. Only images (type "2") and videos (type "3") are uploaded; other item types pass
 * through unchanged. Any upload exception dismisses the progress dialog, shows the exception
 * message and stops before submitting.
 */
package com.welrolix.ui.activity;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

class PublishMediaUploadTask implements Runnable {
    final PublishResultActivity activity;
    final ArrayList beans;

    PublishMediaUploadTask(PublishResultActivity activity, ArrayList beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < this.beans.size()) {
            ResultDetailItemBean bean = (ResultDetailItemBean) this.beans.get(i);
            if ("2".equals(bean.getType())) {
                try {
                    // is_from_drag marks a bean whose media is already remote; it is set right
                    // after a successful upload, so running the task again on the same list skips
                    // finished items.
                    if (!bean.is_from_drag()) {
                        bean.setImage_url(HttpHelper.uploadImage(new File(BitmapUtil.compressImage(bean.getImage_url())), ".jpg", "pgs"));
                        bean.setIs_from_drag(true);
                    }
                } catch (Exception e) {
                    this.activity.progressDialog.dismiss();
                    ToastUtil.getInstance().showShort(e.getMessage());
                    e.printStackTrace();
                    return;
                }
            } else if ("3".equals(bean.getType())) {
                try {
                    if (!bean.is_from_drag()) {
                        // The video URL is held in a local variable until the cover upload also
                        // succeeds; if the cover fails, video_url keeps its local path and a retry
                        // uploads the video again.
                        String videoUrl = HttpHelper.uploadFile(new File(bean.getVideo_url()), ".mp4", "pgs");
                        bean.setVideo_image(HttpHelper.uploadImage(new File(bean.getVideo_image()), ".jpg", "pgs"));
                        bean.setVideo_url(videoUrl);
                        bean.setIs_from_drag(true);
                    }
                } catch (Exception e) {
                    this.activity.progressDialog.dismiss();
                    ToastUtil.getInstance().showShort(e.getMessage());
                    e.printStackTrace();
                    return;
                }
            }
            i++;
        }
        try {
            HttpHelper.getInstance().addPgsResult(this.activity.pgsId, this.activity.resultId, "0", this.activity.resultTitle, this.beans, new PublishUploadSuccessListener(this), new PublishUploadErrorListener(this));
        } catch (JSONException e) {
        }
    }
}
