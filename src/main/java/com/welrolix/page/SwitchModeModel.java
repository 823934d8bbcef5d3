/*
 * Page model for PickRoleView holding a type, TYPE_ALL or TYPE_ONE and starting at TYPE_ALL, and a
 * page number starting at 1.
 */
package com.welrolix.page;

import com.welrolix.ui.view.PickRoleView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SwitchModeModel extends BasePage {
    public static final int TYPE_ALL              = 0;
    public static final int TYPE_ONE              = 1;

    public int type = TYPE_ALL;
    public int page = 1;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickRoleView.class;
    }
}
