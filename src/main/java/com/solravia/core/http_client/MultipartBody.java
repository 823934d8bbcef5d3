/*
 * Builds a multipart/form-data body from text params, input streams and files, each kept in its
 * own map keyed by part name. openStream lays out all stream parts, then all file parts, then all
 * text params, each led by a boundary line, and ends with the closing boundary. It chains the
 * pieces into one SequenceInputStream. It recomputes length while building, so getLength means
 * something only after openStream has run. HashMap iteration sets the order of parts within each
 * group.
 */
package com.solravia.core.http_client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 数据类型是MultipartFormData的Body
 */
public final class MultipartBody extends RequestBody {
    /** 参数的项 */
    private Map<String, String> params = new HashMap<>();
    /** 输入流的项 */
    private Map<String, InputStream> streams = new HashMap<>();
    /** 文件的项 */
    private Map<String, File> files = new HashMap<>();
    /** body的长度 */
    private long length;

    @Override
    InputStream openStream() {
        // Reset so a second openStream call does not add to the previous total.
        length = 0;
        final String BoundaryEnd = "--" + HttpClient.BOUNDARY + "--" + "\r\n";
        final String contentType = "Content-Type: application/octet-stream\r\n\r\n";
        final String enter = "\r\n";
        final String BoundaryPrefix = "--" + HttpClient.BOUNDARY + enter;
        Vector<InputStream> streamVector = new Vector<>();
        byte[] streamEnd = BoundaryEnd.getBytes();
        // 处理字节项
        for (String key : streams.keySet()) {
            if (key == null) {
                continue;
            }
            InputStream value = streams.get(key);
            if (value == null) {
                continue;
            }
            // Stream parts use the key as both field name and filename and are labelled
            // application/octet-stream.
            String temp = "Content-Disposition: form-data;name=\"" + key + "\";filename=\"" + key + "\"\r\n";
            byte[] head = (BoundaryPrefix + temp + contentType).getBytes();
            ByteArrayInputStream headInputStream = new ByteArrayInputStream(head);
            ByteArrayInputStream enterInputStream = new ByteArrayInputStream(enter.getBytes());
            // available on a ByteArrayInputStream is its exact remaining size, so it gives the
            // header's byte count.
            length += headInputStream.available(); // 头的长度
            try {
                // The stream is read whole now, so its size is the number of bytes sent.
                value = new ByteArrayInputStream(readAll(value));
                // readAll has closed the caller's stream, and this buffered copy takes its place
                // in the sequence.
                length += value.available(); // 文件的长度
            } catch (IOException e) {
                throw new IllegalStateException("处理多类型任务失败", e);
            }
            length += enterInputStream.available(); // 换行长度
            streamVector.add(headInputStream);
            streamVector.add(value);
            streamVector.add(enterInputStream);
        }
        // 处理文件项
        for (String key : files.keySet()) {
            if (key == null) {
                continue;
            }
            File value = files.get(key);
            if (value == null) {
                continue;
            }
            String temp = "Content-Disposition: form-data;name=\"" + key + "\";filename=\"" + key
                    + "\"\r\n";
            byte[] head = (BoundaryPrefix + temp + contentType).getBytes();
            ByteArrayInputStream headInputStream = new ByteArrayInputStream(head);
            FileInputStream fileInputStream;
            try {
                // Files are opened now but read only when the sequence reaches them, so a missing
                // file fails before anything is sent.
                fileInputStream = new FileInputStream(value);
            } catch (FileNotFoundException e) {
                throw new IllegalArgumentException("处理多任务失败，文件：" + value.getPath() + "不存在", e);
            }
            ByteArrayInputStream enterInputStream = new ByteArrayInputStream(enter.getBytes());
            length += headInputStream.available(); // 头的长度
            // The file's size counts toward length without reading it.
            length += value.length(); // 文件的长度
            length += enterInputStream.available(); // 换行长度
            streamVector.add(headInputStream);
            streamVector.add(fileInputStream);
            streamVector.add(enterInputStream);
        }
        // 处理文本项
        for (String key : params.keySet()) {
            if (key == null) {
                continue;
            }
            String value = params.get(key);
            if (value == null) {
                continue;
            }
            String temp = "Content-Disposition: form-data; name=\"" + key + "\"";
            // The value is placed inside the head bytes, so one in-memory stream covers the whole
            // text part and its counted length matches the bytes sent.
            byte[] head = (BoundaryPrefix + temp + enter + enter + value + enter).getBytes();
            ByteArrayInputStream headInputStream = new ByteArrayInputStream(head);
            length += headInputStream.available(); // 头的长度
            streamVector.add(headInputStream);
        }
        ByteArrayInputStream streamEndInputStream = new ByteArrayInputStream(streamEnd);
        // With only one text param, length is that part's bytes plus these closing-boundary bytes.
        length += streamEndInputStream.available(); // 总尾部长度
        streamVector.add(streamEndInputStream);
        Enumeration<InputStream> enu = streamVector.elements();
        return new SequenceInputStream(enu);
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and closes it, even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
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

    @Override
    long getLength() {
        return length;
    }

    public void addParam(String key, String value) {
        // Null keys or values are dropped without notice; a repeated key replaces the earlier
        // value in the same map.
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        params.put(key, value);
    }

    public void addStream(String key, InputStream value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        streams.put(key, value);
    }

    public void addFile(String key, File value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        files.put(key, value);
    }
}
