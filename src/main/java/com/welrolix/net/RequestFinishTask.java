/*
 * Runnable that, when run, records the tag and thread id on the request's queue via add, then
 * calls finish on that queue with this task's toString.
 */
package com.welrolix.net;

class RequestFinishTask implements java.lang.Runnable{
    final long threadId;
    final Request request;
    final String tag;

    RequestFinishTask(Request request, String tag, long threadId) {
        this.request = request;
        this.tag = tag;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        request.queue.add(tag, threadId);
        request.queue.finish(this.toString());
    }
}
