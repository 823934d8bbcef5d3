/*
 * Daemon thread that loops taking requests from the cache queue, marks each one, and hands it
 * together with itself to a CacheEnqueueTask.
 */
package com.welrolix.net;

import java.util.concurrent.BlockingQueue;

/**
 * First stage of the queue. Nothing is cached, so each request taken from the cache queue is
 * handed on to the network queue through a CacheEnqueueTask.
 */
class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    /** The network queue. */
    final BlockingQueue<Request<?>> queue;

    CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue) {
        super("CacheDispatcher");
        this.cacheQueue = cacheQueue;
        this.queue = networkQueue;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                // take blocks until a request arrives; an interrupt while waiting ends run and
                // with it the thread.
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            request.addMarker("cache-miss");
            // run is called directly, so the task finishes on this thread before the next request
            // is taken.
            new CacheEnqueueTask(this, request).run();
        }
    }
}
