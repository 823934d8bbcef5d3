/*
 * Reports which ItemConsumer implementation handles items, as a class rather than an instance.
 */
package com.solravia.android.extends_ui.item;

/**
 * 可以告知消费者类型的
 */
public interface ConsumerTypeProvider {
    public Class<? extends ItemConsumer> getConsumerType();
}
