/*
 * Marks an EntityArray subclass and names its element type. Runtime retention lets the codecs read
 * clazz through reflection.
 */
package com.solravia.core.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数组注解，标注数组并指明数组元素数据类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UlfyArray {
    Class<?> clazz();
}
