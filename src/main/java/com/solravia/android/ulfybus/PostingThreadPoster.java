/*
 * Mode 1 poster: invokes the event synchronously on the thread calling post, then recycles it.
 */
package com.solravia.android.ulfybus;

/**
 *    desc   : 执行模式1：当前线程中运行
 */
class PostingThreadPoster implements Poster {
    @Override
    public void post(Event event) {
        event.invoke();
        Event.recycle(event);
    }
}
