/*
 * Holds the phone and token for the splash screen and creates the LoginAction worker;
 * getConsumerType returns null, so it names no view consumer.
 */
package com.welrolix.page;

import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class SplashPage extends BasePage {
    public String phone;
    public String token;
    /**
     * Fixed at 2000 milliseconds; being final, it cannot be changed per instance.
     */
    public final long delayMillis = 2000;

    @Override public Class<? extends ItemConsumer> getConsumerType() {return null;}
    public WorkTask.Worker createTask() {
        return new LoginAction(this);
    }
}
