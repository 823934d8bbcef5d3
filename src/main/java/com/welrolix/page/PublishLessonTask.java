/*
 * Publishes a lesson from the page. It makes a rounded thumbnail of the cover video, uploads the
 * thumbnail and then the video, joins the ids of the linked goods, and sends the add-lesson
 * request with both returned URLs. A failure at any step ends the task with that step's message,
 * and so does a non-zero status in the final response.
 */
package com.welrolix.page;

import android.graphics.Bitmap;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddLessonSend;
import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageUtils;
import com.solravia.android.loader.WorkTask;

import java.io.File;

import org.json.JSONObject;

class PublishLessonTask implements WorkTask.Worker {
    final LessonPublishPage page;

    PublishLessonTask(LessonPublishPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在发布，请稍后...");

            // The thumbnail is written to a fresh temp file because uploadImage takes a file.
            File coverFile = CacheDirectories.createTempFile();
            {
                Bitmap bitmap = ActivityLauncher.getVideoThumbnail(page.cover);
                bitmap = new RoundedCornerFilter(3, 2).apply(bitmap);
                ImageUtils.saveCompressed(bitmap, coverFile);
            }


            // Both uploads finish before the request is built, so a failed video upload never
            // sends the add-lesson request.
            String imageUrl = HttpHelper.uploadImage(coverFile, ".jpg", "pgs");
            String videoUrl = HttpHelper.uploadFile(page.cover, ".mp4", "pgs");


            // Builds a comma-separated id list with no trailing comma: ids 5, 8 and 13 give
            // "5,8,13", and no goods give an empty string.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < page.goods.size(); i++) {
                buffer.append(page.goods.get(i).id);
                if (i < page.goods.size() - 1) {
                    buffer.append(',');
                }
            }
            AddLessonSend request = new AddLessonSend();
            request.name = page.title;
            request.image = imageUrl;
            request.details = page.details;
            request.type = AddLessonSend.TYPE_VIDEO;
            request.url = videoUrl;
            request.goods_id = buffer.toString();
            // Without a tag, the request sends "0".
            request.tag = page.tag == null ? "0" : page.tag.data.getId();

            JSONObject jsonObject = HttpHelper.addLesson(request);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            workTask.notifySuccess("发布成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
