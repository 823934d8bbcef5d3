/*
 * Hands each task to a cached thread pool that reuses idle threads and starts new ones, so tasks
 * may run concurrently.
 */
package com.solravia.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * CachedThread任务管理类
 * 使用CachedThread使所有任务并行执行
 */
class CachedThreadExecutor extends TaskManager {
    private Executor executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Task task) {
        executor.execute(task);
    }
}
