/*
 * Shop page that runs a product search for the shop id passed as the "shoid" extra, requesting
 * page 1 and rendering the result into the content frame, then records footprint "43".
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.page.ProductSearchPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 店铺详情页面
 */
public class ShopDetailsActivity extends TitleContentActivity {

    private ProductSearchPage detailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺");

        detailRequest=new ProductSearchPage();

        // The launcher must use the key spelled exactly shoid, or getString returns null and the
        // search gets no id.
        TaskManager.getDefaultExecutor().execute(new WorkTask(detailRequest.createSearchTask(ActivityLauncher.getExtras().getString("shoid"),1),
                new InlineDataLoader(getContentFrame(),detailRequest)));

        HttpHelper.getInstance().saveFootprint("43", "");
    }

}
