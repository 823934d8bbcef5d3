/*
 * Contract for turning an entity object into its string form.
 */
package com.solravia.core.entity;

public interface Encoder {
    /**
     * 将实体对象编码为字符串
     */
    String encode(Object object);
}
