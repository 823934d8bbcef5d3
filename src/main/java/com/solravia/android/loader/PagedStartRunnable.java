/*
 * Main-thread runnable that tells the paged task's callback a load has started.
 */
package com.solravia.android.loader;

class PagedStartRunnable implements Runnable{
    final PagedLoadTask task;
    PagedStartRunnable(PagedLoadTask task) { this.task = task; }
    @Override
    public void run() {
        task.callback.onStart(task);
    }
}
