/*
 * Worker that supplies province, city and area data to a ReceiveAddressModel. It reads the data
 * from EntityCache when present. Otherwise it fetches the data with HttpHelper.loadAddressInfo and
 * saves it to the cache, so later loads skip the network. The presenter's applyAddressInfo then
 * builds its region tree from the data.
 */
package com.welrolix.page;

import android.util.Log;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoSend;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

class LoadAddressTask implements WorkTask.Worker {
    final ReceiveAddressModel presenter;

    LoadAddressTask(ReceiveAddressModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doWork(WorkTask task) {
        // notifyStart is called before the try block, so an exception thrown here is not turned
        // into notifyFailure.
        task.notifyStart(ActivityLauncher.getContext().getString(R.string.add_receive_good_address_load_info_start_tip));
        try {
            LoadAddressInfoRecv addressInfo;
            // Once any copy is cached, it is reused for every later load in place of a new
            // request.
            if (EntityCache.exists(LoadAddressInfoRecv.class)) {
                addressInfo = EntityCache.get(LoadAddressInfoRecv.class);
            } else {
                LoadAddressInfoSend addressInfoSend = new LoadAddressInfoSend();
                addressInfo = HttpHelper.loadAddressInfo(addressInfoSend);
                // 保存信息缓存
                EntityCache.save(addressInfo);
            }
            presenter.applyAddressInfo(addressInfo);
            task.notifySuccess(ActivityLauncher.getContext().getString(R.string.add_receive_good_address_load_info_success_tip));
        } catch (Exception e) {
            // The exception is logged with its stack trace under the "welrolix" tag before the
            // failure is reported.
            Log.e("welrolix", e.getMessage(), e);
            task.notifyFailure(e.getMessage());
        }
    }
}
