/*
 * Flattens an annotated entity into name=value query parts in the caller's shared list. It visits
 * each @UlfyKey field that holds a value and dispatches on the field's declared type to
 * QueryValueEncoder, a nested ObjectQueryEncoder or an ArrayQueryEncoder.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.List;

class ObjectQueryEncoder {
    private Object object;
    private String prefix;
    private List<String> parts;

    ObjectQueryEncoder(Object object, String prefix, List<String> parts) {
        this.object = object;
        this.prefix = prefix;
        this.parts = parts;
    }

    void encode() {
        List<Field> fields = ReflectionUtils.getNonNullKeyFields(object.getClass(), object);        // 获取全部有值的有效字段
        for (Field field : fields) {
            encodeField(field);
        }
    }

    private void encodeField(Field field) {
        try {
            field.setAccessible(true);
            // Nested keys are joined with a dot, and a null or empty prefix marks a top-level
            // field: field age becomes user.age under prefix user, and items[0].age under
            // items[0].
            String key = (prefix != null && prefix.length() > 0) ? String.format("%s.%s", prefix, field.getName()) : field.getName();
            Object value = field.get(object);
            if (value == null) {
                // do nothing
            } else if (ReflectionUtils.isBaseType(field)) {
                new QueryValueEncoder(value, key, parts).encode();
            } else if (field.getType().isAnnotationPresent(UlfyObject.class)) {
                new ObjectQueryEncoder(value, key, parts).encode();
            } else if (field.getType().isAnnotationPresent(UlfyArray.class)) {
                new ArrayQueryEncoder((EntityArray)value, key, parts).encode();
            } else {
                throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
            }
        } catch (Exception e) {
            // Every error is rewrapped with the field name, including the unsupported-type
            // exception thrown just above.
            throw new IllegalStateException("cannot analyze the field：" + field.getName(), e);
        }
    }
}
