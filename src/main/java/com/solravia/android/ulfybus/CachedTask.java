package com.solravia.android.ulfybus;

class CachedTask implements Runnable {
    private final Event event;

    CachedTask(Event event) {
        this.event = event;
    }

    /* 事件执行时放在子线程中 */
    @Override
    public void run() {
        // Recycling happens only after the call returns; if invoke throws, the event is not put
        // back in the pool.
        event.invoke();
        Event.recycle(event);
    }
}
