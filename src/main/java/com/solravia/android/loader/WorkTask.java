/*
 * Runs a caller-supplied Worker and relays its progress to a Callback on the main thread. run
 * wraps doWork in the Listener's start and finish calls, which is the hook TaskQueue relies on.
 * The worker reports by calling notifyStart, notifySuccess or notifyFailure. Each call stores its
 * argument as result, which the callbacks read through getResult, and posts the matching runnable.
 */
package com.solravia.android.loader;

/**
 * 数据加载任务<br/>
 * 具体的数据加载逻辑(worker)由使用者提供，加载过程中通过以下方法把结果通知给回调(callback)，回调在UI线程中执行：<br/>
 * 一、WorkTask.notifyStart：开始加载，传递一个开始信息<br/>
 * 二、WorkTask.notifySuccess：加载成功，传递一个成功信息<br/>
 * 三、WorkTask.notifyFailure：加载失败，传递一个失败信息<br/>
 */
public final class WorkTask extends UiTask {

    private Worker worker;
    private boolean running;            /** 记录任务是否正在执行 */
    Callback callback;
    private Object result;

    public WorkTask(Worker worker, Callback callback) {
        this.worker = worker;
        this.callback = callback;
        result = null;
    }

    @Override
    public void run() {
        if (listener != null) listener.onStart(this);
        running = true;
        // With a null worker, run only makes the listener calls.
        if (worker != null) worker.doWork(this);
        running = false;
        if (listener != null) listener.onFinish(this);
    }

    public void notifyStart(Object result) {
        dispatch(result, new StartRunnable(this));
    }

    public void notifySuccess(Object result) {
        dispatch(result, new SuccessRunnable(this));
    }

    public void notifyFailure(Object result) {
        dispatch(result, new FailureRunnable(this));
    }

    private void dispatch(Object result, Runnable runnable) {
        // Without a callback the message is still kept for getResult, but nothing is posted.
        this.result = result;
        if (callback != null){
            post(runnable);
        }
    }

    public Object getResult() {
        return result;
    }

    public boolean isRunning() {
        return running;
    }

    public interface Worker{
        void doWork(WorkTask task);
    }

    public interface Callback{
        void onStart(WorkTask task);
        void onSuccess(WorkTask task);
        void onFailure(WorkTask task);
    }
}
