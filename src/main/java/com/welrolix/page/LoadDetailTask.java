/*
 * Worker that fetches the current traffic-light status into page.detail and sets page.loaded from
 * updateIfChanged on that status.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class LoadDetailTask implements WorkTask.Worker {
    final DetailPage page;

    LoadDetailTask(DetailPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在加载...");
            page.detail = page.state.fetchLight();
            // detail is assigned before the comparison, so it holds the new status even when
            // loaded ends up false.
            page.loaded = page.state.updateIfChanged(page.detail);
            workTask.notifySuccess("加载成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
