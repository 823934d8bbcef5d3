/*
 * Flattens an EntityArray into query-string parts appended to the caller's shared list. Each
 * element is named prefix[index], and that name is passed down so nested objects and arrays extend
 * it.
 */
package com.solravia.core.entity;

import java.util.List;

class ArrayQueryEncoder {
    private EntityArray array;
    private String prefix;
    private List<String> parts;

    ArrayQueryEncoder(EntityArray array, String prefix, List<String> parts) {
        this.array = array;
        this.prefix = prefix;
        this.parts = parts;
    }

    void encode() {
        Class<?> itemClazz = array.getClass().getAnnotation(UlfyArray.class).clazz();
        for (int i = 0; i < array.size(); i++) {
            Object itemValue = array.get(i);
            // Null elements add nothing but keep their index, so prefix ids holding 7, null, 9
            // yields ids[0]=7 and ids[2]=9.
            if (itemValue != null) {
                encodeItem(i, itemValue, itemClazz);
            }
        }
    }

    private void encodeItem(int i, Object itemValue, Class<?> itemClazz) {
        String key = String.format("%s[%d]", prefix, i);
        if (ReflectionUtils.isBaseType(itemClazz)) {
            new QueryValueEncoder(itemValue, key, parts).encode();
        } else if (itemClazz.isAnnotationPresent(UlfyObject.class)) {
            new ObjectQueryEncoder(itemValue, key, parts).encode();
        } else if (itemClazz.isAnnotationPresent(UlfyArray.class)) {
            new ArrayQueryEncoder((EntityArray)itemValue, key, parts).encode();
        }
    }
}
