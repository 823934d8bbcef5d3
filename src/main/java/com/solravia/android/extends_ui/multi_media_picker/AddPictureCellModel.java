/*
 * Carries no data of its own and only names AddPictureCellView as the item consumer type that
 * renders the add-picture cell.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class AddPictureCellModel implements ConsumerTypeProvider {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddPictureCellView.class;
    }
}
