/*
 * Shows the order-confirmation page by running an AddressEditPage's save task on the default
 * executor. The page's region and original item come from the "shopCar" and "confirmOrderGood"
 * extras of ActivityLauncher. An InlineDataLoader ties the task to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AddressEditPage;
import com.welrolix.model2.GroupSelection;
import com.welrolix.model2.SaleItem;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

public class ConfirmOrderActivity extends TitleContentActivity {
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setTitle("确定订单");
        AddressEditPage localAddressEditPage = new AddressEditPage();
        localAddressEditPage.region=(GroupSelection) ActivityLauncher.getExtras().getSerializable("shopCar");
        localAddressEditPage.original = (SaleItem) ActivityLauncher.getExtras().getSerializable("confirmOrderGood");
        WorkTask task = new WorkTask(localAddressEditPage.createSaveTask(), new InlineDataLoader(getContentFrame(), localAddressEditPage));
        TaskManager.getDefaultExecutor().execute(task);
        // A footprint with code "44" and an empty second argument is recorded each time the screen
        // is created.
        HttpHelper.getInstance().saveFootprint("44","");
    }
}
