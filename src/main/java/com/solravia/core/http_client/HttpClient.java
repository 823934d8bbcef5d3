/*
 * Sends GET and POST requests over HttpURLConnection and remembers the last cookie. execute
 * dispatches on the request subtype. Both paths attach the stored cookie, set the timeout, copy
 * headers and content type, connect, then record any Set-Cookie header and wrap the connection in
 * a Response. POST also streams the body after connecting, using the multipart boundary shared
 * with MultipartBody. One default instance is shared through getDefault, so every caller of it
 * sends the same stored cookie.
 */
package com.solravia.core.http_client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求器，提供设置和实现网络请求功能
 */
public final class HttpClient implements HttpExecutor {
    /** BOUNDARY */
    static final String BOUNDARY = "----WebKitFormBoundaryDwvXSRMl0TBsL6kW";
    /** 默认实例 */
    private static final HttpClient instance = new HttpClient();
    /** connect超时时间 */
    private int timeout = 15 * 1000;
    /** 最后一次的Cookie */
    private String cookie;

    public static HttpClient getDefault() {
        return instance;
    }

    @Override
    public Response execute(Request request) throws Exception {
        Response response = null;
        if (request instanceof GetRequest) {
            response = executeGetRequest((GetRequest) request);
        } else if (request instanceof PostRequest) {
            response = sendPostRequest((PostRequest) request);
        } else {
            throw new IllegalArgumentException("不支持的网络请求方式");
        }
        return response;
    }

    private Response executeGetRequest(GetRequest request) {
        try {
            String urlAdress = request.getUrl();
            // The query is appended only when non-empty, so a null or empty query leaves the URL
            // unchanged.
            urlAdress = request.getQuery() == null || request.getQuery().length() == 0 ? urlAdress : urlAdress + "?" + request.getQuery();
            URL url = new URL(urlAdress);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            setCookie(connection);
            connection.setRequestMethod("GET");
            // Only the connect timeout is set; the read timeout is left at the connection's
            // default.
            connection.setConnectTimeout(timeout);
            Map<String, String> headMap = request.getHeaders();
            for (String headName : headMap.keySet()) {
                // addRequestProperty adds beside any same-named value already present, such as the
                // Cookie set above.
                connection.addRequestProperty(headName, headMap.get(headName));
            }
            // setRequestProperty runs after the headers, so this content type replaces a
            // Content-Type given through addHeader.
            if (request.getContentType() != null && request.getContentType().length() != 0) {
                connection.setRequestProperty("Content-Type", request.getContentType());
            }
            connection.setDoInput(true);
            connection.connect();
            // Reading a header field here makes the connection fetch the response, after which
            // Response reads its status.
            saveCookie(connection);
            return new Response(connection);
        } catch (Exception e) {
            throw new IllegalArgumentException("网络请求失败", e);
        }
    }

    private Response sendPostRequest(PostRequest request) {
        try {
            URL url = new URL(request.getUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            setCookie(connection);
            connection.setRequestMethod("POST");
            // These defaults are set before the caller's headers, which are added alongside them
            // rather than replacing them.
            connection.setRequestProperty("user-agent", "ULFY--HttpClient");
            connection.setRequestProperty("Charsert", "UTF-8");
            connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            connection.setConnectTimeout(timeout);
            Map<String, String> headMap = request.getHeaders();
            for (String headName : headMap.keySet()) {
                connection.addRequestProperty(headName, headMap.get(headName));
            }
            // A multipart body always gets the boundary content type, and any content type set on
            // the request is ignored.
            if (request.getBody() != null && request.getBody() instanceof MultipartBody) {
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            } else {
                if (request.getContentType() != null && request.getContentType().length() != 0) {
                    connection.setRequestProperty("Content-Type", request.getContentType());
                }
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
            // 先打开输入流，MultipartBody的长度在打开时才计算
            InputStream input = request.getBody() == null ? null : request.getBody().openStream();
            // Zero-length bodies, and a StringBody with null content, send nothing.
            if (input != null && request.getBody().getLength() > 0) {
                OutputStream output = connection.getOutputStream();
                // The same length drives buffer size and progress, e.g. 512 of 2048 bytes written
                // reports 25.0 percent.
                int fileLength = (int) request.getBody().getLength();
                int bufferSize = getPostBufferSize(fileLength);
                byte[] buffer = new byte[bufferSize];
                int len;
                int total = 0;
                try {
                    if (request.getListener() != null) {
                        request.getListener().onProgress(0, 0, fileLength);
                    }
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        if (request.getListener() != null) {
                            total += len;
                            request.getListener().onProgress(100.0f * ((float) total / fileLength), total, fileLength);
                        }
                    }
                } catch (IOException e) {
                    // Rethrown unchanged so the outer catch wraps it, while finally still closes
                    // the body stream.
                    throw e;
                } finally {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Runs only after the whole body is written, so the response is fetched after sending
            // completes.
            saveCookie(connection);
            return new Response(connection);
        } catch (Exception e) {
            throw new IllegalArgumentException("网络请求失败", e);
        }
    }

    /**
     * A null stored cookie takes whatever Set-Cookie returns, even null. Otherwise only a
     * different non-null value replaces it, so a response without Set-Cookie keeps the previous
     * cookie.
     */
    private void saveCookie(HttpURLConnection connection) {
        String newCookie = connection.getHeaderField("Set-Cookie");
        if (cookie == null) {
            cookie = newCookie;
        } else if (newCookie != null && !newCookie.equals(cookie)) {
            cookie = newCookie;
        }
    }

    private void setCookie(HttpURLConnection connection) {
        if (cookie != null && cookie.length() != 0) {
            connection.addRequestProperty("Cookie", cookie);
        }
    }

    private int getPostBufferSize(int fileLength) {
        // Same rule as downloads: one two-hundredth of the length clamped to 5..5120, e.g. 2048
        // bytes gives 10.
        int size = fileLength / 200;
        size = size < 5 ? 5 : size;
        size = size > 5 * 1024 ? 5* 1024 : size;
        return size;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public void setTimeout(int timeout) {
        // Zero or negative values are ignored, keeping the previous timeout, which starts at 15000
        // ms.
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }
}
