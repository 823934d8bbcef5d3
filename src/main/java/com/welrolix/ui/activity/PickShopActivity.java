/*
 * Picks a farm for the Shop passed in the extras. A ProductSpecSelectModel is built from that
 * Shop, and its load task runs on TaskManager's default executor. The result goes to an
 * InlineDataLoader that shows the model in the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.Shop;
import com.welrolix.page.ProductSpecSelectModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 选择农场
 */

public class PickShopActivity extends TitleContentActivity {
    private ProductSpecSelectModel specSelectModel ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择农场");

        specSelectModel = new ProductSpecSelectModel((Shop) ActivityLauncher.getExtras().getSerializable("shop"));
        // The loader is created inline and kept nowhere else, so this screen loads once and has no
        // reload path.
        TaskManager.getDefaultExecutor().execute(new WorkTask(specSelectModel.createLoadTask(), new InlineDataLoader(getContentFrame(), specSelectModel)));
    }
}
