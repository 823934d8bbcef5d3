/*
 * Product listing for one category. It reads a ShareInfo passed under "category", shows its
 * description as the title, and loads page 1 of products for its title value into the content
 * frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.ShareInfo;
import com.welrolix.page.ProductListPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 商品分类页面
 *
 */
public class ShopCategoryActivity extends TitleContentActivity {

    private ProductListPage categoryRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must supply a ShareInfo under this key; without one, categoryInfo is null
        // and the next line that reads it throws.
        ShareInfo categoryInfo = (ShareInfo) ActivityLauncher.getExtras().getSerializable("category");
        categoryRequest=new ProductListPage();

        setTitle(categoryInfo.description);

        // Only the first page is requested here.
        TaskManager.getDefaultExecutor().execute(new WorkTask(categoryRequest.createPageTask(categoryInfo.title,1),
                new InlineDataLoader(getContentFrame(),categoryRequest)));


    }


}
