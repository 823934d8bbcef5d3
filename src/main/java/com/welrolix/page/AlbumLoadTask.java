/*
 * Fetches the photos of page.albumId and rebuilds the page's items as one FilterOption per photo,
 * in the order returned.
 */
package com.welrolix.page;

import com.welrolix.model.FilterOption;
import com.welrolix.model2.AlbumPhoto;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class AlbumLoadTask implements WorkTask.Worker {
    final AlbumPage page;

    AlbumLoadTask(AlbumPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            List<AlbumPhoto> photos = page.albumApi.getAlbumPhotos(page.albumId);
            // Cleared only after the fetch succeeds, so a failed load keeps the items already
            // shown.
            page.items.clear();
            for (Object obj : photos) {
                AlbumPhoto photo = (AlbumPhoto) obj;
                page.items.add(new FilterOption(photo));
            }
            workTask.notifySuccess("加载完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
