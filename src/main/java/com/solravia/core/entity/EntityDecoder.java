/*
 * Turns JSON text into an instance of the requested class. decode first rejects a null or empty
 * text and a null class. decodeByType then picks one decoder by the class's kind, checking base
 * types before @UlfyObject and then @UlfyArray. A class matching none of these yields null rather
 * than an exception.
 */
package com.solravia.core.entity;

/**
 * Json反序列化，支持注解式反序列化
 */
public class EntityDecoder implements Decoder {
    @Override
    public <T> T decode(String jsonText, Class<T> entityClazz) {
        validateArguments(jsonText, entityClazz);
        return decodeByType(jsonText, entityClazz);
    }

    private void validateArguments(String jsonText, Class<?> entityClazz) {
        // An empty string is rejected the same as null, with the same message.
        if (jsonText == null || jsonText.length() == 0) {
            throw new IllegalArgumentException("decode failed, string is null");
        }
        if (entityClazz == null) {
            throw new IllegalArgumentException("decode failed, entityClazz is null");
        }
    }

    private <T> T decodeByType(String jsonText, Class<T> entityClazz) {
        Object entity = null;
        if (ReflectionUtils.isBaseType(entityClazz)) {
            entity = new PrimitiveDecoder().decode(jsonText, entityClazz);
        } else if (entityClazz.isAnnotationPresent(UlfyObject.class)) {
            entity = new ObjectDecoder().decode(jsonText, entityClazz);
        } else if (entityClazz.isAnnotationPresent(UlfyArray.class)) {
            entity = new ArrayDecoder().decode(jsonText, entityClazz);
        }
        return (T)entity;
    }
}
