/*
 * Page with no state of its own; its content is shown by EmptySearchView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.EmptySearchView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class PasswordTipPage extends BasePage {
    @Override public Class<? extends ItemConsumer> getConsumerType() {return EmptySearchView.class;}
}
