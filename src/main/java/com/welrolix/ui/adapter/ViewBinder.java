/*
 * Extends ItemViewHolder with forceCreate, which says whether given data needs a fresh view;
 * BaseViewBinder answers true for null.
 */
package com.welrolix.ui.adapter;

/**
 * 该接口的功能是将对应类型的数据绑定到控件上
 */
public interface ViewBinder<T> extends ItemViewHolder<T> {
    boolean forceCreate(T data);
}
