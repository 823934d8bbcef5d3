/*
 * Base for executor tasks that must reach the main thread. post queues a runnable on one shared
 * main-looper Handler unless the task is cancelled. Subclasses report the start and finish of run
 * through the package-private Listener.
 */
package com.solravia.android.loader;

import android.os.Handler;
import android.os.Looper;

import com.solravia.core.executor.Task;

/**
 * 任务基类<br>
 * 提供一个控制方法：post，接收的Runnable在UI线程中排队执行，任务取消后不再投递<br>
 * <p/>
 * 通过Listener对外通知任务的开始和结束<br>
 */
public abstract class UiTask extends Task {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected boolean cancelled;    /** 是否取消 */
    protected Listener listener;    /** 任务开始和结束的回调 */

    public void post(Runnable runnable) {
        // Cancelling only stops later posts; runnables already queued still run.
        if (runnable == null || cancelled) {
            return;
        }
        mainHandler.post(runnable);
    }

    // 子类继承和外界监听--------------------------------------------------------------------------

    interface Listener {
        void onStart(UiTask task);
        void onFinish(UiTask task);
    }

    /** 任务是否已被取消 */
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public final synchronized void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    final synchronized void setListener(Listener listener) {
        this.listener = listener;
    }
}
