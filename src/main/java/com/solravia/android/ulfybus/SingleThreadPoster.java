/*
 * Mode 2 poster: one background thread runs events in posting order through SingleThreadTask.
 */
package com.solravia.android.ulfybus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *    desc   : 执行模式2：单线程池运行
 */
class SingleThreadPoster implements Poster {
    private Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void post(Event event) {
        executor.execute(new SingleThreadTask(event));
    }
}
