/*
 * Page state for the traffic-light detail view. createLoadTask returns a worker that fills detail
 * from state and sets loaded to the result of updateIfChanged.
 */
package com.welrolix.page;

import com.welrolix.model2.TrafficLightRepository;
import com.welrolix.model2.TrafficLightStatus;
import com.welrolix.ui.view.RedGreenLightInfoView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class DetailPage extends BasePage {
    public TrafficLightStatus detail;
    public boolean loaded;
    /**
     * Created once with the page, so every load task made by createLoadTask uses this same
     * repository instance.
     */
    public TrafficLightRepository state = new TrafficLightRepository();

    @Override public Class<? extends ItemConsumer> getConsumerType() {return RedGreenLightInfoView.class;}
    public WorkTask.Worker createLoadTask() {
        return new LoadDetailTask(this);
    }
}
