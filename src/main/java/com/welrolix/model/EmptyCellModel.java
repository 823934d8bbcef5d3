/*
 * Blank list item whose getConsumerType returns null, so it names no cell class.
 */
package com.welrolix.model;

import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 空白 cell model 类
 */
public class EmptyCellModel extends BaseItem {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return null;
    }
}
