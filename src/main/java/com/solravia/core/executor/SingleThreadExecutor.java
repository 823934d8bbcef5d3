/*
 * Queues every task onto one worker thread, so tasks run one at a time in submission order.
 */
package com.solravia.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * SingleThread任务管理类
 * 使用SingleThread使所有任务串行执行
 */
class SingleThreadExecutor extends TaskManager {
    private Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Task task) {
        executor.execute(task);
    }
}
