/*
 * Page without state of its own; getConsumerType has it rendered by HomeView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.HomeView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class HomePage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return HomeView.class;
    }
}
