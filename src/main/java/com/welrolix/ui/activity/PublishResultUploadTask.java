/*
 * Uploads the local media in a result's item list, then saves the list through
 * HttpHelper.addPgsResult with "1" as its third argument. Each upload replaces the bean's local
 * path with the returned URL and sets is_from_drag. Running the task again therefore skips items
 * already uploaded.
 */
package com.welrolix.ui.activity;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

class PublishResultUploadTask implements Runnable {

    final PublishResultActivity activity;
    final ArrayList list;

    PublishResultUploadTask(PublishResultActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        //上传所有type值为2或者3的结果
        for (int i = 0; i < list.size(); i++) {
            ResultDetailItemBean bean = (ResultDetailItemBean) list.get(i);
            // Items of any type other than "2" or "3" have nothing to upload and pass through
            // unchanged.
            if ("2".equals(bean.getType())) {
                //当item中为图片的时候
                try {
                    // An item whose is_from_drag is already true is sent as it is, with no upload.
                    if (!bean.is_from_drag()) {
                        bean.setImage_url(HttpHelper.uploadImage(new File(bean.getImage_url()), ".jpg", "pgs"));
                        bean.setIs_from_drag(true);
                    }
                } catch (Exception e) {
                    // The first failure stops the loop and skips the save. Items uploaded before
                    // it keep their URLs and flags for a later run.
                    activity.progressDialog.dismiss();
                    ToastUtil.getInstance().showShort(e.getMessage());
                    e.printStackTrace();
                    return;
                }
            } else if ("3".equals(bean.getType())) {
                try {
                    if (!bean.is_from_drag()) {
                        // The video URL waits in a local variable until the preview image also
                        // uploads. If the preview fails, the bean keeps its local video path and
                        // the whole item is retried.
                        String videoUrl = HttpHelper.uploadFile(new File(bean.getVideo_url()), ".mp4", "pgs");
                        bean.setVideo_image(HttpHelper.uploadImage(new File(bean.getVideo_image()), ".jpg", "pgs"));
                        bean.setVideo_url(videoUrl);
                        bean.setIs_from_drag(true);
                    }
                } catch (Exception e) {
                    activity.progressDialog.dismiss();
                    ToastUtil.getInstance().showShort(e.getMessage());
                    e.printStackTrace();
                    return;
                }
            }
        }
        try {
            // The two callbacks close the progress dialog on success and on a network error.
            HttpHelper.getInstance().addPgsResult(
                    activity.pgsId,
                    activity.resultId,
                    "1",
                    activity.resultTitle,
                    list,
                    new PublishResultSaveDraftListener(this),
                    new PublishResultErrorListener(this)
            );
        } catch (JSONException e) {
        }
    }
}
