/*
 * Contract for running a Task under some threading policy.
 */
package com.solravia.core.executor;

/**
 * 任务执行器
 */
public interface TaskExecutor {
    public void execute(Task task);
}
