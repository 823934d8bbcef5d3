/*
 * Marks a public one-parameter handler method; mode selects its thread: 0 main, 1 posting, 2
 * single background, 3 cached pool.
 */
package com.solravia.android.ulfybus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * 注册该方法需要以什么模式运行
     */
    int mode();
}
