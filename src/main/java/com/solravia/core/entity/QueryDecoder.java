/*
 * Public Decoder for query strings. A null or empty query, or a null class, is rejected with
 * IllegalArgumentException before QueryParser builds the instance that is cast and returned.
 */
package com.solravia.core.entity;

public class QueryDecoder implements Decoder {

    /**
     * 将query字符串解析成实体对象
     */
    @Override
    public <T> T decode(String query, Class<T> entityClazz) {
        checkArguments(query, entityClazz);
        return (T)new QueryParser().parse(query, entityClazz);
    }

    private void checkArguments(String query, Class<?> entityClazz) {
        if (query == null || query.length() == 0) {
            throw new IllegalArgumentException("decode failed, string is null");
        } else if (entityClazz == null) {
            throw new IllegalArgumentException("decode failed, entityClazz is null");
        }
    }
}
