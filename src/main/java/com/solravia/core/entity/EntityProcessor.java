/*
 * Runs a chain of transformers over a @UlfyObject entity. addTransformer appends to the list in
 * call order, and process checks the entity, then hands it together with that list to
 * EntityTransformer.
 */
package com.solravia.core.entity;

import java.util.LinkedList;
import java.util.List;

/**
 * 实体转换处理器
 */
public class EntityProcessor {
    private List<Transformer> transformers = new LinkedList<Transformer>();

    /**
     * 处理实体
     */
    public <T> T process(T entity) {
        checkEntity(entity);
        return (T)new EntityTransformer(entity, transformers).transform();
    }

    private void checkEntity(Object entity) {
        if (entity == null) {
            throw new NullPointerException("entity can not be null");
        } else if (!entity.getClass().isAnnotationPresent(UlfyObject.class)) {
            throw new IllegalArgumentException("entity processer can only support @UlfyObject entity");
        }
    }

    /**
     * 添加实体转换器
     * @param transformer           转换器
     */
    public EntityProcessor addTransformer(Transformer transformer) {
        // Null transformers are skipped, so the chain never holds a null, and returning this lets
        // registrations be chained.
        if (transformer != null) {
            transformers.add(transformer);
        }
        return this;
    }
}
