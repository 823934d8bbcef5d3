/*
 * Holds the fields of a volunteer application form. It creates its submit worker by giving a
 * VolunteerApplyAction a VolunteerApplyRequest pipe bound to this page.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.VolunteerApplyAction;
import com.welrolix.ui.view.VolunteerCompleteInfoView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;

public class VolunteerApplyPage extends BasePage {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public File avatar;
    public String name;
    public String mobile;
    public String cardId;
    public String readme;
    public int type = TYPE_FIRST;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return VolunteerCompleteInfoView.class;
    }

    public WorkTask.Worker createApplyTask() {
        // The pipe keeps the page itself and reads its fields in produce.
        return new VolunteerApplyAction().setPipe(new VolunteerApplyRequest(this));
    }
}
