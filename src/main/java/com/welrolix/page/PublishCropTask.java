/*
 * Publishes a crop note built from the page's crop, season, sourceType, files, description and
 * comments flag, together with the given title.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNoteService;
import com.solravia.android.loader.WorkTask;

class PublishCropTask implements WorkTask.Worker {
    final CropPostPage page;
    final String title;

    PublishCropTask(CropPostPage page, String title) {
        this.page = page;
        this.title = title;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在发布...");
            GrowNoteService api = new GrowNoteService();
            // page.crop and page.season must both be set. If either is null, a
            // NullPointerException is thrown here and reported as a failure.
            api.addNote(
                    page.crop.id,
                    page.season.getId(),
                    title,
                    page.sourceType,
                    page.files,
                    page.description,
                    page.commentsEnabled);
            workTask.notifySuccess("发布完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
