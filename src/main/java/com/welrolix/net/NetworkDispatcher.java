/*
 * Runs one worker of the network stage. Each thread blocks on the shared queue and runs a request
 * through the HttpStack, retrying transport failures under the request's RetryPolicy. It then
 * parses the answer and hands either the parse result or an error to the shared ResponseDelivery.
 * Markers record each stage in the request's event log.
 */
package com.welrolix.net;

import java.util.concurrent.BlockingQueue;

/**
 * One thread of the network stage: takes requests from the network queue, performs them through
 * the HttpStack with retries, parses the answer and posts the result or error to the delivery.
 */
class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request<?>> queue;
    private final HttpStack stack;
    private final ResponseDelivery delivery;

    NetworkDispatcher(BlockingQueue<Request<?>> queue, HttpStack stack, ResponseDelivery delivery, int index) {
        super("NetworkDispatcher-" + index);
        this.queue = queue;
        this.stack = stack;
        this.delivery = delivery;
        // Daemon, so idle dispatchers blocked in take never keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the thread; the loop has no other return.
                return;
            }
            process(request);
        }
    }

    private <T> void process(Request<T> request) {
        request.addMarker("network-queue-take");
        try {
            NetworkResponse response = perform(request);
            request.addMarker("network-http-complete");
            ResponseCallbacks<T> result = request.parseNetworkResponse(response);
            request.addMarker("network-parse-complete");
            // A parse result that carries an error is still posted here, because the delivery task
            // checks isSuccess and routes it to the error listener.
            delivery.postResponse(request, result);
        } catch (NetworkError error) {
            delivery.postError(request, error);
        } catch (RuntimeException e) {
            // An unchecked exception, such as one thrown by a subclass's parser, is wrapped so the
            // caller still gets an error callback instead of the exception ending this thread.
            delivery.postError(request, new NetworkError(e));
        }
    }

    /**
     * Transport failures (no response) are retried while the retry policy allows; an answer with
     * a bad status is not.
     */
    private NetworkResponse perform(Request<?> request) throws NetworkError {
        while (true) {
            try {
                return stack.performRequest(request);
            } catch (NetworkFailure failure) {
                // A failure that carries a response means the server answered, e.g. with a 404, so
                // it is rethrown at once without a retry.
                if (failure.networkResponse != null) {
                    throw failure;
                }
                // retry throws once the policy has no attempts left, which ends the loop with that
                // error. Otherwise the loop tries again, and the stack reads the policy's current
                // timeout afresh for the new attempt.
                request.getRetryPolicy().retry(failure);
                request.addMarker("retry timeout=" + request.getRetryPolicy().getCurrentTimeout());
            }
        }
    }
}
