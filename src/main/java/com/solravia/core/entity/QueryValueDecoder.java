/*
 * Parses one query value into a base type; null stays null.
 */
package com.solravia.core.entity;

class QueryValueDecoder {
    Object decode(String value, Class<?> entityClazz) {
        return value == null ? null : ReflectionUtils.parseValue(entityClazz, value);
    }
}
