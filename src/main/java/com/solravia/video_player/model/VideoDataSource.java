/*
 * Plain holder for one playable source: VideoTypeSelector.bind shows label as a row's text, uses
 * selected to pick that row's text color, and hands the whole object to the listener on click.
 */
package com.solravia.video_player.model;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 一个视频源（如高清、标清）
 */
public class VideoDataSource implements ConsumerTypeProvider {
    public String url;
    public String label;
    public boolean selected;

    /** 视频源由VideoTypeSelector逐项显示，没有单独的视图类型 */
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return null;
    }
}
