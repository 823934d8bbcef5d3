/*
 * Background worker that supplies AddressSelectPage with its province, city and area data. It
 * reports start, takes a LoadAddressInfoRecv from EntityCache if one exists, otherwise fetches it
 * through HttpHelper and saves it to the cache. It then hands the response to page.loadAddresses
 * and reports success.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoSend;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

class AddressSelectLoader implements WorkTask.Worker {
    final AddressSelectPage page;

    AddressSelectLoader(AddressSelectPage outer) {
        page = outer;
    }

    @Override
    public void doWork(WorkTask task) {
        task.notifyStart(ActivityLauncher.getContext().getString(R.string.add_receive_good_address_load_info_start_tip));

        try {// 先从缓存中取值
            LoadAddressInfoRecv response;
            // The cache is checked first, so the network is only used while no LoadAddressInfoRecv
            // is stored.
            if (EntityCache.exists(LoadAddressInfoRecv.class)) {
                response = EntityCache.get(LoadAddressInfoRecv.class);
            } else {
                // 设置获取三级联动的数据的请求
                LoadAddressInfoSend request = new LoadAddressInfoSend();
                // 从网络获取数据
                response = HttpHelper.loadAddressInfo(request);

                EntityCache.save(response);
            }

            page.loadAddresses(response);

            task.notifySuccess(ActivityLauncher.getContext().getString(
                    R.string.add_receive_good_address_load_info_success_tip));
        } catch (Exception e) {
            // A failure in the fetch, the cache save or the tree building all end here; getMessage
            // may be null.
            task.notifyFailure(e.getMessage());
        }
    }
}
