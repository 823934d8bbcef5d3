/*
 * Reflection helpers for the entity codecs: they collect @UlfyKey fields across annotated
 * superclasses, create instances, and recognise and parse the eleven supported base types. The
 * field collectors feed the encoders and QueryParser, while isBaseType and parseValue decide on
 * and perform scalar conversion.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 实体解析帮助工具类
 */
class ReflectionUtils {
    /***
     * 获取实体类有值的有效字段
     * 1.获取标注{@link UlfyObject}的父类字段
     * 2.获取当前类所有字段
     * 3.筛选出标注{@link UlfyKey}的字段中值不为null的字段
     */
    static List<Field> getNonNullKeyFields(Class<?> entityClazz, Object instance) {
        List<Field> fieldList = new LinkedList<>();
        // 处理父类
        Class<?> parentClazz = entityClazz.getSuperclass();
        // The climb stops at the first superclass without @UlfyObject. For C extends B extends A
        // with only A annotated, none of A's fields are returned. Parent fields are listed before
        // the subclass's own.
        if (parentClazz.isAnnotationPresent(UlfyObject.class) && parentClazz != Object.class) {
            fieldList.addAll(getNonNullKeyFields(parentClazz, instance));
        }
        // 处理自己
        Field[] fields = entityClazz.getDeclaredFields();
        for (Field field : fields) {
            // Access is opened here because each value must be read to drop null fields. Order
            // within one class is whatever getDeclaredFields returns.
            field.setAccessible(true);
            try {
                if (field.isAnnotationPresent(UlfyKey.class) && field.get(instance) != null) {
                    fieldList.add(field);
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot analyze the field：" + field.getName(), e);
            }
        }
        return fieldList;
    }

    /**
     * 获取实体类有效字段
     * 1.获取标注{@link UlfyObject}的父类字段
     * 2.获取当前类所有字段
     * 3.筛选出标注{@link UlfyKey}的字段
     */
    static List<Field> getKeyFields(Class<?> entityClazz) {
        List<Field> fieldList = new LinkedList<>();
        // 处理父类
        Class<?> parentClazz = entityClazz.getSuperclass();
        if (parentClazz.isAnnotationPresent(UlfyObject.class) && parentClazz != Object.class) {
            fieldList.addAll(getKeyFields(parentClazz));
        }
        // 处理自己
        Field[] fields = entityClazz.getDeclaredFields();
        for (Field field : fields) {
            // Unlike the non-null variant, this does not open access, so callers that set values
            // must call setAccessible themselves.
            if (field.isAnnotationPresent(UlfyKey.class)) {
                fieldList.add(field);
            }
        }
        return fieldList;
    }

    /**
     * 根据实体的字节码创建实体对象
     */
    static Object newInstance(Class<?> entityClazz) {
        try {
            // Needs an accessible no-argument constructor. Any failure, including one thrown by
            // that constructor, becomes an IllegalArgumentException.
            return entityClazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("create entity instance failed", e);
        }
    }

    /**
     * 是否为基本类型
     */
    static boolean isBaseType(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("clazz cannot be null");
        }
        // The primitive and wrapper forms of int, long, float, double and boolean count, plus
        // String; short, byte, char and every other type do not.
        return
                clazz == int.class
                        || clazz == Integer.class
                        || clazz == long.class
                        || clazz == Long.class
                        || clazz == float.class
                        || clazz == Float.class
                        || clazz == double.class
                        || clazz == Double.class
                        || clazz == boolean.class
                        || clazz == Boolean.class
                        || clazz == String.class;
    }

    /**
     * 是否为基本类型
     */
    static boolean isBaseType(Field field) {
        if (field == null) {
            throw new NullPointerException("field cannot be null");
        }
        return isBaseType(field.getType());
    }

    /**
     * 转换基本类型
     */
    static Object parseValue(Class<?> clazz, String value) {
        Object result = value;
        if (clazz == null) {
            throw new NullPointerException("clazz cannot be null");
        }
        // The wrapper valueOf methods do the parsing, so int and Integer both yield a boxed
        // Integer and text like abc throws NumberFormatException. Boolean text other than true, in
        // any case, gives false, and a String target returns the text unchanged.
        if (clazz == int.class || clazz == Integer.class) {
            result = Integer.valueOf(value);
        } else if (clazz == long.class || clazz == Long.class) {
            result = Long.valueOf(value);
        } else if (clazz == float.class || clazz == Float.class) {
            result = Float.valueOf(value);
        } else if (clazz == double.class || clazz == Double.class) {
            result = Double.valueOf(value);
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            result = Boolean.valueOf(value);
        } else if (clazz != String.class){
            throw new IllegalArgumentException(value + "cannot be convert to a no-base-type object " + clazz.getName());
        }
        return result;
    }
}
