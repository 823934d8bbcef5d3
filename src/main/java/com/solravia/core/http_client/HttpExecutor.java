/*
 * Abstraction over request execution plus the cookie and connect-timeout state HttpClient
 * implements.
 */
package com.solravia.core.http_client;

/**
 * 网络请求的顶层实现
 */
public interface HttpExecutor {
    Response execute(Request request) throws Exception;

    String getCookie();

    void setCookie(String cookie);

    void setTimeout(int timeout);
}
