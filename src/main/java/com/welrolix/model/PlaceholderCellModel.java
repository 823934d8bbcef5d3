/*
 * Placeholder list item whose getConsumerType returns null, naming no cell class to draw it.
 */
package com.welrolix.model;

import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 占位 cell model 类
 */
public class PlaceholderCellModel extends BaseItem {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return null;
    }
}
