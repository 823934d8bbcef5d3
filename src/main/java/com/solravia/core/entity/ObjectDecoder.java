/*
 * Builds an instance of an annotated class from JSON object text. decode creates the instance
 * through ReflectionUtils, parses the text with org.json, and fills each key field whose name
 * appears as a JSON key. Nested arrays and objects are turned back into text and decoded
 * recursively by ArrayDecoder or a new ObjectDecoder, and base-type values go through
 * PrimitiveDecoder. Fields absent from the JSON keep whatever value the new instance gave them.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * JavaObject转换
 */
class ObjectDecoder {
    Object decode(String jsonText, Class<?> entityClazz) {
        try {
            Object entity = ReflectionUtils.newInstance(entityClazz);
            List<Field> fields = ReflectionUtils.getKeyFields(entityClazz);
            JSONObject jsonObject = new JSONObject(jsonText);
            for (Field field : fields) {
                decodeField(field, jsonObject, entity);
            }
            return entity;
        } catch (Exception e) {
            // Per-field failures arrive already wrapped with the field name and are wrapped again
            // here as an object-level failure.
            throw new IllegalStateException("decode object failed", e);
        }
    }

    private void decodeField(Field field, JSONObject jsonObject, Object entity) {
        field.setAccessible(true);
        String fieldName = field.getName();
        Object fieldValue = null;
        Class<?> fieldClazz = field.getType();
        // The JSON key must equal the Java field name exactly, since field.getName() is the only
        // key looked up.
        if (jsonObject.has(fieldName)) {
            try {
                if (fieldClazz.isAnnotationPresent(UlfyArray.class)) {
                    // If the key holds something other than an array, optJSONArray returns null
                    // and toString throws, which the catch below reports as this field's failure.
                    String arrayString = jsonObject.optJSONArray(field.getName()).toString();
                    fieldValue = new ArrayDecoder().decode(arrayString, fieldClazz);
                } else if (fieldClazz.isAnnotationPresent(UlfyObject.class)) {
                    String objectString = jsonObject.optJSONObject(field.getName()).toString();
                    fieldValue = new ObjectDecoder().decode(objectString, fieldClazz);
                } else if (ReflectionUtils.isBaseType(fieldClazz)) {
                    // A JSON null on a String field becomes Java null; otherwise the value's text
                    // form is parsed, e.g. JSON 12 becomes the text "12" before PrimitiveDecoder
                    // handles it.
                    if (fieldClazz == String.class && jsonObject.isNull(field.getName())) {
                        fieldValue = null;
                    } else {
                        String baseString = jsonObject.opt(field.getName()).toString();
                        fieldValue = new PrimitiveDecoder().decode(baseString, fieldClazz);
                    }
                } else {
                    throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
                }
                field.set(entity, fieldValue);
            } catch (Exception e) {
                throw new IllegalStateException("analyze failed:" + field.getName(), e);
            }
        }
    }
}
