/*
 * Defines how a request's timeout and retry count evolve; retry either readies the next attempt or
 * throws.
 */
package com.welrolix.net;

/**
 * Timeout and retries of one request.
 */
public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /**
     * Prepares the next attempt, or throws the error when no attempt is left.
     */
    void retry(NetworkError error) throws NetworkError;
}
