/*
 * Deduplicates image loads by URL. The first request for a URL marks it pending and submits an
 * ImageViewLoadTask, while later ones queue in PendingRequests. When a task completes, the most
 * recently queued request for that URL gets a new task, so queued requests run one after another.
 * Both entry points lock the singleton, keeping the pending check and its update together.
 */
package com.solravia.android.extends_ui.image;

import com.solravia.core.executor.TaskManager;

/** 图片加载器 */
public final class ImageLoader implements ImageViewLoadTask.LoadTaskCallback {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() { return INSTANCE; }

    private ImageLoader() {}

    public synchronized void load(ImageRequest request) {
        PendingRequests pendingRequests = PendingRequests.getInstance();
        if (pendingRequests.hasPending(request.getUrl())) {// 之前已经有了同样一个URL正在加载，不再重复提交任务，把参数加入到等待队列里即可
            pendingRequests.addRequest(request.getUrl(), request);
        } else {
            pendingRequests.createPending(request.getUrl());
            ImageViewLoadTask task = new ImageViewLoadTask(request);
            task.setListener(this);
            TaskManager.getDefaultExecutor().execute(task);// 注意！这里提交进了线程池任务，task最初往往不会立即运行！！！
        }
    }

    @Override
    public synchronized void onTaskComplete(ImageViewLoadTask task) {
        PendingRequests pendingRequests = PendingRequests.getInstance();
        if (pendingRequests.hasPending(task.getUrl())) {
            // Once the list empties, pollRequest drops the URL, so the next load starts a fresh
            // pending entry.
            ImageRequest request = pendingRequests.pollRequest(task.getUrl());
            if (request != null) {// 在等待队列中存在一些后来的请求，则提交一个新的任务取代他们的工作
                ImageViewLoadTask newTask = new ImageViewLoadTask(request);
                newTask.setListener(this);
                TaskManager.getDefaultExecutor().execute(newTask);
            }
        }
    }

    public void clearCache() {
        ImageCache.getInstance().clear();
    }
}
