/*
 * Pooled carrier of a subscriber method, its target and the posted argument: obtain fills one, a
 * poster invokes it, and recycle clears it and returns it to the pool.
 */
package com.solravia.android.ulfybus;

import java.util.LinkedList;
import java.util.List;

class Event {
    private static final List<Event> pool = new LinkedList<>();
    private static final int MAX_POOL_SIZE = 500;
    SubscriberMethod subscriber;
    Object target;
    Object argument;

    void clear() {
        subscriber = null;
        target = null;
        argument = null;
    }

    static synchronized Event obtain(SubscriberMethod subscriber, Object target, Object argument) {
        Event event;
        int sz = pool.size();
        if (sz > 0) {
            event = pool.remove(sz - 1);
        } else {
            event = new Event();
        }
        event.subscriber = subscriber;
        event.target = target;
        event.argument = argument;
        return event;
    }

    static synchronized void recycle(Event event) {
        event.clear();
        // At most 500 are kept; with 500 already pooled, the cleared event is left for garbage
        // collection.
        if (pool.size() < MAX_POOL_SIZE) {
            pool.add(event);
        }
    }

    /* 执行该事件 */
    void invoke() {
        try {
            // Any reflection failure, including an exception thrown by the handler itself, becomes
            // an IllegalStateException.
            subscriber.getMethod().invoke(target, argument);
        } catch (Exception e) {
            throw new IllegalStateException("invoke method failed", e);
        }
    }
}
