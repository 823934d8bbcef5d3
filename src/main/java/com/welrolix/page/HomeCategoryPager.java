package com.welrolix.page;

import com.welrolix.model2.Shop;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

// 分类分页：不看页码，每次都加载全部分类
class HomeCategoryPager extends PagedLoadTask.SimplePageLoader {
    final UserProfilePage page;
    HomeCategoryPager(UserProfilePage page) { this.page = page; }

    @Override
    protected void loadPage(PagedLoadTask t, int pageNo, int pageSize, List<Object> data) throws Exception {
        List<Shop> categories = page._categorySource.loadUserShopGoods(page.userId);
        page.fillCategories(categories, data);
        // Every category comes in this one page, so it is the last page.
        t.setLastPage(pageNo);
    }
}
