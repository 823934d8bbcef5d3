package com.solravia.core.entity;

/**
 * 用于对JavaObject的值进行转换
 */
public interface Transformer {
    /**
     * 将数据进行转换
     * @param value 转换前的数据
     * @return 转换后的数据
     */
    Object transform(Object value);
}
