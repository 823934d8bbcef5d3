/*
 * Background worker that clears the image caches. After reporting start and pausing, it clears
 * Glide's disk cache and then the ImageLoader cache, and reports success only if both calls
 * return.
 */
package com.welrolix.page;

import android.content.Context;

import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.loader.WorkTask;

class ClearCacheTask implements WorkTask.Worker {
    final AppSettingsPage page;
    final Context context;

    ClearCacheTask(AppSettingsPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在清理...");
            // An interrupt during this 500 ms pause is reported as a failure before either cache
            // is touched.
            Thread.sleep(500);
            // If this throws, the ImageLoader cache below is left as it was.
            com.bumptech.glide.Glide.get(context).clearDiskCache();
            ImageLoader.getInstance().clearCache();
            workTask.notifySuccess("清理完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
