/*
 * Appends one name=value part to the shared list using the value's toString. Nothing is added when
 * either the name or the value is null.
 */
package com.solravia.core.entity;

import java.util.List;

class QueryValueEncoder {
    private Object value;
    private String name;
    private List<String> parts;

    QueryValueEncoder(Object value, String name, List<String> parts) {
        this.value = value;
        this.name = name;
        this.parts = parts;
    }

    void encode() {
        if (value == null || name == null) {
            return;
        }
        String part = String.format("%s=%s", name, value.toString());
        parts.add(part);
    }
}
