/*
 * NetworkFailure subtype for a failed connection, optionally wrapping its cause.
 */
package com.welrolix.net;

public class ConnectionFailure extends NetworkFailure {
    public ConnectionFailure() {
    }

    public ConnectionFailure(Throwable cause) {
        super(cause);
    }
}
