/*
 * Page rendered by OpenShopView; bindAccount returns a worker that, when run, creates a shop from
 * the given name and details.
 */
package com.welrolix.page;

import com.welrolix.ui.view.OpenShopView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

public class BindPage extends BasePage {
    public Worker bindAccount(String name, String details) {
        return new BindTask(this, name, details);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OpenShopView.class;
    }
}
