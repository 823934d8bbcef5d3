/*
 * Checks a response's status before processing it. handleResponse runs the subclass's handle only
 * for 200 and disconnects afterwards. For any other code it disconnects first and throws an
 * IllegalArgumentException describing the status. Subclasses read the body through getInputStream
 * and getContentLength, which pass straight through to the Response.
 */
package com.solravia.core.http_client;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 服务器响应后的结果处理器
 */
public abstract class ResponseHandler {
    /** 待处理的Response */
    private Response response;

    public ResponseHandler(Response response) {
        this.response = response;
    }

    public final void handleResponse() {
        int statusCode = response.getStatusCode();
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK: try{
                // Failures from handle are wrapped in IllegalStateException, and finally
                // disconnects whether or not handle succeeds.
                handle();
            }catch(Exception e){
                throw new IllegalStateException(e);
            }finally {
                response.disconnect();
            }
            break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                response.disconnect();
                throw new IllegalArgumentException("403--服务器拒绝处理请求");
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                response.disconnect();
                throw new IllegalArgumentException("500--服务器出现错误，请求失败");
            case HttpURLConnection.HTTP_NOT_FOUND:
                response.disconnect();
                throw new IllegalArgumentException("404--服务器地址不存在");
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                response.disconnect();
                throw new IllegalArgumentException("401--请求需要用户验证");
            case 413:
                response.disconnect();
                throw new IllegalArgumentException("413--服务器拒绝处理请求，上传数据过大导致服务器无法处理");
            case 414:
                response.disconnect();
                throw new IllegalArgumentException("414--服务器拒绝处理请求，请求的地址长度超出最大的长度");
            default:
                // Any other status, including other 2xx codes such as 201 or 204, counts as
                // failure, e.g. 204 throws with "204--" leading its message.
                response.disconnect();
                throw new IllegalArgumentException(statusCode + "--请求服务器失败");
        }
    }

    abstract void handle();

    InputStream getInputStream() {
        return response.getInputStream();
    }

    long getContentLength() {
        return response.getContentLength();
    }
}
