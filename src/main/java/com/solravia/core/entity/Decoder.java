package com.solravia.core.entity;

public interface Decoder {
    /**
     * 将源数据解析为实体对象
     *
     * @param source            待解析原始数据
     * @param entityClazz       对象的字节码
     */
    public <T> T decode(String source, Class<T> entityClazz);
}
