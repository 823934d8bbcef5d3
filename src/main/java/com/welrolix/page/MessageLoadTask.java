/*
 * Worker that reads the cached User from EntityCache, loads its notice settings and appends a
 * RefundCellModel for each to the page's items.
 */
package com.welrolix.page;

import com.welrolix.model.RefundCellModel;
import com.welrolix.model2.NoticeSetting;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class MessageLoadTask implements Worker {
    final MessageListPage page;

    MessageLoadTask(MessageListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            // Items are cleared first, so each run replaces what earlier runs loaded.
            this.page.items.clear();
            // If loading throws, items stays cleared and the exception message becomes the failure
            // message; an empty settings list still succeeds with no items.
            for (NoticeSetting noticeSetting : EntityCache.getSerializable(User.class).loadUserSettings()) {
                this.page.items.add(new RefundCellModel(noticeSetting));
            }
            task.notifySuccess("加载完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
