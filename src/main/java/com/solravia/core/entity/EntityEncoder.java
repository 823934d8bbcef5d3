/*
 * Turns an entity into JSON text. encode first requires a non-null object whose class carries
 * @UlfyObject, then encodeByType dispatches on the class kind. Validation admits only @UlfyObject
 * classes, so the base-type and @UlfyArray branches are reached only for classes that also carry
 * @UlfyObject.
 */
package com.solravia.core.entity;

/**
 * Json序列化，支持注解式序列化
 */
public class EntityEncoder implements Encoder {
    @Override
    public String encode(Object entity) {
        validateEntity(entity);
        return encodeByType(entity);
    }

    private void validateEntity(Object entity) {
        if (entity == null) {
            throw new NullPointerException("entity can not be null");
        } else if (!entity.getClass().isAnnotationPresent(UlfyObject.class)) {
            throw new IllegalArgumentException("json encoder can only support @UlfyObject entity");
        }
    }

    private String encodeByType(Object entity) {
        // Starts empty, so a class matching no branch yields an empty string.
        String text = "";
        Class<?> entityClazz = entity.getClass();
        if (ReflectionUtils.isBaseType(entityClazz)) {
            text = new PrimitiveEncoder(entity).encode();
        } else if (entityClazz.isAnnotationPresent(UlfyObject.class)) {
            text = new ObjectEncoder(entity).toJson();
        } else if (entityClazz.isAnnotationPresent(UlfyArray.class)) {
            text = new ArrayEncoder((EntityArray)entity).encode();
        }
        return text;
    }
}
