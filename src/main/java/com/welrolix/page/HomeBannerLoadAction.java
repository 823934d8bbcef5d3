/*
 * Refetches the user's album photos and rebuilds the page's banners from them, reporting progress
 * to the task.
 */
package com.welrolix.page;

import com.welrolix.model2.AlbumPhoto;
import com.solravia.android.loader.WorkTask;

import java.util.List;

// 重新加载 Banner
class HomeBannerLoadAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeBannerLoadAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            List<AlbumPhoto> albums = page._recommendList.getAlbumPhotos(page.userId);
            // This is reached only if the fetch succeeded, so a failed fetch leaves the current
            // banners as they were.
            page.fillBanners(albums);
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
