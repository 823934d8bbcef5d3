/*
 * Maps both WorkTask and PagedLoadTask callbacks onto StatefulView's show, hide and fail, always
 * passing the task's result, so one instance can serve either kind of task.
 */
package com.solravia.android.loader.ui;

import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

/**
 * 不显示任何进度的过程视图，只把任务（或分页任务）的开始、成功和失败转给ResultCallback
 */
public final class SilentProcessView extends StatefulView implements WorkTask.Callback, PagedLoadTask.PagedCallback {

    @Override public void onStart(WorkTask task) {
        show(task.getResult());
    }

    @Override public void onSuccess(WorkTask task) {
        hide(task.getResult());
    }

    @Override public void onFailure(WorkTask task) {
        fail(task.getResult());
    }

    @Override public void onStart(PagedLoadTask task) {
        show(task.getResult());
    }

    @Override public void onSuccess(PagedLoadTask task) {
        hide(task.getResult());
    }

    @Override public void onFailure(PagedLoadTask task) {
        fail(task.getResult());
    }

    /**
     * All three hooks draw nothing, which keeps this view invisible at every stage.
     */
    @Override protected void onShow(Object dataSource) {}

    @Override protected void onHide(Object dataSource) {}

    @Override protected void onFail(Object dataSource) {}
}
