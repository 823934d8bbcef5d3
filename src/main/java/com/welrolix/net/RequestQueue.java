/*
 * Wires the request pipeline: add puts a request on the cache queue, and start launches one
 * CacheDispatcher holding both queues. It also starts poolSize NetworkDispatchers that share the
 * network queue, the stack and one delivery bound to the main looper. Requests added before start
 * wait in the unbounded queues until the threads exist.
 */
package com.welrolix.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's request queue: a cache stage (CacheDispatcher) in front of a pool of network
 * dispatchers; results come back on the main thread.
 */
public class RequestQueue {
    private static final int DEFAULT_POOL_SIZE = 4;
    private static RequestQueue defaultQueue;

    private final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<>();
    private final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    private final HttpStack stack;
    private final int poolSize;
    private final ResponseDelivery delivery;
    private boolean started;

    /** The app's queue, made and started on first use. */
    public static synchronized RequestQueue getDefault() {
        // Synchronized, so concurrent first calls still create and start a single queue.
        if (defaultQueue == null) {
            defaultQueue = new RequestQueue(new UrlConnectionStack(), DEFAULT_POOL_SIZE);
            defaultQueue.start();
        }
        return defaultQueue;
    }

    public RequestQueue(HttpStack stack, int poolSize) {
        this.stack = stack;
        this.poolSize = poolSize;
        this.delivery = new ResponseDelivery(new Handler(Looper.getMainLooper()));
    }

    public synchronized void start() {
        // Repeated calls return here, so threads are started once per queue.
        if (started) {
            return;
        }
        started = true;
        new CacheDispatcher(cacheQueue, networkQueue).start();
        // A poolSize of zero or less starts no network dispatchers.
        for (int i = 0; i < poolSize; i++) {
            new NetworkDispatcher(networkQueue, stack, delivery, i).start();
        }
    }

    public <T> Request<T> add(Request<T> request) {
        request.addMarker("add-to-queue");
        // LinkedBlockingQueue handles concurrent adds, so this method takes no lock.
        cacheQueue.add(request);
        return request;
    }
}
