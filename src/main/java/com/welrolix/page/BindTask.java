/*
 * Worker that creates a shop through a new Shop instance from the name and details captured at
 * construction, reporting start and success to the WorkTask.
 */
package com.welrolix.page;

import com.welrolix.model2.Shop;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class BindTask implements Worker {
    final BindPage page;
    final String name;
    final String details;

    BindTask(BindPage page, String name, String details) {
        this.page = page;
        this.name = name;
        this.details = details;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在开通...");
            // Any exception thrown by createShop is reported as the failure message.
            new Shop().createShop(this.name, this.details);
            task.notifySuccess("完成开通");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
