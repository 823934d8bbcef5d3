/*
 * Takes a single list item, typed only as Object, for one consumer.
 */
package com.solravia.android.extends_ui.item;

/**
 * 可消费单个List项目的
 */
public interface ItemConsumer {
    public void consume(Object item);
}
