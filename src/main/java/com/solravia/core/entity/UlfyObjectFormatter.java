/*
 * Encodes an entity marked @UlfyObject into a query string. ObjectQueryEncoder fills a list of
 * parts, and format joins them with &. A null or unmarked entity throws IllegalArgumentException.
 */
package com.solravia.core.entity;

import java.util.LinkedList;
import java.util.List;

/**
 * 把@UlfyObject实体按字段编码为查询串：name=value，以&连接
 */
public class UlfyObjectFormatter {

    public String format(Object entity) {
        if (entity == null || !entity.getClass().isAnnotationPresent(UlfyObject.class)) {
            throw new IllegalArgumentException("formatter can only support @UlfyObject entity");
        }
        List<String> parts = new LinkedList<>();
        new ObjectQueryEncoder(entity, null, parts).encode();
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            // The separator goes only between parts, so parts a and b give a&b, and no parts give
            // empty text.
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(part);
        }
        return text.toString();
    }
}
