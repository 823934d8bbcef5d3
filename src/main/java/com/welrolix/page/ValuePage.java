/*
 * A page holding two strings, first and second, rendered by ValueView as its item consumer type.
 */
package com.welrolix.page;

import com.welrolix.ui.view.ValueView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 由value显示的Page
 */
public class ValuePage extends BasePage {
    public String first;
    public String second;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ValueView.class;
    }
}
