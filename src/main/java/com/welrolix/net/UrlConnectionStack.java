/*
 * Performs one request attempt over HttpURLConnection. It builds the connection from the request,
 * sends the headers and any body, reads the status, headers and body, and maps the outcome to a
 * NetworkResponse or a NetworkError subtype. NetworkDispatcher calls it once per attempt and
 * retries only a NetworkFailure without a response, so the exception type chosen here decides
 * whether a retry happens.
 */
package com.welrolix.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HttpStack on HttpURLConnection. Timeouts come from the request's retry policy. A timeout
 * becomes NetworkFailure, another IOException ConnectionFailure, a status outside 2xx
 * NetworkFailure with the response.
 */
public class UrlConnectionStack implements HttpStack {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws NetworkError {
        URL url;
        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            // A plain NetworkError with no response, so NetworkDispatcher does not retry a bad
            // URL.
            throw new NetworkError("Bad URL " + request.getUrl(), e);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Read on each attempt, so a policy that changes the timeout in retry affects the next
            // attempt.
            int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // A Content-Type from getHeaders wins; the request's default fills in only when
                // none was set.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    // Closed in finally, so a failed write still releases the stream.
                    out.close();
                }
            }
            int statusCode = connection.getResponseCode();
            if (statusCode == -1) {
                // Thrown as an IOException so that it is reported as a ConnectionFailure.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key; skipping it keeps the
                // map to real header names.
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), connection.getHeaderField(header.getKey()));
                }
            }
            // The error stream may be null, which readAll turns into an empty body.
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            NetworkResponse response = new NetworkResponse(statusCode, readAll(in), responseHeaders);
            // Redirect and informational codes fail too, e.g. 304 and 404 both throw with the
            // response attached, so neither is retried.
            if (statusCode < 200 || statusCode > 299) {
                throw new NetworkFailure(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new NetworkFailure(e);
        } catch (IOException e) {
            throw new ConnectionFailure(e);
        } finally {
            // Disconnects on every path, including thrown errors.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            // A missing stream gives an empty body rather than null.
            return new byte[0];
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
