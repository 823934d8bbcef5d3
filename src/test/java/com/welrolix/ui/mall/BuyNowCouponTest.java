/*
 * Tests buying a single goods size straight from its detail page, and then applying a coupon. The
 * detail page is a WebView whose script reaches the app through a Java object registered as
 * NativeApi. The test calls that object the way the page does, which leads to the confirm screen.
 * From there the coupon picker is opened, and its result is handed back by hand, since Robolectric
 * does not deliver results on its own.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.GoodDetailActivity;
import com.welrolix.ui.activity.NowBuyCouPonActivity;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Buying one goods size now from its detail page and using a coupon that the purchase reaches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BuyNowCouponTest {
    @Rule
    public final OpenScreens screens = new OpenScreens();

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /** The goods detail's page asks the app to confirm an order of num of one size, as its buy button does. */
    private Activity buyNow(String goodsId, String sizeId, int num) throws Exception {
        // The detail screen reads the goods id from the goods_id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goods_id", goodsId);
        Activity detail = screens.open(GoodDetailActivity.class, intent);
        MallScreens.settle();
        WebView page = (WebView) OrderReviewTest.find(detail.getWindow().getDecorView(), WebView.class);
        // Robolectric's WebView shadow keeps the objects registered as JavaScript interfaces,
        // looked up here by the name the page uses.
        Object bridge = shadowOf(page).getJavascriptInterface("NativeApi");
        // send is reached by reflection because the bridge's class is not visible to the test.
        // setAccessible lets the call go through even when that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // For sizeId "3" and num 4, this builds
        // {"method":"confirmOrder","params":{"spec":"3","num":4}}. The spec is quoted as a string
        // and the num is a bare number.
        send.invoke(bridge, "{\"method\":\"confirmOrder\",\"params\":{\"spec\":\"" + sizeId + "\",\"num\":" + num + "}}");
        Intent next = MallScreens.nextStarted(detail);
        assertNotNull(next);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        return screens.open(ConfirmOrderActivity.class, next);
    }

    @Test
    public void couponPickedForABuyNowOrderTakesItsMoneyOff() throws Exception {
        // Goods 2, size 3, quantity 4.
        Activity confirm = buyNow("2", "3", 4);
        // 黄桃 4 x 25.0 reaches the 99 threshold: its coupon (10 off) is offered first.
        assertTrue(waitFor(confirm, "-￥10.00"));
        // The shop coupon row opens the buy-now coupon picker rather than the cart one.
        confirm.findViewById(R.id.shopCouponLL).performClick();
        Intent pick = MallScreens.nextStarted(confirm);
        assertEquals(NowBuyCouPonActivity.class.getName(), pick.getComponent().getClassName());
        Activity coupons = screens.open(NowBuyCouPonActivity.class, pick);
        // The order total of 4 x 25.0 = 100 reaches the 40 and 99 thresholds but not 199, so only
        // the first two coupons are listed.
        assertTrue(waitFor(coupons, "满40可用"));
        assertTrue(shows(coupons.getWindow().getDecorView(), "满99可用"));
        assertFalse(shows(coupons.getWindow().getDecorView(), "满199可用"));
        ListView list = (ListView) OrderReviewTest.find(coupons.getWindow().getDecorView(), ListView.class);
        // performItemClick needs the row's position, taken as its child index, which matches the
        // item position on this tall screen.
        int position = list.indexOfChild(MallScreens.rowShowing(list, "满40可用"));
        list.performItemClick(list.getChildAt(position), position, position);
        assertTrue(coupons.isFinishing());

        // The picker's result goes back to the confirm screen, where the chosen coupon's 5 off
        // must replace the 10 off offered first.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertTrue(waitFor(confirm, "-￥5.00"));
        assertFalse(shows(confirm.getWindow().getDecorView(), "-￥10.00"));
    }
}
