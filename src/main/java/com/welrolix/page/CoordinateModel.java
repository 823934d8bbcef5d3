/*
 * Page model carrying a latitude and longitude pair, both zero until assigned, for MapPositionView
 * to render.
 */
package com.welrolix.page;

import com.welrolix.ui.view.MapPositionView;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CoordinateModel extends BasePage {
    public double latitude;
    public double longitude;
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MapPositionView.class;
    }
}
