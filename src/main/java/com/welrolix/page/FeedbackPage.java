/*
 * Plain page model with title, subtitle and level fields, shown by MediaPreviewView, alongside two
 * int type constants, 2 and 3.
 */
package com.welrolix.page;

import com.welrolix.ui.view.MediaPreviewView;

public class FeedbackPage extends BasePage {
	public static final int TYPE_BALANCE = 2;
	public static final int TYPE_ONLINE = 3;
	public String title;
	public String subtitle;
	public int level;

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return MediaPreviewView.class;
	}
}
