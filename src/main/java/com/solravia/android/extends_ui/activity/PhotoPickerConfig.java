/*
 * Mutable type and count, exposed both as public fields and through void setters.
 */
package com.solravia.android.extends_ui.activity;

/**
 * 选图弹层的设置：媒体类型（1为图片）和数量
 */
public class PhotoPickerConfig {
    public int type;
    public int count;

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
