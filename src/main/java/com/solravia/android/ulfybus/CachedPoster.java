/*
 * Mode 3 poster: runs each event on a cached thread pool through CachedTask, so handlers may run
 * concurrently.
 */
package com.solravia.android.ulfybus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *    desc   : 执行模式3：缓存线程池运行
 */
class CachedPoster implements Poster {
    private Executor executor = Executors.newCachedThreadPool();

    @Override
    public void post(Event event) {
        executor.execute(new CachedTask(event));
    }
}
