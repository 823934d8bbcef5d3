/*
 * Opens goods 3's detail screen, turns to its pgs tab, and checks that entries of the goods' own
 * shop are shown while another shop's entry is not. The tall screen qualifier gives the list room
 * to lay out every row, since shows counts only views that are shown. The controller is kept in a
 * field so that the After step can take the activity through pause, stop and destroy.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.GoodDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The goods detail's third page lists the pgs of the shop that sells the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GoodsPgsPageTest {
    /**
     * This is null until the test builds the activity; closeScreen skips the teardown when it is
     * null.
     */
    private ActivityController<GoodDetailActivity> detail;

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @After
    public void closeScreen() {
        if (detail != null) {
            // The lifecycle calls are made in the order Android uses to close a screen.
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void goodsDetailListsItsShopsPgsOnly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goods_id", "3");
        detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        // The tab is clicked straight after setup, and waitFor then runs the looper until the
        // list's data arrives.
        detail.get().findViewById(R.id.pgs_list_layout).performClick();
        assertTrue(waitFor(detail.get(), "见证茶园春采"));
        assertTrue(shows(detail.get().getWindow().getDecorView(), "见证桃园施肥"));
        // The test passes only if an entry from another shop stays off the shown list.
        assertFalse(shows(detail.get().getWindow().getDecorView(), "见证苹果采摘"));
    }
}
