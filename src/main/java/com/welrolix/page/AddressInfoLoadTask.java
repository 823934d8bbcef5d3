/*
 * Worker that supplies the address data for AddressEditModel, preferring the EntityCache copy over
 * a network request, then fills the model's area tree and reports the outcome through the
 * WorkTask.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoSend;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

class AddressInfoLoadTask implements WorkTask.Worker {
    final AddressEditModel model;

    AddressInfoLoadTask(AddressEditModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        task.notifyStart(ActivityLauncher.getCurrentActivity().getString(R.string.add_receive_good_address_load_info_start_tip));
        try {
            LoadAddressInfoRecv addressInfo;
            // A cache hit skips the request; a miss fetches once and saves the result so later
            // loads reuse it.
            if (EntityCache.exists(LoadAddressInfoRecv.class)) {
                addressInfo = EntityCache.get(LoadAddressInfoRecv.class);
            } else {
                addressInfo = HttpHelper.loadAddressInfo(new LoadAddressInfoSend());
                EntityCache.save(addressInfo);
            }
            model.fillAddressTree(addressInfo);
            task.notifySuccess(ActivityLauncher.getCurrentActivity().getString(R.string.add_receive_good_address_load_info_success_tip));
        } catch (Exception exception) {
            // Any failure, including one while building the tree, ends as a failure notice
            // carrying the exception message.
            task.notifyFailure(exception.getMessage());
        }
    }
}
