/*
 * Extracts values from response header maps for request parsers.
 */
package com.welrolix.net.toolbox;

import com.welrolix.net.NetworkResponse;

import java.util.Map;

/**
 * Reads what the requests need from response headers.
 */
public class HttpHeaderParser {

    /** The charset named in Content-Type, or UTF-8. */
    public static String parseCharset(Map<String, String> headers) {
        // The lookup uses the exact name Content-Type, so it relies on a map that ignores case,
        // like the one UrlConnectionStack builds.
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    // For text/html; charset="gbk" this returns gbk. The split with limit 2 keeps
                    // any later = inside the value.
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    /** Nothing is cached; the cache entry is the response headers. */
    public static Map<String, String> parseCacheHeaders(NetworkResponse response) {
        // Returns the same map instance, not a copy.
        return response.headers;
    }
}
