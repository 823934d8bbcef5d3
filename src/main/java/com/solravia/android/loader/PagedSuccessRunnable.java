/*
 * On the main thread, merges buffered pages into data, by replacing or appending as the mode says,
 * then empties buffer and calls onSuccess.
 */
package com.solravia.android.loader;

class PagedSuccessRunnable implements Runnable{
    final PagedLoadTask task;
    PagedSuccessRunnable(PagedLoadTask task) { this.task = task; }
    @Override
    public void run() {
        if (task.mode == PagedLoadTask.MODE_REFRESH) {
            task.data.clear();
            task.data.addAll(task.buffer);
        } else if (task.mode == PagedLoadTask.MODE_LOAD_PREVIOUS) {
            task.data.clear();
            task.data.addAll(task.buffer);
        } else if (task.mode == PagedLoadTask.MODE_LOAD_MORE) {
            task.data.addAll(task.buffer);
        }
        // Advancing here rather than in run keeps currentPage unchanged when a load fails.
        task.currentPage = task.targetPage;
        task.buffer.clear();
        task.callback.onSuccess(task);
    }
}
