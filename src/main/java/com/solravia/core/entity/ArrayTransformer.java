/*
 * Walks an EntityArray and runs the shared transformer list over its contents, using the
 * @UlfyArray element type to choose how. Nested arrays recurse, objects go to EntityTransformer,
 * and base-type elements are replaced within the same array, which is then returned.
 */
package com.solravia.core.entity;

import java.util.List;

/**
 * 数组处理器，把数组中包含的基本类型、对象类型、数组类型进行转换
 */
class ArrayTransformer {
    private EntityArray array;
    private List<Transformer> transformers;

    public ArrayTransformer(EntityArray array, List<Transformer> transformers) {
        this.array = array;
        this.transformers = transformers;
    }

    EntityArray analyze() {
        Class<?> elementClazz = array.getClass().getAnnotation(UlfyArray.class).clazz();
        // 遍历数组成员，对其进行转换后重新填回数组中
        for (int i = 0; i < array.size(); i++) {
            Object itemValue = array.get(i);
            if (itemValue != null) {
                analyzeItem(itemValue, elementClazz, i);
            }
        }
        return array;
    }

    private void analyzeItem(Object value, Class<?> clazz, int i) {
        if (clazz.isAnnotationPresent(UlfyArray.class)) {
            new ArrayTransformer((EntityArray) value, transformers).analyze();
        } else if (clazz.isAnnotationPresent(UlfyObject.class)) {
            new EntityTransformer(value, transformers).transform();
        } else if (ReflectionUtils.isBaseType(clazz)){
            // Only this branch stores a result back into the array, and null elements never reach
            // the transformers.
            array.set(i, new ValueTransformer(value, transformers).transform());
        } else {
            throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
        }
    }
}
