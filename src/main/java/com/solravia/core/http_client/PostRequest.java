/*
 * A POST request with an optional body and upload listener that HttpClient reads through
 * package-private getters; a null body sends nothing.
 */
package com.solravia.core.http_client;

/**
 * Post请求详细内容
 */
public final class PostRequest extends Request {
    /** Body */
    private RequestBody body;
    /** 发送进度监听 */
    private ProgressListener listener;

    public PostRequest(String url) {
        super(url);
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    RequestBody getBody() {
        return body;
    }

    ProgressListener getListener() {
        return listener;
    }
}
