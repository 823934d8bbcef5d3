/*
 * Carries a request failure, optionally with the server's answer. Every constructor except the
 * NetworkResponse one leaves networkResponse null, which NetworkDispatcher uses to tell a
 * transport failure from a bad status.
 */
package com.welrolix.net;

/**
 * Base of every error a request reports. networkResponse is set only when the server answered.
 */
public class NetworkError extends Exception {
    public final NetworkResponse networkResponse;

    public NetworkError() {
        networkResponse = null;
    }

    public NetworkError(NetworkResponse response) {
        networkResponse = response;
    }

    public NetworkError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public NetworkError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public NetworkError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
