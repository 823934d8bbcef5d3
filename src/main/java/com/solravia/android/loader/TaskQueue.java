/*
 * Keeps only the newest submitted task live. Submitting cancels every task still listed, and a
 * task leaves the list when its run reports onFinish to this listener.
 */
package com.solravia.android.loader;

import java.util.ArrayList;
import java.util.List;

/** 任务队列，提交新任务时取消队列中之前的任务 */
public final class TaskQueue implements UiTask.Listener {
    private List<UiTask> tasks = new ArrayList<>();

    public void submit(UiTask task) {
        synchronized (tasks) {
            for (UiTask t : tasks) {
                t.setCancelled(true);
            }
            tasks.add(task);
        }
        task.setListener(this);
    }

    @Override
    public void onStart(UiTask task) {}

    @Override
    public void onFinish(UiTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }
}
