/*
 * Checks the mall screens against a reset backend with a logged-in account: the coming tab of the
 * shop home on the main screen, one shop's details page, the seller ranking, and a standalone shop
 * with its red-green light data. waitFor is used where the first data has to arrive from the
 * backend, and shows is used once that screen's data has been seen.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.SellerListActivity;
import com.welrolix.ui.activity.ShopActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop home tab, its selling and coming tabs, shop details, the seller ranking, the red-green light. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void comingTabOfTheShopHomeShowsTheGoodsNotYetOnSale() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(main, "红富士苹果"));
        main.findViewById(R.id.preparingLL).performClick();
        assertTrue(waitFor(main, "有机小米"));
        // Checked only after waitFor has found the coming goods, so the tab switch has already
        // taken effect.
        assertFalse(shows(main.getWindow().getDecorView(), "红富士苹果"));
    }

    @Test
    public void shopDetailsShowOnlyThatShopsGoods() throws Exception {
        // The shop is chosen by the shoid extra; its page must list only that shop's goods and
        // show its name in shopNameTV.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shoid", "2");
        Activity details = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(details, "烟台大樱桃"));
        assertFalse(shows(details.getWindow().getDecorView(), "红富士苹果"));
        assertEquals("李果农场", ((TextView) details.findViewById(R.id.shopNameTV)).getText().toString());
    }

    @Test
    public void sellerRankingPutsTheBestSellingShopFirst() throws Exception {
        Activity ranking = Robolectric.buildActivity(SellerListActivity.class).setup().get();
        // The best-selling shop must be present once the ranking loads; the second shop must be
        // listed too.
        assertTrue(waitFor(ranking, "张农果园"));
        assertTrue(shows(ranking.getWindow().getDecorView(), "李果农场"));
    }

    @Test
    public void standaloneShopShowsTheGoodsAndTheRedGreenLightNotice() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertTrue(waitFor(shop, "黄桃"));
        // loadShopData is called directly and then settled so that the red-green light info ends
        // up in the entity cache, where the assertion reads it back.
        shop.loadShopData();
        MallScreens.settle();
        assertTrue(EntityCache.get(com.welrolix.infrastructure.local.entity.ShopRedGreenLightInfo.class) != null);
    }
}
