/*
 * Page holding a single keyword string, consumed by AddNoteView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.AddNoteView;

public class TextInputPage extends BasePage {
	public String keyword;

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return AddNoteView.class;
	}
}
