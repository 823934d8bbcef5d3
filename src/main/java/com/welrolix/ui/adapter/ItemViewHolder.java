package com.welrolix.ui.adapter;

import android.view.View;

/**
 * ListView等适配器中位置的View Holder，用于ListView等组件
 *
 * @param <T> 数据类型
 */
public interface ItemViewHolder<T> {
    /**
    * 用数据填充View
    *
    * @param t 数据
    */
   void populate(T t);

   /**
    * 获取View
    *
    * @return View
    */
   View getView();
}
