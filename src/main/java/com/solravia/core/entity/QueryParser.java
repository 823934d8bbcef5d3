/*
 * Builds an entity from a flat query string. The string is split into a key-to-value map, an
 * instance is created with the no-argument constructor, and each @UlfyKey field whose name matches
 * a key is filled.
 */
package com.solravia.core.entity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryParser {
    Object parse(String query, Class<?> entityClazz) {
        // 准备实体对象和字段
        Object instance = ReflectionUtils.newInstance(entityClazz);
        List<Field> fields = ReflectionUtils.getKeyFields(entityClazz);            // 获取全部有效的字段
        Map<String, String> map = parseQuery(query);
        // 填充字段
        for (Field field : fields) {
            fillField(field, instance, map);
        }
        return instance;
    }

    /**
     * 解析query字符串转换成map
     */
    private Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.length() == 0) {
            return map;
        }
        String[] parts = query.split("&");
        if (parts == null || parts.length == 0) {
            return map;
        }
        for (String part : parts) {
            // The limit of 2 splits only at the first '=', so a=b=c maps a to b=c. A part with no
            // '=', such as flag, is skipped, and a repeated key keeps its last value.
            String[] kv = part.split("=", 2);
            if (kv == null || kv.length != 2) {
                continue;
            }
            String key = kv[0];
            String value = kv[1];
            map.put(key, value);
        }
        return map;
    }

    /**
     * 实体赋值
     */
    private void fillField(Field field, Object instance, Map<String, String> map) {
        field.setAccessible(true);
        String value = map.get(field.getName());
        Class<?> clazz = field.getType();
        // An empty value leaves the field at its default, so a= changes nothing. Dotted or indexed
        // keys never fill nested fields.
        if (value == null || value.length() == 0 || !ReflectionUtils.isBaseType(clazz)) {           // 只有基本类型才能走到这里
            return;
        }
        try {
            field.set(instance, new QueryValueDecoder().decode(value, clazz));
        } catch (Exception e) {
            throw new IllegalStateException("cannot decode field:"+ field.getName(), e);
        }
    }
}
