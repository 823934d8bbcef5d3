/*
 * Describes one HTTP request and how its answer is parsed and delivered. The stack reads the
 * method, url, headers, body and retry policy, a dispatcher calls parseNetworkResponse on a worker
 * thread, and delivery later calls deliverResponse or deliverError. Markers added from any thread
 * go into the request's event log.
 */
package com.welrolix.net;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: method, url, headers and body going out; subclasses parse the answer and
 * hand it to their listener. Errors go to the error listener.
 */
public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /** The request's event log; RequestFinishTask writes the last mark and finishes it. */
    final RequestEventLog queue = new RequestEventLog();

    private final int method;
    private final String url;
    private final ResponseCallbacks.ErrorListener errorListener;
    /**
     * Each request gets its own policy instance, so retries of one request do not affect another.
     */
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();

    public Request(int method, String url, ResponseCallbacks.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    protected Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * The body to send, or null to send none (as for GET).
     */
    protected byte[] getBody() throws AuthFailureError {
        return null;
    }

    protected String getBodyContentType() {
        // Used only when a body is sent and the caller's headers have no Content-Type.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request<T> setRetryPolicy(RetryPolicy retryPolicy) {
        // Returns this so the call can be chained after the constructor.
        this.retryPolicy = retryPolicy;
        return this;
    }

    void addMarker(String tag) {
        // Marks may arrive from the adding thread, a dispatcher and the main thread; the log's
        // synchronized add orders them, and marks added after finish are dropped.
        queue.add(tag, Thread.currentThread().getId());
    }

    protected abstract ResponseCallbacks<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(NetworkError error) {
        // Without an error listener the error is dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public String toString() {
        // Any method value other than POST prints as GET, matching how UrlConnectionStack sends
        // it.
        return (method == Method.POST ? "POST " : "GET ") + url;
    }
}
