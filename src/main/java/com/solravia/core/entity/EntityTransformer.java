/*
 * Applies a list of Transformer functions to an entity's values in place. transform walks the key
 * fields with non-null values as ReflectionUtils reports them, recurses into nested @UlfyObject
 * fields and hands @UlfyArray fields to ArrayTransformer. Each base-type field is written back
 * with the value ValueTransformer returns. The same transformer list is passed down to every
 * nested level, and the same entity object is returned after mutation.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.List;

class EntityTransformer {
    private Object entity;
    private List<Transformer> transformers;

    public EntityTransformer(Object entity, List<Transformer> transformers) {
        this.entity = entity;
        this.transformers = transformers;
    }

    Object transform() {
        List<Field> fields = ReflectionUtils.getNonNullKeyFields(entity.getClass(), entity);
        for (Field field : fields) {
            transformField(field);
        }
        return entity;
    }

    private void transformField(Field field) {
        // Any failure, including the unsupported-type case below, is rethrown wrapped with this
        // field's name, so for nested objects the outer field's name comes first and the inner one
        // sits in the cause chain.
        try {
            field.setAccessible(true);
            Class<?> fieldClazz = field.getType();
            Object fieldValue = field.get(entity);
            if (fieldValue != null) {
                if (fieldClazz.isAnnotationPresent(UlfyArray.class)) {
                    new ArrayTransformer((EntityArray)fieldValue, transformers).analyze();
                } else if (fieldClazz.isAnnotationPresent(UlfyObject.class)) {
                    // Nested objects are changed in place, so the field itself is not reassigned;
                    // only base-type values are written back.
                    new EntityTransformer(fieldValue, transformers).transform();
                } else if (ReflectionUtils.isBaseType(field)) {
                    ValueTransformer transformer = new ValueTransformer(fieldValue, transformers);
                    field.set(entity, transformer.transform());
                } else {
                    throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot analyze the field：" + field.getName(), e);
        }
    }
}
