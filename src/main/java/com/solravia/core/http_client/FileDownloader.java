/*
 * Saves a successful response body to a file, reporting progress as it goes. A caller sets the
 * target with setFile and optionally a listener, then calls handleResponse from ResponseHandler,
 * which runs handle only for status 200. handle copies the response stream to the file in chunks
 * whose size getBufferSize derives from the content length, and closes both streams in all cases.
 */
package com.solravia.core.http_client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载工具
 */
public final class FileDownloader extends ResponseHandler {
    /** 保存的文件 */
    private File file;
    /** 进度监听器 */
    private ProgressListener listener;

    public FileDownloader(Response response) {
        super(response);
    }

    void handle() {
        if (file == null) {
            throw new NullPointerException("download failed, download path is null");
        }
        InputStream in = getInputStream();
        long total = getContentLength();
        FileOutputStream out = null;
        long downloadedSize = 0;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[getBufferSize()];
            int readCount;
            if (listener != null) {
                // The listener first gets 0 percent with the total, which is -1 when the server
                // sends no length.
                listener.onProgress(0, 0, total);
            }
            while ((readCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, readCount);
                if (listener != null) {
                    downloadedSize += readCount;
                    // Percent is downloaded over total times 100, e.g. 2500 of 10000 bytes gives
                    // 25.0; an unknown or zero total reports 0 percent throughout.
                    listener.onProgress(total > 0 ? 100.0f * ((float) downloadedSize / total) : 0, downloadedSize, total);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("download failed", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private int getBufferSize() {
        // One two-hundredth of the content length, clamped to 5..5120 bytes: 10000 bytes gives 50,
        // 100 bytes gives 5, 10485760 gives 5120, and an unknown length of -1 gives 0 and so 5.
        int size = (int) (getContentLength() / 200);
        size = size < 5 ? 5 : size;
        size = size > 5 * 1024 ? 5 * 1024 : size;
        return size;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
