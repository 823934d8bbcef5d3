/*
 * A page holding just a title string, rendered by GetMoneySuccessView as its item consumer type.
 */
package com.welrolix.page;

import com.welrolix.ui.view.GetMoneySuccessView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 内容显示的Page
 */
public class ContentPage extends BasePage {
    public String title;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GetMoneySuccessView.class;
    }
}
