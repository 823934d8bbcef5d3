/*
 * Reloads only the user's profile and rebuilds the shortcuts from it, leaving the banners and the
 * feed untouched.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

// 重新加载资料并刷新标签
class HomeReloadAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeReloadAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在加载...");
            page.profile = page._bannerInfo.loadUserById(page.userId);
            // Runs after the profile assignment because the shortcuts are built from the new
            // profile.
            page.rebuildShortcuts();
            t.notifySuccess("加载完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
