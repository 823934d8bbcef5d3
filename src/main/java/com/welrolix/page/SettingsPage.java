package com.welrolix.page;

import com.welrolix.ui.view.OpenShopSuccessView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page rendered by OpenShopSuccessView; it has no fields or tasks.
 */
public class SettingsPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OpenShopSuccessView.class;
    }
}
