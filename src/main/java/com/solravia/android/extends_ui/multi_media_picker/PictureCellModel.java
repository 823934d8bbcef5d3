/*
 * Wraps one SelectableMedia and names PictureCellView as its consumer; media must hold a
 * PictureItem, because that view casts it.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class PictureCellModel implements ConsumerTypeProvider {
    public SelectableMedia media;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PictureCellView.class;
    }
}
