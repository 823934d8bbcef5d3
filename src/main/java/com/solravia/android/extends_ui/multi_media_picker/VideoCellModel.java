/*
 * Wraps one SelectableMedia for a video cell; media must hold a VideoItem, because VideoCellView
 * casts it in consume.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class VideoCellModel implements ConsumerTypeProvider {
    public SelectableMedia media;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return VideoCellView.class;
    }
}
