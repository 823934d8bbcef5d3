/*
 * Applies each transformer in list order, feeding each one's output to the next, and returns the
 * final value. A null or empty list returns the input unchanged.
 */
package com.solravia.core.entity;

import java.util.List;

/**
 * 基本类型值处理器，把基本类型的值进行转换处理
 */
class ValueTransformer {
    private Object value;
    private List<Transformer> transformers;

    public ValueTransformer(Object value, List<Transformer> transformers) {
        this.value = value;
        this.transformers = transformers;
    }

    Object transform() {
        if (transformers == null || transformers.size() <= 0) {
            return value;
        }
        for (Transformer transformer : transformers) {
            value = transformer.transform(value);
        }
        return value;
    }
}
