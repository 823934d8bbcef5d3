/*
 * Retry policy that grows the timeout on each retry and rethrows the error once the retry budget
 * is spent. The defaults are a 5000 ms timeout, one retry and a multiplier of 1.
 */
package com.welrolix.net;

public class DefaultRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS 	=  5000;
    public static final int DEFAULT_MAX_RETRIES =  1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * The count and timeout grow before the check. With the defaults, the first retry gives count
     * 1 and 10000 ms and is allowed; the second gives count 2 and 20000 ms and rethrows. The +=
     * truncates the float product back to int.
     */
    @Override
    public void retry(NetworkError error) throws NetworkError {
        currentRetryCount++;
        currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    protected boolean hasAttemptRemaining() {
        return currentRetryCount <= maxNumRetries;
    }
}
