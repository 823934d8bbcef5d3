/*
 * Writes an entity as a JSON object string. toJson appends an opening brace, the comma-joined
 * "name":value pairs and a closing brace into one buffer, in that order. Pairs are built only for
 * key fields with non-null values, as ReflectionUtils reports them, so null fields are left out
 * rather than written as null. Nested @UlfyObject fields recurse through a new ObjectEncoder,
 * @UlfyArray fields go to ArrayEncoder, and base types go to PrimitiveEncoder.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 对象序列化
 */
class ObjectEncoder {
    /** 实体对象 */
    private Object entity;

    ObjectEncoder(Object entity) {
        this.entity = entity;
    }

    /**
     * 指向Json的转换
     */
    String toJson() {
        StringBuffer buffer = new StringBuffer();
        appendOpen(buffer);
        appendFields(buffer);
        appendClose(buffer);
        return buffer.toString();
    }

    /**
     * 添加打开对象括号
     */
    private void appendOpen(StringBuffer buffer) {
        buffer.append('{');
    }

    /**
     * 添加对象字段字符串
     */
    private void appendFields(StringBuffer buffer) {
        List<Field> fields = ReflectionUtils.getNonNullKeyFields(entity.getClass(), entity);
        List<String> fieldStrings = new LinkedList<>();
        for (Field field : fields) {
            appendField(field, fieldStrings);
        }
        buffer.append(joinFields(fieldStrings));
    }

    /**
     * 添加字段字符串
     */
    private void appendField(Field field, List<String> fieldStrings) {
        try {
            field.setAccessible(true);
            // The key is the Java field name wrapped in double quotes, e.g. count becomes "count".
            String fieldName = String.format("\"%s\"", field.getName());
            Object fieldValue = field.get(entity);
            Class<?> fieldClazz = field.getType();
            // A null value adds no pair at all.
            if (fieldValue != null) {
                String fieldValueJson = null;
                if (fieldClazz.isAnnotationPresent(UlfyArray.class)) {
                    ArrayEncoder encoder = new ArrayEncoder((EntityArray)fieldValue);
                    fieldValueJson = encoder.encode();
                } else if (fieldClazz.isAnnotationPresent(UlfyObject.class)) {
                    ObjectEncoder encoder = new ObjectEncoder(fieldValue);
                    fieldValueJson = encoder.toJson();
                } else if (ReflectionUtils.isBaseType(field)) {
                    fieldValueJson = new PrimitiveEncoder(fieldValue).encode();
                } else {
                    throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
                }
                // Each pair is stored already formatted, e.g. "count":3, and joined later so
                // commas go only between pairs.
                fieldStrings.add(String.format("%s:%s", fieldName, fieldValueJson));
            }
        } catch (Exception e) {
            // Nested failures are wrapped again here, so the message names the outermost field and
            // the cause chain leads inward.
            throw new IllegalStateException("cannot analyze the field：" + field.getName(), e);
        }
    }

    private String joinFields(List<String> fieldStrings) {
        StringBuffer buffer = new StringBuffer();
        // A comma follows every pair but the last, so two pairs give a:1,b:2; no pairs give an
        // empty string and {} overall.
        for (int i = 0; i < fieldStrings.size(); i++) {
            buffer.append(fieldStrings.get(i));
            if (i < fieldStrings.size() - 1) {
                buffer.append(',');
            }
        }
        return buffer.toString();
    }

    private void appendClose(StringBuffer buffer) {
        buffer.append('}');
    }
}
