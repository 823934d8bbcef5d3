/*
 * Public helpers that recognise the eleven supported scalar types and convert text to them: the
 * primitive and wrapper forms of int, long, float, double and boolean, plus String. Their rules
 * match the entity package's internal helper.
 */
package com.solravia.core.util;

import java.lang.reflect.Field;

/**
 * 基础类型帮助工具类
 */
public final class BaseTypes {
    private BaseTypes() {
    }

    public static boolean isBaseType(Class<?> clazz) {
        if (clazz == null) {
            // A null class throws NullPointerException rather than returning false.
            throw new NullPointerException("clazz cannot be null");
        }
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

    public static boolean isBaseType(Field field) {
        if (field == null) {
            throw new NullPointerException("field cannot be null");
        }
        return isBaseType(field.getType());
    }

    public static Object parseValue(Class<?> clazz, String value) {
        Object result = value;
        if (clazz == null) {
            throw new NullPointerException("clazz cannot be null");
        }
        // The wrapper valueOf methods do the parsing: 42 for int gives Integer 42, 1.5 for int
        // throws NumberFormatException, and for boolean anything but true, ignoring case, is
        // false.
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
            // Any class outside the eleven, such as short, is rejected here, while String falls
            // through and the text is returned unchanged.
            throw new IllegalArgumentException(value + "cannot be convert to a no-base-type object " + clazz.getName());
        }
        return result;
    }

    public static Object parseValue(Field field, String value) {
        // Uses the field's declared type, so a field declared as Object is rejected even when it
        // holds a number.
        return parseValue(field.getType(), value);
    }
}
