/*
 * Topic list row for TopicListCell that carries a topic and its integer index, both given at
 * construction.
 */
package com.welrolix.model;

import com.welrolix.model2.Topic;
import com.welrolix.ui.cell.TopicListCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class MarkerItem extends BaseItem {
	public int index;
	public Topic marker;

	public MarkerItem(int index, Topic marker) {
		this.index = index;
		this.marker = marker;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return TopicListCell.class;
	}
}
