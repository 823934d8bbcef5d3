/*
 * Main-thread runnable that reports a WorkTask's failure to its callback.
 */
package com.solravia.android.loader;

class FailureRunnable implements Runnable{
    final WorkTask task;
    FailureRunnable(WorkTask task) { this.task = task; }
    @Override
    public void run() {
        task.callback.onFailure(task);
    }
}
