/*
 * Factory for task executors. The get methods return two shared instances built once when the
 * class loads, while each create call builds an executor with its own new thread pool.
 */
package com.solravia.core.executor;

/**
 * 任务管理类
 * 使用{@link SingleThreadExecutor}和{@link CachedThreadExecutor}执行任务
 */
public abstract class TaskManager implements TaskExecutor {
    private static final TaskExecutor singleThreadExecutor = new SingleThreadExecutor();
    private static final TaskExecutor cachedThreadExecutor = new CachedThreadExecutor();

    public static TaskExecutor getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public static TaskExecutor getCachedThreadExecutor() {
        return cachedThreadExecutor;
    }

    // 默认在线程池中执行
    public static TaskExecutor getDefaultExecutor() {
        return getCachedThreadExecutor();
    }

    /**
     * Each call starts a separate pool, so executors created this way do not serialise tasks
     * against each other.
     */
    public static TaskExecutor createSingleThreadExecutor() {
        return new SingleThreadExecutor();
    }

    public static TaskExecutor createCachedThreadExecutor() {
        return new CachedThreadExecutor();
    }
}
