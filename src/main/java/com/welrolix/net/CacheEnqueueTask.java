/*
 * Runnable that puts one request on the dispatcher's queue and blocks while put waits. If
 * interrupted, the request is dropped and the interrupt is swallowed.
 */
package com.welrolix.net;

class CacheEnqueueTask implements Runnable{
    final Request request;
    final CacheDispatcher dispatcher;

    CacheEnqueueTask(CacheDispatcher dispatcher, Request request){
     this.dispatcher = dispatcher;
     this.request = request;
    }

    @Override
    public void run() {
        try {
            dispatcher.queue.put(request);
        }  catch (InterruptedException e) {}
    }
}
