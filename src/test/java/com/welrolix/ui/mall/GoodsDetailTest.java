package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.GoodCommentActivity;
import com.welrolix.ui.activity.GoodDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the goods detail's pages and the goods reviews. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void goodsDetailOpensOnItsFirstPageAndItsTabsTurnThePages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goods_id", "1");
        Activity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        MallScreens.settle();
        ViewPager pages = (ViewPager) detail.findViewById(R.id.container);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        detail.findViewById(R.id.pgs_list_layout).performClick();
        assertEquals(2, pages.getCurrentItem());
        MallScreens.idle();
        detail.findViewById(R.id.good_info_layout).performClick();
        MallScreens.idle();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void reviewsListOnlyThatGoodsReviews() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodCommentActivity.class).putExtra("goodId", "1");
        Activity reviews = Robolectric.buildActivity(GoodCommentActivity.class, intent).setup().get();
        assertTrue(waitFor(reviews, "很甜，包装完好"));
        assertTrue(shows(reviews.getWindow().getDecorView(), "个头均匀"));

        intent = new Intent(RuntimeEnvironment.getApplication(), GoodCommentActivity.class).putExtra("goodId", "2");
        Activity none = Robolectric.buildActivity(GoodCommentActivity.class, intent).setup().get();
        MallScreens.settle();
        assertFalse(shows(none.getWindow().getDecorView(), "个头均匀"));
    }
}
