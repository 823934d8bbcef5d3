/*
 * Performs one request and returns its NetworkResponse or throws NetworkError.
 */
package com.welrolix.net;

public interface HttpStack {
    NetworkResponse performRequest(Request<?> request) throws NetworkError;
}
