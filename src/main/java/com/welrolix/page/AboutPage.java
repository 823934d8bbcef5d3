/*
 * Declares a page whose items are rendered by EmptyBankCardView, the type returned from
 * getConsumerType.
 */
package com.welrolix.page;

import com.welrolix.ui.view.EmptyBankCardView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class AboutPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return EmptyBankCardView.class;
    }
}
