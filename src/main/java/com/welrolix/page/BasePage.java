/*
 * Abstract root of the pages; each concrete subclass must name its view class through
 * ConsumerTypeProvider.
 */
package com.welrolix.page;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;

public abstract class BasePage implements ConsumerTypeProvider {
}
