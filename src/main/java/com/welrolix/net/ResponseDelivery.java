/*
 * Hands finished requests from dispatcher threads to the handler's thread. Each post adds a marker
 * on the calling thread, wraps the request and its parse result in a DeliveryTask and gives it to
 * the executor. The task calls the request's listener method, then runs RequestFinishTask with the
 * mark done.
 */
package com.welrolix.net;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Posts parse results and errors to the handler's thread (the main thread), then finishes the
 * request's event log there.
 */
class ResponseDelivery {
    private final Executor poster;

    ResponseDelivery(Handler handler) {
        poster = new HandlerExecutor(this, handler);
    }

    <T> void postResponse(Request<T> request, ResponseCallbacks<T> response) {
        request.addMarker("post-response");
        poster.execute(new DeliveryTask<T>(request, response));
    }

    <T> void postError(Request<T> request, NetworkError error) {
        request.addMarker("post-error");
        // The error is wrapped in an error result, so one task type serves both paths.
        poster.execute(new DeliveryTask<T>(request, ResponseCallbacks.<T>error(error)));
    }

    static class DeliveryTask<T> implements Runnable {
        final Request<T> request;
        final ResponseCallbacks<T> response;

        DeliveryTask(Request<T> request, ResponseCallbacks<T> response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public void run() {
            if (response.isSuccess()) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
            // Runs after the listener returns, on the same thread.
            new RequestFinishTask(request, "done", Thread.currentThread().getId()).run();
        }
    }
}
