package com.solravia.android.ulfybus;

class SingleThreadTask implements Runnable {
    private final Event event;

    SingleThreadTask(Event event) {
        this.event = event;
    }

    /* 事件执行时放在子线程中 */
    @Override
    public void run() {
        // Recycling comes after the call, so an exception from invoke skips it.
        event.invoke();
        Event.recycle(event);
    }
}
