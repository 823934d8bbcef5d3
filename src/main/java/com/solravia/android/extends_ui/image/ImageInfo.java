/*
 * Holds an image's MIME type, pixel dimensions and a byte size, filled by ImageUtils.readImageInfo
 * and adjusted by ImageCache, plus a check against the three supported MIME constants.
 */
package com.solravia.android.extends_ui.image;

/** 图片资源信息 */
public class ImageInfo {
    public static final String MIME_PNG = "image/png";
    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_GIF = "image/gif";
    private String mimeType;// 图片类型
    private int width;// 图片宽度
    private int height;// 图片高度
    private long size;// 单位 字节

    // ===================== 判断方法 =====================
    /** 判断是否是支持的图片格式 */
    public static boolean isSupportedMime(String mimeType) {
        for (String mime : new String[] { MIME_PNG, MIME_JPEG, MIME_GIF }) {
            // Calls equals on the argument, so a null type throws NullPointerException instead of
            // returning false.
            if (mimeType.equals(mime)) {
                return true;
            }
        }
        return false;
    }

    // ===================== Get / Set 方法 =====================
    public String getMimeType() { return mimeType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public long getSize() { return size; }
    void setMimeType(String mimeType) { this.mimeType = mimeType; }
    void setWidth(int width) { this.width = width; }
    void setHeight(int height) { this.height = height; }
    /**
     * Holds either the file length from readImageInfo or, after a bitmap decode, row bytes times
     * height; the memory cache uses it as the entry cost.
     */
    public void setSize(long size) { this.size = size; }
}
