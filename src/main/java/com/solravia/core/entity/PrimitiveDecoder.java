/*
 * Parses one scalar's text into a base type; null stays null.
 */
package com.solravia.core.entity;

class PrimitiveDecoder {
    Object decode(String basicItem, Class<?> entityClazz) {
        return basicItem == null ? null : ReflectionUtils.parseValue(entityClazz, basicItem);
    }
}
