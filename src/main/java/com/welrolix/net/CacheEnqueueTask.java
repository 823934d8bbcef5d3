package com.welrolix.net;

class CacheEnqueueTask implements Runnable{
    final Request request;
    final CacheDispatcher this$0;

    CacheEnqueueTask(CacheDispatcher this$0, Request request){
     this.this$0 = this$0;
     this.request = request;
    }

    /**
     * put may block until the queue has space. If interrupted, the request is not enqueued.
     */
    @Override
    public void run() {
        try {
            this$0.queue.put(request);
        }  catch (InterruptedException e) {}
    }
}
