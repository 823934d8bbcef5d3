/*
 * Page with no state of its own. It only names AllSearchTypeView as the view that displays it.
 */
package com.welrolix.page;

import com.welrolix.ui.view.AllSearchTypeView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SearchTypeData extends BasePage {


    // 界面对应的类型
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AllSearchTypeView.class;
    }
}
