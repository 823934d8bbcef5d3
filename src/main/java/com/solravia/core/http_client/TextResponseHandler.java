/*
 * Reads a successful response body as text for getText to return after handleResponse. Lines are
 * decoded with the platform default charset and appended without their line breaks, so "a\nb"
 * becomes "ab".
 */
package com.solravia.core.http_client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 返回文本操作器
 */
public final class TextResponseHandler extends ResponseHandler {
    /** 返回的文本 */
    private String result;

    public TextResponseHandler(Response response) {
        super(response);
    }

    void handle() {
        InputStream in = getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuffer buffer = new StringBuffer();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            throw new IllegalStateException("get text failed", e);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        // result stays null until handle completes, and a read failure leaves it null.
        result = buffer.toString();
    }

    public String getText() {
        return result;
    }
}
