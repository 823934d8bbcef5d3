/*
 * Holds one media entry as id, title, path, size and an optional compressed path. It is
 * Serializable, so a list of these can travel in a Bundle, as the picker's selection extra does.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import java.io.Serializable;

/**
 * 媒体库中的一项（图片、视频或音频）
 */
public class MediaItem implements Serializable {
    private int id;
    private String title;
    private String path;
    private long size;
    private String compressPath;    // 压缩（裁剪）后的图片路径

    public MediaItem(int id, String title, String path, long size) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
