/*
 * Supplies a list of items together with the ItemConsumer type inherited from
 * ConsumerTypeProvider.
 */
package com.solravia.android.extends_ui.item;

import java.util.List;

/**
 * 提供数据列表，并可以告知消费者类型
 */
public interface TypedItemSource extends ConsumerTypeProvider {
    List<Object> getItems();
}
