package com.welrolix.ui.adapter;

import android.content.Context;

/**
 * 用于创建{@link ItemViewHolder}的工厂
 * @param <T> 数据类型参数
 */
public interface ItemViewHolderFactory<T> {
    /**
     * 创建{@link ItemViewHolder}
     * @param context 上下文
     * @param type 类型
     * @return {@link ItemViewHolder}实例
     */
    public ItemViewHolder<T> createViewHolder(Context context, int type);
}
