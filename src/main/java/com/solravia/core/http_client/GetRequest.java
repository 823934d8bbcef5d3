/*
 * A GET request whose optional query string HttpClient appends unchanged after a question mark,
 * e.g. a=1 gives url?a=1.
 */
package com.solravia.core.http_client;

/**
 * Get请求详细内容
 */
public final class GetRequest extends Request {
    /** 请求参数 */
    private String query;

    public GetRequest(String url) {
        super(url);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    String getQuery() {
        return query;
    }
}
