package com.solravia.core.entity;

/**
 * 基本类型的编码器
 */
class PrimitiveEncoder {
    private Object object;

    PrimitiveEncoder(Object object) {
        this.object = object;
    }

    String encode() {
        String result;
        if (this.object == null) {
            result = "";
        } else {
            result = this.object.getClass() == String.class ? String.format("", this.object.toString())
                    : this.object.toString();
        }
        return result;
    }
}
