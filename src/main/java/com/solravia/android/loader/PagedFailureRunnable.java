/*
 * On the main thread, drops any buffered pages, then reports the paged task's failure.
 */
package com.solravia.android.loader;

class PagedFailureRunnable implements Runnable{
    final PagedLoadTask task;
    PagedFailureRunnable(PagedLoadTask task) { this.task = task; }
    @Override
    public void run() {
        task.buffer.clear();
        task.callback.onFailure(task);
    }
}
