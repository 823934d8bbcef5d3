/*
 * Mode 0 poster: a Handler bound to the main looper, so post queues the event as a message and
 * handleMessage invokes and recycles it on the main thread.
 */
package com.solravia.android.ulfybus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *    desc   : 执行模式0：主线程中运行
 */
class MainThreadPoster extends Handler implements Poster {
    MainThreadPoster() {
        super(Looper.getMainLooper());
    }

    @Override
    public void post(Event event) {
        Message msg = obtainMessage();
        msg.obj = event;
        sendMessage(msg);
    }

    /* 注意这里是主线程中运行 */
    @Override
    public void handleMessage(Message msg) {
        Event event = (Event) msg.obj;
        event.invoke();
        Event.recycle(event);
    }
}
