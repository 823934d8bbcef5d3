/*
 * Main-thread runnable that tells a WorkTask's callback its work has started.
 */
package com.solravia.android.loader;

class StartRunnable implements Runnable{
    final WorkTask task;
    StartRunnable(WorkTask task) { this.task = task; }
    @Override
    public void run() {
        task.callback.onStart(task);
    }
}
