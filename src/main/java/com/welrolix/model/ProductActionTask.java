/*
 * Worker that calls toggleSupport on the owner's LessonRoom and reports start, success or the
 * exception message through its WorkTask; unlike the order tasks, it posts no event.
 */
package com.welrolix.model;

import com.solravia.android.loader.WorkTask;

class ProductActionTask implements WorkTask.Worker {
    final ProductActionCellModel owner;

    ProductActionTask(ProductActionCellModel owner) {
        this.owner = owner;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            owner.data.toggleSupport();
            task.notifySuccess("操作成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
