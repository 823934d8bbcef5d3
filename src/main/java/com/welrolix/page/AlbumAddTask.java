/*
 * Uploads the given files to the album and replaces the page's items with one FilterOption for
 * each photo the upload returns.
 */
package com.welrolix.page;

import com.welrolix.model.FilterOption;
import com.welrolix.model2.AlbumPhoto;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class AlbumAddTask implements WorkTask.Worker {
    final AlbumPage page;
    final List files;

    AlbumAddTask(AlbumPage page, List files) {
        this.page = page;
        this.files = files;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            // Waits one second before reporting start; an interruption during the wait is caught
            // and reported as a failure.
            Thread.sleep(1000);
            workTask.notifyStart("正在添加...");
            List<AlbumPhoto> photos = page.albumApi.uploadPhotos(files);
            // Cleared only after uploadPhotos returns, so a failed upload leaves the current items
            // in place.
            page.items.clear();
            for (Object obj : photos) {
                AlbumPhoto photo = (AlbumPhoto) obj;
                page.items.add(new FilterOption(photo));
            }
            workTask.notifySuccess("添加完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
