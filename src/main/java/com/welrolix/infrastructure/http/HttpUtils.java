/*
 * Single static helper for adding query parameters to a URL string; it keeps no state.
 */
package com.welrolix.infrastructure.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网址工具
 */
public class HttpUtils {

    /**
     * 在网址后追加一个参数：网址中没有"?"时以"?"开头，否则以"&"连接；参数值按UTF-8编码
     */
    public static String appendParam(String url, String key, String value) {
        try {
            // Example: ("a?x=1", "k", "b c") gives "a?x=1&k=b+c"; a null value yields "k=", and
            // the key is appended unencoded.
            return url + (url.indexOf('?') < 0 ? "?" : "&") + key + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
