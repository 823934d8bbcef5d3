/*
 * Page model holding a counter for PickPayTypeDialog.
 */
package com.welrolix.page;

import com.welrolix.ui.view.PickPayTypeDialog;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CounterModel extends BasePage {
    public int count = 2;

    /**
     * Restores count to its starting value of 2.
     */
    public void reset() {
        count = 2;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickPayTypeDialog.class;
    }
}
