/*
 * NetworkError for a failed exchange, built from a cause or a response.
 */
package com.welrolix.net;

public class NetworkFailure extends NetworkError {
    public NetworkFailure() { }

    public NetworkFailure(Throwable cause) {
        super(cause);
    }

    public NetworkFailure(NetworkResponse response) {
        super(response);
    }
}
