package com.welrolix.page;

import com.welrolix.ui.view.AboutWelrolixView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page with no fields of its own, rendered by AboutWelrolixView.
 */
public class CouponPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AboutWelrolixView.class;
    }
}
