/*
 * Carries the source list to VideoTypeSelector, named by getConsumerType; bind casts each element
 * to VideoDataSource and shows nothing for a null list.
 */
package com.solravia.video_player.viewmodel;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.video_player.view.VideoTypeSelector;

import java.util.List;

/**
 * 视频源列表，由VideoTypeSelector显示
 */
public class DataSourceList implements ConsumerTypeProvider {
    public List<ConsumerTypeProvider> list;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return VideoTypeSelector.class;
    }
}
