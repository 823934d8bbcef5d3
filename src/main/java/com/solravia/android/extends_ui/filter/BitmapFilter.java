/*
 * Singly linked chain of bitmap filters: apply transforms the bitmap with this filter, passes the
 * result down the chain, and returns what the last filter produces.
 */
package com.solravia.android.extends_ui.filter;

import android.graphics.Bitmap;

/**
 * 滤镜基类<br>
 * 所有的滤镜均可以继承本类<br>
 * 本类实现了滤镜链功能，使得多个滤镜可以依次作用于位图<br>
 * 注意：本类中对于位图的图像处理并不会真正改变原有位图的内容
 */
public abstract class BitmapFilter {
    private BitmapFilter next;
    /**
     * 添加到链表中，返回添加的对象
     */
    final public BitmapFilter setNext(BitmapFilter filter) {
        // Returns the argument rather than this, so a.setNext(b).setNext(c) links a, b and c in
        // that order.
        return next = filter;
    }
    /***
     * 处理链式结构
     */
    final public Bitmap apply(Bitmap input) {
        // A null input skips transform but still travels the chain, so the result is null.
        input = input != null ? transform(input) : null;
        return next != null ? next.apply(input) : input;
    }
    /**
     * 子类必须要重写本方法，表达滤镜所做的工作，或进行色相调整，或进行形状调整
     * 本方法必须不修改原位图，只是返回一个修改的复本给调用者
     */
    abstract Bitmap transform(Bitmap input);
}
