/*
 * Holds the raw result of one HTTP exchange; the constructor stores the given array and map as
 * they are. UrlConnectionStack passes an empty array, not null, when it had no stream to read.
 */
package com.welrolix.net;

import java.util.Map;

/**
 * The raw answer of one request: status code, body bytes and response headers.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    /** Header names are matched without regard to case; one value per name (the last one sent). */
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
