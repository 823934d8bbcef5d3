/*
 * Wraps a connected HttpURLConnection, reading the status code and content length once at
 * construction so the later getters do no I/O. getInputStream opens the body on demand and
 * disconnect closes the connection; ResponseHandler calls both.
 */
package com.solravia.core.http_client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 网络请求的响应
 */
public final class Response {
    /** HttpURLConnection */
    private HttpURLConnection connection;
    /** 服务器响应码 */
    private int code;
    /** 响应体长度 */
    private int contentLength;

    Response(HttpURLConnection connection) {
        try {
            this.connection = connection;
            code = connection.getResponseCode();
            // The connection reports -1 when the server sends no length, which FileDownloader
            // treats as unknown.
            contentLength = connection.getContentLength();
        } catch (IOException e) {
            throw new IllegalStateException("response failed", e);
        }
    }

    public InputStream getInputStream() {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            throw new IllegalStateException("response failed", e);
        }
    }

    public int getStatusCode() {
        return code;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void disconnect() {
        connection.disconnect();
    }
}
