/*
 * Holds the outcome of parsing one response. success stores a result with its header map and a
 * null error, while error stores only the error. isSuccess looks only at error, so a success with
 * a null result still counts as success.
 */
package com.welrolix.net;

import java.util.Map;

/**
 * The parse result of a response: either a result or an error.
 */
public class ResponseCallbacks<T> {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }

    public final T result;
    /** The response headers the result came with; null on error. */
    public final Map<String, String> cacheEntry;
    public final NetworkError error;

    private ResponseCallbacks(T result, Map<String, String> cacheEntry, NetworkError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> ResponseCallbacks<T> success(T result, Map<String, String> cacheEntry) {
        return new ResponseCallbacks<T>(result, cacheEntry, null);
    }

    public static <T> ResponseCallbacks<T> error(NetworkError error) {
        return new ResponseCallbacks<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
