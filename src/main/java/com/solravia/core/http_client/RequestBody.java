/*
 * Request payload, which HttpClient reads as one stream of getLength bytes.
 */
package com.solravia.core.http_client;

import java.io.InputStream;

/**
 * 网络请求的Body
 */
public abstract class RequestBody {
    abstract InputStream openStream();
    abstract long getLength();
}
