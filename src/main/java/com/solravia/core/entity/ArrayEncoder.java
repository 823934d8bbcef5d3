/*
 * Serialises an EntityArray to JSON text: '[', then each non-null element encoded by the element
 * type from the array class's @UlfyArray annotation, with commas between them, then ']'. Nested
 * arrays recurse through a fresh ArrayEncoder, object elements go to ObjectEncoder and base types
 * go to PrimitiveEncoder, so a tree of annotated containers is written depth first.
 */
package com.solravia.core.entity;

import java.util.LinkedList;
import java.util.List;

/**
 * 数组编码器
 */
class ArrayEncoder {
    private EntityArray array;

    ArrayEncoder(EntityArray array) {
        this.array = array;
    }

    String encode() {
        StringBuffer buffer = new StringBuffer();
        // 生成json字符串，[
        appendOpen(buffer);
        // 生成json字符串，item1,item2,item3
        appendItems(buffer);
        // 生成json字符串，]
        appendClose(buffer);
        return buffer.toString();
    }

    private void appendOpen(StringBuffer buffer) {
        buffer.append('[');
    }

    private void appendItems(StringBuffer buffer) {
        List<String> itemStrings = new LinkedList<>();
        Class<?> itemClazz = array.getClass().getAnnotation(UlfyArray.class).clazz();
        // 开始按照json格式编码每个对象并加入itemStrings中
        for (Object itemObject : array) {
            // Null elements are dropped rather than written as null, so an Integer array holding
            // 1, null, 2 encodes as [1,2] and later positions shift.
            if (itemObject != null) {
                encodeItem(itemObject, itemClazz, itemStrings);
            }
        }
        // 按照json字符串格式拼接
        buffer.append(joinItems(itemStrings));
    }

    private void encodeItem(Object itemObject, Class<?> itemClazz, List<String> itemStrings) {
        String itemString;
        if (itemClazz.isAnnotationPresent(UlfyArray.class)) {
            itemString = new ArrayEncoder((EntityArray)itemObject).encode();
        } else if (itemClazz.isAnnotationPresent(UlfyObject.class)) {
            itemString = new ObjectEncoder(itemObject).toJson();
        } else if (ReflectionUtils.isBaseType(itemClazz)) {
            itemString = new PrimitiveEncoder(itemObject).encode();
        } else {
            throw new IllegalStateException("cannot analyze, entity must be base-type、object、array");
        }
        itemStrings.add(itemString);
    }

    /**
     * Commas go only between items, so an empty list gives an empty string and the whole output is
     * [].
     */
    private String joinItems(List<String> itemStrings) {
        StringBuffer joiner = new StringBuffer();
        for (int i = 0; i < itemStrings.size(); i++) {
            joiner.append(itemStrings.get(i));
            if (i < itemStrings.size() - 1) {
                joiner.append(',');
            }
        }
        return joiner.toString();
    }

    private void appendClose(StringBuffer buffer) {
        buffer.append(']');
    }
}
