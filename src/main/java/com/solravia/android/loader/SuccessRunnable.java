/*
 * Main-thread runnable that reports a WorkTask's success to its callback.
 */
package com.solravia.android.loader;

class SuccessRunnable implements Runnable{
    final WorkTask task;
    SuccessRunnable(WorkTask task) { this.task = task; }
    @Override
    public void run() {
        task.callback.onSuccess(task);
    }
}
