/*
 * Empty-state page for receive addresses; it only tells the framework which view class renders it.
 */
package com.welrolix.page;

import com.welrolix.ui.view.MyReceiveGoodAddressEmptyView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * Page rendered by MyReceiveGoodAddressEmptyView; it has no fields or tasks of its own.
 */
public class ReceiveAddressEmptyPage extends BasePage {
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MyReceiveGoodAddressEmptyView.class;
    }
}
