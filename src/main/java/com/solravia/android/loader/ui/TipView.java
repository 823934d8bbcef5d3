/*
 * Lets loaders push a start message into any loading view.
 */
package com.solravia.android.loader.ui;

/**
 * 支持动态更新文本的视图统一接口
 */
public interface TipView {
    void setTip(Object tip);
}
