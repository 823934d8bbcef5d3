/*
 * List item with no data, used so that the item framework renders it with PlaceholderView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.PlaceholderView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class PlaceholderItem implements ConsumerTypeProvider {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PlaceholderView.class;
    }
}
