/*
 * Does a full load of a user's home page. It fetches the profile, album photos and the first 20
 * feed entries. It then clears and rebuilds the shortcut, banner and feed lists. A failure is
 * logged and reported.
 */
package com.welrolix.page;

import android.util.Log;

import com.welrolix.model2.AlbumPhoto;
import com.welrolix.model2.ItemDetail;
import com.solravia.android.loader.WorkTask;

import java.util.List;

// 加载主页数据
class HomeLoadAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeLoadAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            page.profile = page._bannerInfo.loadUserById(page.userId);
            List<AlbumPhoto> albums = page._recommendList.getAlbumPhotos(page.userId);
            List<ItemDetail> feeds = page._feedSource.listFeed(page.userId, 1, 20);
            // All three fetches come first, so a failed fetch never leaves half-cleared lists.
            // Only profile may already have been replaced.
            page.shortcutItems.clear();
            page.bannerItems.clear();
            page.feedItems.clear();
            page.rebuildShortcuts();
            page.fillBanners(albums);
            // markEdges runs after groupAll because it needs the complete grouped feed.
            page._feedBuilder.groupAll(feeds, page.feedItems);
            page._feedBuilder.markEdges(page.feedItems);
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            // Logged with the stack trace before the task gets the message alone.
            Log.e("demoapp", "加载我的主页失败", e);
            t.notifyFailure(e.getMessage());
        }
    }
}
