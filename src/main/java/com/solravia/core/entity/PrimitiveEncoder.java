/*
 * Writes one base-type value as JSON text. Strings are quoted and escaped with JSONObject.quote,
 * other values use toString, and null gives an empty string.
 */
package com.solravia.core.entity;

import org.json.JSONObject;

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
            result = this.object.getClass() == String.class ? String.format("%s", JSONObject.quote(this.object.toString()))
                    : this.object.toString();
        }
        return result;
    }
}
