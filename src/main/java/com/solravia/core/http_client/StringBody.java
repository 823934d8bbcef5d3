/*
 * A body of fixed text, sent as its bytes in the platform default charset. Length is computed once
 * in the constructor from those same bytes, and null content gives length 0 and no stream.
 */
package com.solravia.core.http_client;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 数据类型是String的Body
 */
public final class StringBody extends RequestBody {
    /** 发送的字符串 */
    private String content;
    /** body的长度 */
    private long length;

    public StringBody(String content) {
        this.content = content;
        length = content == null ? 0 : content.getBytes().length;
    }

    @Override
    InputStream openStream() {
        return content == null ? null : new ByteArrayInputStream(content.getBytes());
    }

    @Override
    long getLength() {
        return length;
    }
}
