/*
 * Accepts a status-200 response without reading its body; handleResponse still disconnects it, and
 * other statuses still throw.
 */
package com.solravia.core.http_client;

/**
 * 忽略服务器返回内容的处理类
 */
public final class IgnoreResponseHandler extends ResponseHandler {
    public IgnoreResponseHandler(Response response) {
        super(response);
    }

    void handle() {
    }
}
