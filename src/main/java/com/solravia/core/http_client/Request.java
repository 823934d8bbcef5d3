/*
 * Common part of GET and POST requests: a URL fixed at construction, a header map, and an optional
 * content type that HttpClient copies onto the connection. The constants are MIME type strings
 * callers may pass to setContentType. HttpClient uses none of them itself, and for a MultipartBody
 * it ignores the content type set here.
 */
package com.solravia.core.http_client;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求类
 */
public abstract class Request {
    /** OCTET_STREAM类型 */
    public static final String OCTET_STREAM = "application/octet-stream";
    /** HTML类型 */
    public static final String HTML = "text/html";
    /** PLAIN类型 */
    public static final String TEXT_PLAIN = "text/plain";
    /** FORM类型 */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /** FORM_URLENCODED类型 */
    public static final String FORM_URLENCODED = "application/x-www-form-urlencoded";
    /** JSON类型 */
    public static final String JSON = "application/json";
    /** XML类型 */
    public static final String XML = "application/xml";
    public static final String TEXT_XML = "text/xml";
    /** 请求的ContentType */
    private String contentType;
    /** 请求的URL */
    private String url;
    /** 请求的头部参数 */
    private Map<String, String> headers;

    public Request(String url) {
        this.url = url;
        headers = new HashMap<>();
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void addHeader(String key, String value) {
        // A repeated key replaces its earlier value, so one request holds one value per header
        // name.
        headers.put(key, value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        // Returns the map itself, so changes through it affect this request.
        return headers;
    }

    public String getContentType() {
        return contentType;
    }
}
